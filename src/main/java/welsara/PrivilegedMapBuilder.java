/*
 * Builds a SortedMap of entries from MapUtil: a default entry first, then each entry from
 * MapUtil.entries(), each passed to MapUtil.put with its own key. run(), the PrivilegedAction
 * entry point, returns null when Messages.getPrefix() is non-null or the disabled flag is set, and
 * otherwise delegates to buildSortedMap(), which repeats the prefix check. The static mode value
 * selects whether the entries are copied: 0 and values outside 1 to 10 copy them and return the
 * map, while 1 to 10 enter a loop.
 */
package welsara;

import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Raw PrivilegedAction, so run() returns Object; callers get either the TreeMap built below or
 * null.
 */
final class PrivilegedMapBuilder
        implements PrivilegedAction {
    /**
     * Shared by all instances and read once per build, after the default entry is already in the
     * map and the iterator already taken.
     */
    protected static int mode;
    protected static boolean disabled;

    /**
     * Returns null unless the prefix is null and disabled is false at the moment of this call;
     * only then is a new map built and returned.
     */
    public final SortedMap buildSortedMap() {
        String prefix = Messages.getPrefix();
        boolean disabled = PrivilegedMapBuilder.disabled;
        if (prefix == null && !disabled) {
            int mode = PrivilegedMapBuilder.mode;
            if (!disabled && !disabled) {
                // Raw TreeMap without a comparator, so keys are ordered by their natural ordering
                // and must be mutually Comparable.
                TreeMap map = new TreeMap<>();
                if (!disabled && !disabled) {
                    // defaultEntry() is called twice, once for the key and once for the value, so
                    // the stored pair matches only if both calls give the same entry. The default
                    // goes in before the others, so any later entry with an equal key meets it
                    // already in the map.
                    MapUtil.put(MapUtil.defaultEntry().key(), MapUtil.defaultEntry(), map);
                    if (!disabled && !disabled) {
                        // The iterator is taken before the mode check, so it exists even on paths
                        // that never use it.
                        Iterator iterator = MapUtil.entries().iterator();
                        if (!disabled) {
                            fill: {
                                // Mode 0 skips straight to the copy loop. Nonzero values with no
                                // case reach default, which breaks out of fill and also copies.
                                if (mode != 0) {
                                    if (!disabled && !disabled) {
                                        int i;
                                        toLoop: {
                                            toReset: {
                                                toFour: {
                                                    toZero: {
                                                        toNine: {
                                                            // Case 0 is listed but cannot match, since mode is
                                                            // nonzero here. Each other case picks a labelled
                                                            // block, and each block's end falls into the next
                                                            // outer one, down to i = 0 and the toggle loop.
                                                            // Example: mode 3 breaks to toFour, runs the block
                                                            // after that label and the one after toReset, sets i
                                                            // to 0 and enters the loop; mode 8 starts the loop
                                                            // with i = 1.
                                                            switch (mode) {
                                                                case 0:
                                                                    i = 0;
                                                                    break toLoop;
                                                                case 1:
                                                                    break toNine;
                                                                case 2:
                                                                    break toZero;
                                                                case 3:
                                                                    if (!disabled) {
                                                                        int step = 2;
                                                                        if (!disabled) {
                                                                            break toFour;
                                                                        }
                                                                    }
                                                                    return null;
                                                                case 4:
                                                                    break toReset;
                                                                case 5:
                                                                    if (!disabled) {
                                                                        int step = 8;
                                                                        if (!disabled) {
                                                                            break;
                                                                        }
                                                                    }
                                                                    return null;
                                                                case 6:
                                                                    if (!disabled) {
                                                                        int step = 10;
                                                                        if (!disabled) {
                                                                            break toFour;
                                                                        }
                                                                    }
                                                                    return null;
                                                                case 7:
                                                                    if (!disabled) {
                                                                        int step = 10;
                                                                        if (!disabled) {
                                                                            i = 0;
                                                                            break toLoop;
                                                                        }
                                                                    }
                                                                    return null;
                                                                case 8:
                                                                    i = 1;
                                                                    break toLoop;
                                                                case 9:
                                                                    break toFour;
                                                                case 10:
                                                                    break;
                                                                default:
                                                                    break fill;
                                                            }
                                                            if (disabled) {
                                                                return null;
                                                            }
                                                            int step = 0;
                                                            if (disabled) {
                                                                return null;
                                                            }
                                                        }
                                                        if (disabled) {
                                                            return null;
                                                        }
                                                        int step = 9;
                                                        if (disabled) {
                                                            return null;
                                                        }
                                                    }
                                                    if (disabled) {
                                                        return null;
                                                    }
                                                    int step = 0;
                                                    if (disabled) {
                                                        return null;
                                                    }
                                                }
                                                if (disabled) {
                                                    return null;
                                                }
                                                int step = 4;
                                                if (disabled) {
                                                    return null;
                                                }
                                            }
                                            if (disabled) {
                                                return null;
                                            }
                                            int step = 0;
                                            if (disabled) {
                                                return null;
                                            }
                                            i = 0;
                                        }
                                        // Flips i between 0 and 1 each round; its only exits are
                                        // returns and a break taken when disabled is true, which
                                        // it cannot be here, so these paths never return the map.
                                        while (true) {
                                            if (i != 0) {
                                                if (!disabled) {
                                                    int step = 0;
                                                    if (!disabled) {
                                                        i = 0;
                                                        continue;
                                                    }
                                                }
                                                return null;
                                            }
                                            if (disabled) {
                                                return null;
                                            }
                                            int step = 5;
                                            if (disabled) {
                                                break;
                                            }
                                            i = 1;
                                        }
                                        return null;
                                    }
                                    return null;
                                }
                            }
                            if (!disabled) {
                                // Copies every remaining entry and returns the map once the
                                // iterator is exhausted. Elements are cast to MapEntry, so an
                                // element of any other type raises ClassCastException and no map
                                // is returned.
                                while (!disabled) {
                                    if (iterator.hasNext()) {
                                        if (!disabled) {
                                            MapEntry entry = (MapEntry) iterator.next();
                                            if (!disabled && !disabled) {
                                                // Each entry goes in under its own key(); which of
                                                // two entries with equal keys ends up in the map is
                                                // left to MapUtil.put.
                                                MapUtil.put(entry.key(), entry, map);
                                                if (!disabled && !disabled) {
                                                    continue;
                                                }
                                                return null;
                                            }
                                        }
                                        return null;
                                    }
                                    if (!disabled) {
                                        // The same map instance is returned, not a copy; nothing
                                        // here keeps a reference to it afterwards.
                                        return map;
                                    }
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Object run() {
        // Checked here and again inside buildSortedMap; if the prefix becomes non-null between the
        // two reads, the result is still null.
        String prefix = Messages.getPrefix();
        boolean disabled = PrivilegedMapBuilder.disabled;
        if (prefix != null || disabled || disabled) {
            return null;
        }
        return buildSortedMap();
    }
}
