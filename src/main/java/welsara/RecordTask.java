/*
 * Records one history entry through the callback: execute reads target, reason and operator from
 * the HistoryEntry held in value and passes them to record. call runs execute and returns
 * ModeHolder.INSTANCE only when SystemInfo.getVersion() is non-null and disabled is false, and
 * returns null otherwise.
 */
package welsara;

final class RecordTask extends BaseTask2 implements Callback2 {
   /**
    * Its value field must hold a HistoryEntry; execute casts it three times.
    */
   protected final MessageHolder value;
   protected static boolean disabled;

   public final void execute(Callback d) {
      String version = SystemInfo.getVersion();
      boolean disabled = RecordTask.disabled;
      if (version != null && !disabled && !disabled) {
         d.record(((HistoryEntry) this.value.value).getTarget(), ((HistoryEntry) this.value.value).getReason(), ((HistoryEntry) this.value.value).getOperator());
         if (!disabled) {
            return;
         }
      }
   }

   @Override
   public final Object call(Object o) {
      String version = SystemInfo.getVersion();
      boolean disabled = RecordTask.disabled;
      if (version != null && !disabled && !disabled) {
         this.execute((Callback) o);
         if (!disabled) {
            return ModeHolder.INSTANCE;
         }
      }
      return null;
   }

   RecordTask(MessageHolder value) {
      super(1);
      boolean disabled = RecordTask.disabled;
      this.value = value;
   }
}
