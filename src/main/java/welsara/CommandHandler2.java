package welsara;

@InheritedMarker
interface CommandHandler2 {

   /**
    * The name of the command.
    */
   String getName();

   /**
    * Executes this command.
    *
    * @param sender the sender issuing the command
    * @param args   the command arguments
    */
   void execute(CommandSender2 sender, String[] args);
}
