/*
 * Supplies the configuration value stored under one key, read from ConfigHolder on each call;
 * getValue and getName both return null when DirectoryUtil reports a plugin array or the halted
 * flag is set.
 */
package welsara;

final class ContentSupplier extends BaseTask2 implements Supplier {

   protected final ConfigHolder config;
   protected final String key;
   protected static boolean halted;


   public final String getName() {
      if(DirectoryUtil.getPlugins() == null && !halted) {
         return this.config.get(this.key);
      } else {
         return null;
      }
   }

   @Override
   public final Object getValue() {
      if(DirectoryUtil.getPlugins() == null && !halted) {
         return this.getName();
      } else {
         return null;
      }
   }

   ContentSupplier(ConfigHolder config, String key) {
      super(0);
      PluginEntry[] plugins = DirectoryUtil.getPlugins();
      this.config = config;
      this.key = key;
      // When a plugin array is present at construction, PluginEntry's enabled flag is flipped once
      // for each instance built.
      if(plugins != null) {
         PluginEntry.setEnabled(!PluginEntry.isEnabled());
      }
   }
}
