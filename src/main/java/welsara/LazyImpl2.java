package welsara;

import java.util.List;

/** The list copy PunishmentListSender calls (Kotlin toList). */
final class LazyImpl2 {

    static List toList(Iterable items) {
        return CollectionUtils.toList(items);
    }
}
