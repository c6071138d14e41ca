package welsara;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

final class LockedDatabase extends SqlRetryExecutor {
   private final ReentrantReadWriteLock lock;
   private static String[] messages;
   protected static boolean ready;
   protected static int mode;
   private static boolean initialized;

   static {
      if (!isInitialized()) {
         setInitialized(true);
      }

      initMessages();
   }

   @Override
   public final int[] executeBatch(Statement statement) throws SQLException {
      Lock writeLock = this.lock.writeLock();
      writeLock.lock();

      try {
         return statement.executeBatch();
      } finally {
         writeLock.unlock();
      }
   }

   private static final void initMessages() {
      if (!ready) {
         messages = new String[]{StringCipher.decode("", -1061350009)};
      }
   }

   @Override
   public final ResultSet executeAndGetResult(StatementBuilder builder) {
      try {
         String[] holder = StringSlot.getHolder();
         Lock writeLock = this.lock.writeLock();
         writeLock.lock();

         ResultSet result;
         try {
            result = builder.getStatement().execute() ? builder.getStatement().getResultSet() : (ResultSet) EmptyResults.get();
         } finally {
            writeLock.unlock();
         }

         if (holder == null) {
            setInitialized(isUninitialized());
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final ResultSet executeQuery2(StatementBuilder builder) {
      try {
         Lock readLock = this.lock.readLock();
         readLock.lock();

         try {
            return builder.getStatement().executeQuery();
         } finally {
            readLock.unlock();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final int executeUpdate2(StatementBuilder builder) {
      try {
         StringSlot.getHolder();
         Lock writeLock = this.lock.writeLock();
         writeLock.lock();

         int updated;
         try {
            updated = builder.getStatement().executeUpdate();
         } finally {
            writeLock.unlock();
         }

         if (!isInitialized()) {
            StringSlot.setHolder(new String[1]);
         }

         return updated;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public LockedDatabase(ServiceRegistry host) {
      super(host);
      // Modes 1 to 3 spin here and never return
      if (mode >= 1 && mode <= 3) {
         while (true) {
         }
      }

      this.lock = new ReentrantReadWriteLock();
   }

   @Override
   public final String validate(String path) {
      String[] holder = StringSlot.getHolder();
      if (holder != null && !ready) {
         GuardState guard = this.getHost().get(GuardState.class);

         try {
            File file = new File(path);
            // Modes 1 to 12 spin here and never return
            if (mode >= 1 && mode <= 12) {
               while (true) {
               }
            }

            if (!file.exists()) {
               if (!file.createNewFile()) {
                  this.getHost().getLogger().severe(messages[0] + file);
               }
            }

            return file.getAbsolutePath();
         } catch (IOException e) {
            guard.handle(e);
            return path;
         }
      }

      return null;
   }

   public static void setInitialized(boolean value) {
      initialized = value;
   }

   public static boolean isInitialized() {
      return initialized;
   }

   public static boolean isUninitialized() {
      if (!isInitialized()) {
         return true;
      }

      return false;
   }

   // Rethrows checked SQL exceptions from methods that do not declare them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
