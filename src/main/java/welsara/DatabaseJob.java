/*
 * Records a version name and version id in a database table through a callback that supplies a
 * statement. apply checks the guard state and passes its argument, as a Callback, to execute.
 * execute reads the first row of a query on the table. If a row exists, it updates that row by its
 * id and copies the row's stored value into the player data cache. Otherwise it inserts a new row.
 */
package welsara;

import java.sql.ResultSet;
import java.sql.Statement;

final class DatabaseJob extends BaseTask2 implements Callback2 {
   protected final GuardState database;
   protected final ConfigHolder context;
   /**
    * Filled once by the static initializer and read by execute at indices 0 to 12. Index 0 is the
    * value inserted for a new row, and the rest are joined around the table key, the version
    * values and the row id.
    */
   private static String[] sqlParts;
   protected static int state;
   /**
    * While true, every path here does nothing: the array is not filled, execute and apply skip
    * their work, and errors are not reported.
    */
   protected static boolean abort;

   static {
      initStrings();
   }

   private static final void initStrings() {
      if (!abort) {
         sqlParts = new String[]{StringDecoder.decode("", 440904712), StringDecoder.decode("", -1928750524), StringDecoder.decode("", -1115516743), StringDecoder.decode("", -1601010106), StringDecoder.decode("", 276387084), StringDecoder.decode("", 2061012094), StringDecoder.decode("", -1887310374), StringDecoder.decode("", 654713813), StringDecoder.decode("", 1601160455), StringDecoder.decode("", -1833436046), StringDecoder.decode("", 356759941), StringDecoder.decode("", 807443345), StringDecoder.decode("", -1296278441)};
      }
   }

   public final void execute(Callback callback) {
      // Work runs only when enabledState is nonzero and abort is false; otherwise the method
      // returns without touching the callback.
      if (GuardState.enabledState() != 0 && !abort) {
         try {
            if (callback.isClosed()) {
               return;
            }

            AutoCloseable closeable = (AutoCloseable) callback.createStatement();
            Throwable statementError = null;
            try {
               Statement statement = (Statement) closeable;
               // For an unsupported driver the statement is opened and closed with no query.
               if (GuardState.drivers.supportsDriver(this.context.databaseSettings().driver())) {
                  String versionName = Sql.versionName();
                  String versionId = Sql.versionId();
                  String defaultValue = sqlParts[0];
                  ConfigKeys table = ConfigKeys.TABLE;
                  // The query is sqlParts[1] plus the table key, with the number 1 appended by the
                  // helper before the text is sent.
                  ObfuscatedString query = ObfuscatedString.of(ObfuscatedString.appendNumber(ObfuscatedString.plainOf(sqlParts[1] + table), 1));
                  statement.executeQuery(query.toString());

                  AutoCloseable results = (AutoCloseable) statement.getResultSet();
                  Throwable resultsError = null;
                  try {
                     ResultSet resultSet = (ResultSet) results;
                     // Only the first row is read; any later rows are ignored.
                     if (resultSet.next()) {
                        // Existing row: update it and remember the stored value
                        int id = resultSet.getInt(sqlParts[2]);
                        String storedValue = resultSet.getString(sqlParts[3]);
                        // The version values are joined straight into the update text, and the row
                        // is picked by the id just read.
                        statement.executeUpdate(sqlParts[4] + ConfigKeys.TABLE + sqlParts[5] + versionName + sqlParts[6] + versionId + sqlParts[7] + id);
                        PlayerDataCache cache = GuardState.cacheOf(this.database);
                        // A missing cache calls ErrorUtils.abort before the assignment below is
                        // reached.
                        if (cache == null) {
                           ErrorUtils.abort();
                        }

                        cache.cachedValue = storedValue;
                     } else {
                        // No row yet: insert one
                        statement.executeUpdate(sqlParts[8] + ConfigKeys.TABLE + sqlParts[9] + versionName + sqlParts[10] + versionId + sqlParts[11] + defaultValue + sqlParts[12]);
                     }
                  } catch (Throwable t) {
                     // Keeping the error lets Closer add any failure from closing as suppressed
                     // rather than replacing this one.
                     resultsError = t;
                     throw t;
                  } finally {
                     Closer.closeWithSuppressed(results, resultsError);
                  }
               }
            } catch (Throwable t) {
               statementError = t;
               throw t;
            } finally {
               Closer.closeWithSuppressed(closeable, statementError);
            }
         } catch (Exception e) {
            if (!abort) {
               this.database.handleError((Throwable) e);
            }
         }
      }
   }

   DatabaseJob(GuardState database, ConfigHolder context) {
      super(1);
      this.database = database;
      this.context = context;
   }

   @Override
   public final Object apply(Object value) {
      // apply calls execute only when disabledState is zero. It returns ModeHolder.INSTANCE if
      // abort is still false afterwards, and null otherwise.
      if (GuardState.disabledState() == 0 && !abort) {
         this.execute((Callback) value);
         if (!abort) {
            return ModeHolder.INSTANCE;
         }
      }

      return null;
   }
}
