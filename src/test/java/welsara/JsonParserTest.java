package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.json.simple.parser.ParseException;
import org.junit.jupiter.api.Test;

/** JsonParser, JsonMap and BracketList: the JSON reading of the importer and the web name lookup. */
class JsonParserTest {

    @Test
    void parsesNestedObjectsAndArraysIntoJsonMapAndBracketList() {
        Object root = new JsonParser().parse("{\"a\":[1,{\"b\":\"x\"},[]],\"c\":{\"d\":null},\"e\":true}");
        JsonMap map = assertInstanceOf(JsonMap.class, root);
        BracketList a = assertInstanceOf(BracketList.class, map.get("a"));
        assertEquals(3, a.size());
        assertEquals(1L, a.get(0));
        assertEquals(Map.of("b", "x"), assertInstanceOf(JsonMap.class, a.get(1)));
        assertEquals(List.of(), assertInstanceOf(BracketList.class, a.get(2)));
        JsonMap c = assertInstanceOf(JsonMap.class, map.get("c"));
        assertEquals(1, c.size());
        assertEquals(null, c.get("d"));
        assertEquals(Boolean.TRUE, map.get("e"));
        // a lone scalar is the root; a later value under the same key wins
        assertEquals(2.5, new JsonParser().parse("2.5"));
        assertEquals(Map.of("k", 2L), new JsonParser().parse("{\"k\":1,\"k\":2}"));
    }

    @Test
    void rejectsIncompleteOrMalformedInput() {
        JsonParser parser = new JsonParser();
        for (String bad : new String[] {"", "[1", "{\"a\":1", "{1:2}", "[1] 2", "{\"a\":}"}) {
            assertThrows(ParseException.class, () -> parser.parse(bad), bad);
        }
        // the same parser instance still works after an error
        assertEquals(List.of(1L), parser.parse("[1]"));
    }

    @Test
    void usesTheContainerFactoryAndFallsBackWhenItReturnsNull() {
        DataProvider factory = new DataProvider() {
            public Map getLookup() {
                return new LinkedHashMap();
            }

            public List getEntries() {
                return new LinkedList();
            }
        };
        Map root = (Map) new JsonParser().parse("{\"l\":[{}]}", factory);
        assertInstanceOf(LinkedHashMap.class, root);
        List l = assertInstanceOf(LinkedList.class, root.get("l"));
        assertInstanceOf(LinkedHashMap.class, l.get(0));

        DataProvider empty = new DataProvider() {
            public Map getLookup() {
                return null;
            }

            public List getEntries() {
                return null;
            }
        };
        Map fallback = (Map) new JsonParser().parse("{\"l\":[]}", empty);
        assertInstanceOf(JsonMap.class, fallback);
        assertInstanceOf(BracketList.class, fallback.get("l"));
    }

    @Test
    void jsonMapAndBracketListWriteJsonThatParsesBack() {
        JsonMap map = new JsonMap();
        BracketList list = new BracketList();
        list.add(1L);
        list.add(null);
        list.add("q\"uote");
        map.put("list", list);
        map.put("n", null);
        map.put("s", "x");
        map.put("m", new JsonMap());
        assertEquals(map, new JsonParser().parse(map.toString()));
        assertEquals(list, new JsonParser().parse(list.toString()));
        assertEquals("null", JsonMap.toJson(null));
        assertEquals("null", BracketList.formatList(null));
    }
}
