package welsara;

/**
 * LookupCommand's database lambda: finds the history record of the name in {@code targetInput} and
 * puts the record's name there and its last IP address in {@code targetName} (left null when there
 * is no record).
 */
final class TargetResolveCallback extends BaseTask2 implements Callback2 {
    private final MessageHolder targetInput;
    private final MessageHolder targetName;

    TargetResolveCallback(MessageHolder targetInput, MessageHolder targetName) {
        super(1);
        this.targetInput = targetInput;
        this.targetName = targetName;
    }

    @Override
    public final Object apply(Object session) {
        HistoryEntry record = ((Callback) session).find((String) this.targetInput.value);
        if (record != null) {
            this.targetInput.value = record.getName();
            this.targetName.value = record.getOperator();
        }
        return NamedObject.INSTANCE;
    }
}
