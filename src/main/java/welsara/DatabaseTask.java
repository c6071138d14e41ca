/*
 * Bundles fifteen values supplied at construction into a Runnable whose run method passes only the
 * guard to GuardState.handle, and only when GuardState.getMode() is nonzero and disabled is false.
 * The other fields are stored but not read by this class. Constructing an instance can bump the
 * shared GuardState counter.
 */
package welsara;

import java.sql.Connection;
import java.sql.Statement;

final class DatabaseTask implements Runnable {
  protected final MessageHolder first;
  
  protected final MessageHolder second;
  
  protected final String table;
  
  protected final String column;
  
  protected final MessageHolder third;
  
  protected final String query;
  
  protected final Statement statement;
  
  protected final Connection connection;
  
  protected final GuardState guard;
  
  protected final CommandSettings settings;
  
  protected final boolean flagOne;
  
  protected final boolean flagTwo;
  
  protected final boolean flagThree;
  
  protected final ConfigHolder config;
  
  protected final long timeout;
  
  protected static int state;
  
  @Deprecated
  protected static boolean disabled;
  
  @Override
  public final void run() {
    if (GuardState.getMode() == 0 || disabled || disabled)
      return; 
    GuardState.handle(this.guard);
  }
  
  @Deprecated
  DatabaseTask(MessageHolder first, MessageHolder second, String table, String column, MessageHolder third, String query, Statement statement, Connection connection, GuardState guard, CommandSettings settings, boolean flagOne, boolean flagTwo, boolean flagThree, ConfigHolder config, long timeout) {
    // The counter is read before the fields are assigned, so the value written back at the end is
    // this snapshot plus one, not a fresh read.
    int counter = GuardState.getCounter();
    int i = state;
    this.first = first;
    this.second = second;
    this.table = table;
    this.column = column;
    this.third = third;
    this.query = query;
    this.statement = statement;
    this.connection = connection;
    this.guard = guard;
    this.settings = settings;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.flagThree = flagThree;
    this.config = config;
    this.timeout = timeout;
    // The switch runs after every final field is set, and state values 1 through 7 spin here
    // forever, so the constructor never returns.
    switch ( i ) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        // these states never return
        while (true) {}
      default: 
        break;
    } 
    
    if (Callback.current() != null) {
      counter++;
      GuardState.setCounter(counter);
    } 
  }
}
