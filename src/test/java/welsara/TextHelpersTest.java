package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Text helpers the commands and listeners rest on: safe reads, number parsing, splitting, placeholders, ranges, server rule. */
class TextHelpersTest {

    @Test
    void charAtOrNullAndPrefixStayInsideTheText() {
        assertEquals('c', SafeText.charAtOrNull("abc", 2));
        assertNull(SafeText.charAtOrNull("abc", 3));
        assertNull(SafeText.charAtOrNull("abc", -1));
        assertEquals("ab", SafeText.prefix("abc", 2));
        assertEquals("abc", SafeText.prefix("abc", 9));
        assertThrows(IllegalArgumentException.class, () -> SafeText.prefix("abc", -1));
    }

    @Test
    void parseIntegerRadixAcceptsTheIntRangeAndRejectsEverythingElse() {
        assertEquals(123, SafeIntParser.parseIntegerRadix("123", 10));
        assertEquals(7, SafeIntParser.parseIntegerRadix("+7", 10));
        assertEquals(Integer.MAX_VALUE, SafeIntParser.parseIntegerRadix("2147483647", 10));
        assertEquals(Integer.MIN_VALUE, SafeIntParser.parseIntegerRadix("-2147483648", 10));
        assertEquals(255, SafeIntParser.parseIntegerRadix("fF", 16));
        for (String bad : new String[] {"", "-", "*1", "1a", "2147483648", "-2147483649", "99999999999"}) {
            assertNull(SafeIntParser.parseIntegerRadix(bad, 10), bad);
        }
    }

    @Test
    void splitHonoursTheLimit() {
        RegexPattern comma = new RegexPattern(",");
        assertEquals(List.of("a", "b", "", "c", ""), comma.split("a,b,,c,", 0));
        assertEquals(List.of("a", "b,,c,"), comma.split("a,b,,c,", 2));
        assertEquals(List.of("a,b"), comma.split("a,b", 1));
        assertEquals(List.of("ab"), comma.split("ab", 0));
        assertThrows(IllegalArgumentException.class, () -> comma.split("a,b", -1));
    }

    @Test
    void replacePairsAppliesEachPairInOrderAndNeedsAnEvenCount() {
        assertEquals("c-c-c", Strings.replacePairs("a-b-a", new CharSequence[] {"a", "b", "b", "c"}));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Strings.replacePairs("a", new CharSequence[] {"a"}));
    }

    @Test
    void newRangeExcludesItsEndAndClampKeepsValuesInBounds() {
        List<Object> items = new ArrayList<>();
        ((Iterable<?>) RangeUtil.newRange(0, 3)).forEach(items::add);
        assertEquals(List.of(0, 1, 2), items);
        assertFalse(((Iterable<?>) RangeUtil.newRange(0, Integer.MIN_VALUE)).iterator().hasNext());
        assertEquals(3, RangeUtil.clamp(5, 0, 3));
        assertEquals(0, RangeUtil.clamp(-1, 0, 3));
        assertEquals(2, RangeUtil.clamp(2, 0, 3));
        assertThrows(IllegalArgumentException.class, () -> RangeUtil.clamp(1, 3, 0));
    }

    @Test
    void serverMatchIgnoresCaseAndRejectsNullServers() {
        assertTrue(ServerScope.matches("Lobby-1", "lobby-1"));
        assertFalse(ServerScope.matches("lobby-1", "lobby-2"));
        assertThrows(NullPointerException.class, () -> ServerScope.matches(null, "lobby-1"));
        assertThrows(NullPointerException.class, () -> ServerScope.matches("lobby-1", null));
    }
}
