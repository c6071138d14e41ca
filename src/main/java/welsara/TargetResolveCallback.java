package welsara;

/**
 * LookupCommand's database lambda: puts the name of the history record found for {@code targetInput}
 * there and its last IP address in {@code targetName} (null when there is no record).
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
