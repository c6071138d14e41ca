/*
 * Base for tasks that report online senders and a player count, keeping a static count of
 * constructed instances shared by all subclasses.
 */
package welsara;

abstract class CounterCommand extends BaseTask
{
  private static int counter;

  public abstract CommandSender2[] getSenders();

  public abstract int getPlayerCount();

  public CounterCommand(ServiceRegistry services)
  {
    super(services);
    // Construction while BaseTask is disabled leaves the count unchanged.
    if (!BaseTask.isDisabled()) {
      setCounter(getCounter() + 1);
    }
  }

  public static final void setCounter(int counter)
  {
    CounterCommand.counter = counter;
  }

  public static final int getCounter()
  {
    return counter;
  }

  public static final int checkCounter()
  {
    if (getCounter() == 0) {
      return 43;
    }
    return 0;
  }

  static
  {
    if (checkCounter() == 0) {
      setCounter(126);
    }
  }
}
