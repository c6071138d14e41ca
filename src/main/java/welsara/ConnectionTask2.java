/*
 * Runs one pass that opens the target database from GuardState, optionally opens a JDBC connection
 * to a source chosen by the configured storage type, and hands both to the first matching
 * AbstractPlayerDataHandler, reporting progress to the command sender. The source is either a file
 * reached through a driver found via GuardState or loaded by class name, or a host and database
 * URL. Nested finally blocks close the connection before the database, and once a key is present
 * the scheduler's entries are cleared on every exit.
 */
package welsara;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.Driver;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

final class ConnectionTask2 implements Runnable {
   protected final CommandSettings settings;
   protected final GuardState database;
   protected final CommandSender2 sender;
   protected final ServiceRegistry plugin;
   protected final ConfigHolder errorReporter;
   protected final RootCommand scheduler;
   /**
    * Filled once by the static initializer; run reads it only by fixed index for type names,
    * driver names, URL pieces, property keys and values and message formats, so the order of
    * entries must not change.
    */
   private static String[] lookupStrings;

   static {
      initStrings();
   }

   /**
    * Only stores the collaborators; all work happens in run, so the task can be built early and
    * scheduled later.
    */
   ConnectionTask2(RootCommand scheduler, CommandSettings settings, GuardState database, CommandSender2 sender, ServiceRegistry plugin, ConfigHolder errorReporter) {
      this.scheduler = scheduler;
      this.settings = settings;
      this.database = database;
      this.sender = sender;
      this.plugin = plugin;
      this.errorReporter = errorReporter;
   }

   @Override
   public final void run() {
      // Nothing is done while no key is available
      if (SystemInfo.getKey() == null) {
         return;
      }

      try {
         // Locale.ENGLISH keeps the lowercasing independent of the default locale, so the equals
         // and contains checks below match the same way on every system.
         String type = this.settings.getStorageType().toLowerCase(Locale.ENGLISH);
         // These types are handled without opening a separate connection
         boolean noConnection = type.equals(lookupStrings[0])
               || type.contains(lookupStrings[1])
               || type.contains(lookupStrings[2]);
         // The callback is opened before the branch on type and is closed by the outer finally on
         // every later path, including the early returns.
         Callback db = this.database.openDatabase();
         try {
            if (db.isFailed()) {
               // A failed open ends the task after one message; the finally blocks still run, so
               // entries are cleared.
               BaseCommand.sendMessage(this.sender, Messages2.msgDisabled);
               return;
            }

            Connection connection = null;
            try {
               if (!noConnection) {
                  if (this.settings.isRemote()) {
                     String driverType = lookupStrings[3];
                     String driverClass = lookupStrings[4];
                     String path = this.settings.getFilePath();
                     String username = null;
                     String password = null;
                     // For the embedded type the driver names are swapped, the file sits under the
                     // plugin's data folder and the configured credentials are used; for any other
                     // type the path comes from settings, no credentials are set and a missing
                     // file throws FileNotFoundException, which ends in the generic error message.
                     boolean embedded = type.equals(lookupStrings[5]);
                     if (embedded) {
                        driverType = lookupStrings[6];
                        driverClass = lookupStrings[7];
                        path = new File(this.plugin.getDataFolder(), lookupStrings[8]).getAbsolutePath();
                        username = this.settings.getUsername();
                        password = this.settings.getPassword();
                     }

                     File file = new File(path);
                     if (!embedded && !file.exists()) {
                        throw new FileNotFoundException(path);
                     }

                     BaseCommand.sendMessage(this.sender, (CharSequence) Messages2.messageFormat.format(lookupStrings[9], path));
                     // The URL is prefix, driver type, separator and absolute path joined in that
                     // order, so the file is always addressed by its absolute path.
                     String url = lookupStrings[10] + driverType + lookupStrings[11] + file.getAbsolutePath();
                     Driver driver = null;
                     // A driver registered in GuardState under a matching type is preferred; only
                     // when none matches is the class created by name, and a missing class ends in
                     // the generic error.
                     for (PunishmentKey key : this.database.findDriverTypes(this.errorReporter)) {
                        if (key.getPlayer().equals(driverType)) {
                           driver = this.database.loadDriver(key, true);
                           break;
                        }
                     }

                     if (driver == null) {
                        driver = (Driver) Class.forName(driverClass).newInstance();
                     }

                     Properties properties = new Properties();
                     // Credentials are added only when non-empty, so for the non-embedded file
                     // case neither key is ever set.
                     if (username != null && !username.isEmpty()) {
                        properties.put(lookupStrings[12], username);
                     }

                     if (password != null && !password.isEmpty()) {
                        properties.put(lookupStrings[13], password);
                     }

                     properties.put(lookupStrings[14], lookupStrings[15]);
                     properties.put(lookupStrings[16], lookupStrings[17]);
                     properties.put(lookupStrings[18], lookupStrings[19]);
                     properties.put(lookupStrings[20], lookupStrings[21]);
                     connection = driver.connect(url, properties);
                  } else {
                     // Here the URL is prefix + host + '/' + database name, so host
                     // "localhost:3306" and database "bans" give prefix + "localhost:3306/bans";
                     // username and password are put unconditionally, and Properties rejects a
                     // null value with a NullPointerException, which ends in the generic error.
                     String username = this.settings.getUsername();
                     String password = this.settings.getPassword();
                     String url = lookupStrings[22] + this.settings.getHost() + '/' + this.settings.getDatabaseName();
                     BaseCommand.sendMessage(this.sender, (CharSequence) Messages2.messageFormat.format(lookupStrings[23], url));
                     Driver driver = (Driver) Class.forName(lookupStrings[24]).getConstructor().newInstance();
                     String driverOption = lookupStrings[25];
                     Properties properties = new Properties();
                     properties.put(lookupStrings[26], lookupStrings[27]);
                     properties.put(lookupStrings[28], lookupStrings[29]);
                     properties.put(lookupStrings[30], lookupStrings[31]);
                     properties.put(lookupStrings[32], lookupStrings[33]);
                     properties.put(lookupStrings[34], lookupStrings[35]);
                     properties.put(lookupStrings[36], lookupStrings[37]);
                     properties.put(lookupStrings[38], lookupStrings[39]);
                     properties.put(lookupStrings[40], username);
                     properties.put(lookupStrings[41], password);
                     connection = driver.connect(url, properties);
                  }
               } else {
                  // The connection stays null on this path, which decides which handlers may run
                  // below.
                  BaseCommand.sendMessage(this.sender, (CharSequence) Messages2.messageFormat.format(lookupStrings[42], lookupStrings[43]));
               }

               boolean verbose = this.settings.isVerbose();
               // Handlers are instantiated fresh on each run, each given the plugin as its only
               // constructor argument.
               List handlers = this.plugin.getMessageHandler().loadInstances(AbstractPlayerDataHandler.class, new Class[]{ServiceRegistry.class}, new Object[]{this.plugin});
               boolean handled = false;
               // The first handler whose name matches is used, except that one reporting
               // isSupported is skipped when no connection was opened, letting a later handler for
               // the same type take over; at most one handler processes per run.
               for (AbstractPlayerDataHandler handler : (List<AbstractPlayerDataHandler>) handlers) {
                  if (!handler.matchesName(type)) {
                     continue;
                  }

                  if (handler.isSupported() && connection == null) {
                     continue;
                  }

                  // The handler's plugin name is registered with the scheduler before processing
                  // starts.
                  this.scheduler.registerPluginName(handler.getPluginName());
                  handler.process(type, this.sender, db, connection, verbose);
                  handled = true;
                  handler.sendMessage(this.sender);
                  // An inactive handler ends the task here, so runTask is skipped while the
                  // finally blocks still close both resources.
                  if (!handler.isActive()) {
                     return;
                  }
                  break;
               }

               // Reached when no handler matched the type or every match needed a connection that
               // is absent.
               if (!handled) {
                  BaseCommand.sendMessage(this.sender, (CharSequence) Messages2.unknownType.format(lookupStrings[44], type));
                  return;
               }

               // Runs only after a handler processed the data and stayed active.
               RootCommand.runTask(this.database, this.sender);
            } finally {
               if (connection != null) {
                  connection.close();
               }
            }
         } finally {
            if (db != null) {
               db.close();
            }
         }
      } catch (Throwable e) {
         BaseCommand.sendMessage(this.sender, Messages2.errorOccurred);
         this.database.logError(e);
      } finally {
         // Clearing here means the entries are emptied after success, after an early return and
         // after a failure alike.
         this.scheduler.entries.clear();
      }
   }

   /**
    * Called once when the class loads; adding or removing an entry shifts every index that run
    * relies on.
    */
   private static final void initStrings() {
      lookupStrings = new String[]{
            StringDecoder.decode("", 769080350),
            StringDecoder.decode("", 1890642397),
            StringDecoder.decode("", 160714842),
            StringDecoder.decode("", 310654940),
            StringDecoder.decode("", 1312937370),
            StringDecoder.decode("", 1852408736),
            StringDecoder.decode("", 130638938),
            StringDecoder.decode("", -1274355731),
            StringDecoder.decode("", -1197786999),
            StringDecoder.decode("", -1922197242),
            StringDecoder.decode("", 1442014140),
            StringDecoder.decode("", 124879986),
            StringDecoder.decode("", -628231678),
            StringDecoder.decode("", -1189898176),
            StringDecoder.decode("", -1201021735),
            StringDecoder.decode("", 1365392792),
            StringDecoder.decode("", 1267381223),
            StringDecoder.decode("", 803611583),
            StringDecoder.decode("", 415968859),
            StringDecoder.decode("", -2096109811),
            StringDecoder.decode("", -565515379),
            StringDecoder.decode("", -276495553),
            StringDecoder.decode("", -1859111251),
            StringDecoder.decode("", 342254296),
            StringDecoder.decode("", -1785519728),
            StringDecoder.decode("", -1567547251),
            StringDecoder.decode("", 44052737),
            StringDecoder.decode("", 61019683),
            StringDecoder.decode("", 859680302),
            StringDecoder.decode("", 1225064725),
            StringDecoder.decode("", 1336658104),
            StringDecoder.decode("", 801629017),
            StringDecoder.decode("", 272754767),
            StringDecoder.decode("", -2091516824),
            StringDecoder.decode("", -2002592293),
            StringDecoder.decode("", -1487924563),
            StringDecoder.decode("", 1343135435),
            StringDecoder.decode("", 1414981734),
            StringDecoder.decode("", 442120945),
            StringDecoder.decode("", 921022186),
            StringDecoder.decode("", 973334325),
            StringDecoder.decode("", -469958578),
            StringDecoder.decode("", 1183984183),
            StringDecoder.decode("", -1216536053),
            StringDecoder.decode("", -1333120265)};
   }
}
