/*
 * Builds the array of BaseTask entries that a ServiceRegistry accepts, and holds a static mode
 * value that gates that work. Loading the class sets the mode to 102 if it is still 0, then fills
 * a private string table. getModeFlag returns 65 only while the mode is 0, and collectEntries
 * returns null whenever that flag is nonzero. Otherwise collectEntries asks the registry's message
 * handler for instances built from the registry, drops those the registry rejects, and copies the
 * rest into an array.
 */
package welsara;

import java.util.Iterator;
import java.util.List;

abstract class EntryFilter implements ServiceRegistry
{
    
    static {
        // This runs before initTable, so the mode is already nonzero once loading ends, unless
        // setMode later puts it back to 0.
        if (EntryFilter.getMode() == 0) {
            EntryFilter.setMode(102);
        }
        EntryFilter.initTable();
    }
    
    public static final BaseTask[] collectEntries(final ServiceRegistry registry) {
        if (EntryFilter.getModeFlag() != 0) {
            return null;
        }
        // Each instance is built through a constructor that takes one ServiceRegistry, and the
        // registry itself is passed as that argument.
        final List<BaseTask> createAll = registry.getMessageHandler().loadInstances(BaseTask.class, new Class[] { ServiceRegistry.class }, new Object[] { registry });
        final Iterator<BaseTask> iterator = createAll.iterator();
        // drop every entry the registry does not accept
        while (iterator.hasNext()) {
            if (!registry.accepts(iterator.next())) {
                // Removing through the iterator rather than through the list keeps the ongoing
                // traversal valid.
                iterator.remove();
            }
        }
        // The array is sized to the filtered list, so when every entry is rejected the result is a
        // zero-length array, not null.
        return createAll.toArray(new BaseTask[createAll.size()]);
    }
    
    private static final void initTable() {
        final String[] strings = {null, null, null, null };
        strings[0] = StringDecoder.decode("", 1651460736);
        strings[1] = StringDecoder.decode("", 1058914902);
        strings[2] = StringDecoder.decode("", 461829503);
        strings[3] = StringDecoder.decode("", 467515858);
        // The local array is filled completely before it is stored, so the static field never
        // holds a partly filled table.
        EntryFilter.strings = strings;
    }
    
    @Deprecated
    public static final void setMode(final int mode) {
        EntryFilter.mode = mode;
    }
    
    public static final int getMode() {
        return mode;
    }
    
    public static final int getModeFlag() {
        if (getMode() == 0) {
            return 65;
        }
        return 0;
    }
    
    private static String[] strings;
    protected static int state;
    protected static boolean halted;
    private static int mode;
}
