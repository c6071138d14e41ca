/*
 * Declares a labelled element that takes a command and arguments, filling results or dispatching a
 * history entry.
 */
package welsara;

import java.util.Collection;
import java.util.List;

interface TabCompleter {

    CharSequence getLabel();

    int send(BaseCommand cmd, String[] args, Collection results);

    void dispatch(HistoryEntry placeholder, String[] arr, List list, BaseCommand command);

}
