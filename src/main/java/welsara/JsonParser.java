package welsara;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.json.simple.parser.ParseException;
import org.json.simple.parser.Yytoken;

/**
 * Builds a value tree from Lexer tokens. parse() keeps two stacks that are pushed and popped
 * together. statusStack holds the state to resume, and valueStack holds the open container or a
 * pending object key.
 */
final class JsonParser {
    protected static final int TOKEN_NONE;
    protected static final int TOKEN_NAME;
    protected static final int TOKEN_VALUE;
    protected static final int BEGIN_OBJECT;
    protected static final int BEGIN_ARRAY;
    protected static final int END_OBJECT;
    protected static final int END_ARRAY;
    protected static final int END_OF_INPUT;
    /**
     * One Lexer is reused for every parse, and setInput() points it at the new reader. Parse state
     * lives in fields, so one instance cannot run two parses at the same time.
     */
    private Lexer lexer = new Lexer((Reader) null);
    private Yytoken currentToken;
    /**
     * The parser state: 0 before the first token, 1 after a complete top-level value, 2 inside an
     * object expecting a key or its end, 3 inside an array, 4 after a key expecting its value, -1
     * on error.
     */
    private int state;
    private LinkedList pathStack;
    /**
     * Null after class initialization. parse() copies it into guard, and with guard null each
     * handled token leads straight to reading the next one. A table installed through setTables
     * changes which branches run.
     */
    private static int[] tables;

    public JsonParser() {
        this.currentToken = null;
        this.state = 0;
    }

    public final void setInput(Reader reader) {
        this.lexer.reset(reader);
        this.reset();
    }

    /**
     * Drops the current token and path and returns to state 0. The lexer is not touched here;
     * setInput() resets it first.
     */
    public final void reset() {
        this.currentToken = null;
        this.state = 0;
        this.pathStack = null;
    }

    public final int getPosition() {
        return this.lexer.getPosition();
    }

    /**
     * With no factory, objects become JsonMap and arrays become BracketList.
     */
    public final Object parse(String s) {
        return this.parse(s, (DataProvider) null);
    }

    /**
     * Any IOException is reported as ParseException with position -1 and code 2. rethrow lets
     * ParseException leave this overload even though it declares no checked exceptions.
     */
    public final Object parse(String s, DataProvider containerFactory) {
        try {
            StringReader in = new StringReader(s);
            try {
                return this.parse(in, containerFactory);
            } catch (IOException e) {
                throw new ParseException(-1, ParseException.ERROR_UNEXPECTED_EXCEPTION, e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Object parse(Reader in) throws IOException, ParseException {
        return this.parse(in, (DataProvider) null);
    }

    /**
     * Returns the root value, which is a map, a list or a single scalar. Extra tokens after the
     * root, or end of input before the root closes, raise ParseException with code 1. For
     * example, "[1,{\"a\":2}]" yields a list holding 1 and a map {a=2}, while "" and "[1" both
     * throw.
     */
    public final Object parse(Reader in, DataProvider containerFactory) throws IOException, ParseException {
        this.setInput(in);
        int[] tables = getTables();
        LinkedList statusStack = new LinkedList<>();
        int[] guard = tables;
        LinkedList valueStack = new LinkedList<>();
        try {
            while (true) {
                this.advance();
                error: {
                    next: {
                        done: {
                            arrayState: {
                                switch (this.state) {
                                    case -1:
                                        break error;
                                    case 0:
                                        badStart: {
                                            startArray: {
                                                // As a first token, type 0 is a scalar, 1 opens a
                                                // map and 3 opens a list. Anything else, including
                                                // end of input, is an error.
                                                switch (this.currentToken.type) {
                                                    case Yytoken.TYPE_VALUE:
                                                        this.state = 1;
                                                        // A top-level scalar is pushed so that the state 1
                                                        // branch can return it when end of input follows.
                                                        statusStack.addFirst(new Integer(this.state));
                                                        valueStack.addFirst(this.currentToken.value);
                                                        if (guard != null) {
                                                            break;
                                                        }
                                                        break next;
                                                    case Yytoken.TYPE_LEFT_BRACE:
                                                        break;
                                                    case Yytoken.TYPE_LEFT_SQUARE:
                                                        break startArray;
                                                    default:
                                                        break badStart;
                                                }
                                                this.state = 2;
                                                statusStack.addFirst(new Integer(this.state));
                                                valueStack.addFirst(this.createMap(containerFactory));
                                                if (guard == null) {
                                                    break next;
                                                }
                                            }
                                            this.state = 3;
                                            statusStack.addFirst(new Integer(this.state));
                                            valueStack.addFirst(this.createList(containerFactory));
                                            if (guard == null) {
                                                break next;
                                            }
                                        }
                                        this.state = -1;
                                        if (guard != null) {
                                            break done;
                                        }
                                        break next;
                                    case 1:
                                        break done;
                                    case 2:
                                        badKey: {
                                            objectEnd: {
                                                // Inside an object, type 0 must carry a String to
                                                // serve as a key, 2 closes the object and 5 is
                                                // skipped.
                                                switch (this.currentToken.type) {
                                                    case Yytoken.TYPE_VALUE:
                                                        break;
                                                    case Yytoken.TYPE_RIGHT_BRACE:
                                                        break objectEnd;
                                                    case Yytoken.TYPE_COMMA:
                                                        if (guard != null) {
                                                            break;
                                                        }
                                                        break next;
                                                    default:
                                                        break badKey;
                                                }
                                                // A non-String value in key position, such as a
                                                // number, sets the error state.
                                                if (this.currentToken.value instanceof String) {
                                                    valueStack.addFirst((String) this.currentToken.value);
                                                    this.state = 4;
                                                    statusStack.addFirst(new Integer(this.state));
                                                    if (guard == null) {
                                                        break next;
                                                    }
                                                }
                                                this.state = -1;
                                                if (guard == null) {
                                                    break next;
                                                }
                                            }
                                            // Closing a nested object pops it and resumes the
                                            // parent's state. Closing the root, when only one
                                            // entry is left, moves to state 1.
                                            if (valueStack.size() > 1) {
                                                statusStack.removeFirst();
                                                valueStack.removeFirst();
                                                this.state = this.peekState(statusStack);
                                                if (guard == null) {
                                                    break next;
                                                }
                                            }
                                            this.state = 1;
                                            if (guard == null) {
                                                break next;
                                            }
                                        }
                                        this.state = -1;
                                        if (guard != null) {
                                            break;
                                        }
                                        break next;
                                    case 3:
                                        break arrayState;
                                    case 4:
                                        break;
                                    default:
                                        break next;
                                }
                                pairDone: {
                                    badValue: {
                                        valueObject: {
                                            valueArray: {
                                                // After a key, type 0 stores the scalar under that
                                                // key. Types 1 and 3 create a nested container under
                                                // the key and descend into it, and type 6 is
                                                // skipped.
                                                switch (this.currentToken.type) {
                                                    case Yytoken.TYPE_VALUE:
                                                        break;
                                                    case Yytoken.TYPE_LEFT_BRACE:
                                                        break valueObject;
                                                    case Yytoken.TYPE_LEFT_SQUARE:
                                                        break valueArray;
                                                    case Yytoken.TYPE_COLON:
                                                        if (guard != null) {
                                                            break;
                                                        }
                                                        break pairDone;
                                                    default:
                                                        break badValue;
                                                }
                                                // Pops the pending key so the enclosing map is back
                                                // on top. A repeated key goes through Map.put again,
                                                // so for standard maps the later value wins.
                                                statusStack.removeFirst();
                                                String key = (String) valueStack.removeFirst();
                                                ((Map) valueStack.getFirst()).put(key, this.currentToken.value);
                                                // Normally resumes state 2, so the parser next
                                                // expects another key or the end of the object.
                                                this.state = this.peekState(statusStack);
                                                if (guard == null) {
                                                    break pairDone;
                                                }
                                            }
                                            statusStack.removeFirst();
                                            String key = (String) valueStack.removeFirst();
                                            Map parent = (Map) valueStack.getFirst();
                                            // The child is put into its parent before it is
                                            // pushed, so the parent already holds it while it is
                                            // being filled.
                                            List childList = this.createList(containerFactory);
                                            parent.put(key, childList);
                                            this.state = 3;
                                            statusStack.addFirst(new Integer(this.state));
                                            valueStack.addFirst(childList);
                                            if (guard == null) {
                                                break pairDone;
                                            }
                                        }
                                        statusStack.removeFirst();
                                        String key = (String) valueStack.removeFirst();
                                        Map parent = (Map) valueStack.getFirst();
                                        Map child = this.createMap(containerFactory);
                                        parent.put(key, child);
                                        this.state = 2;
                                        statusStack.addFirst(new Integer(this.state));
                                        valueStack.addFirst(child);
                                        if (guard == null) {
                                            break pairDone;
                                        }
                                    }
                                    this.state = -1;
                                }
                                if (guard == null) {
                                    break next;
                                }
                            }
                            arrayDone: {
                                badElement: {
                                    elementArray: {
                                        elementObject: {
                                            arrayEnd: {
                                                // Inside an array, type 0 appends the value. Types 1
                                                // and 3 append a new container and descend into it,
                                                // 4 closes the array and 5 is skipped.
                                                switch (this.currentToken.type) {
                                                    case Yytoken.TYPE_VALUE:
                                                        break;
                                                    case Yytoken.TYPE_LEFT_BRACE:
                                                        break elementObject;
                                                    case Yytoken.TYPE_LEFT_SQUARE:
                                                        break elementArray;
                                                    case Yytoken.TYPE_RIGHT_SQUARE:
                                                        break arrayEnd;
                                                    case Yytoken.TYPE_COMMA:
                                                        if (guard != null) {
                                                            break;
                                                        }
                                                        break arrayDone;
                                                    default:
                                                        break badElement;
                                                }
                                                ((List) valueStack.getFirst()).add(this.currentToken.value);
                                                if (guard == null) {
                                                    break arrayDone;
                                                }
                                            }
                                            if (valueStack.size() > 1) {
                                                statusStack.removeFirst();
                                                valueStack.removeFirst();
                                                this.state = this.peekState(statusStack);
                                                if (guard == null) {
                                                    break arrayDone;
                                                }
                                            }
                                            this.state = 1;
                                            if (guard == null) {
                                                break arrayDone;
                                            }
                                        }
                                        List array = (List) valueStack.getFirst();
                                        Map child = this.createMap(containerFactory);
                                        array.add(child);
                                        this.state = 2;
                                        statusStack.addFirst(new Integer(this.state));
                                        valueStack.addFirst(child);
                                        if (guard == null) {
                                            break arrayDone;
                                        }
                                    }
                                    List array = (List) valueStack.getFirst();
                                    List childList = this.createList(containerFactory);
                                    array.add(childList);
                                    this.state = 3;
                                    statusStack.addFirst(new Integer(this.state));
                                    valueStack.addFirst(childList);
                                    if (guard == null) {
                                        break arrayDone;
                                    }
                                }
                                this.state = -1;
                            }
                            if (guard != null) {
                                break error;
                            }
                            break next;
                        }
                        // State 1 accepts only end of input. At that point the root is the only
                        // entry left on valueStack.
                        if (this.currentToken.type == Yytoken.TYPE_EOF) {
                            return valueStack.removeFirst();
                        }
                        throw new ParseException(this.getPosition(), ParseException.ERROR_UNEXPECTED_TOKEN, this.currentToken);
                    }
                    if (this.state == -1) {
                        throw new ParseException(this.getPosition(), ParseException.ERROR_UNEXPECTED_TOKEN, this.currentToken);
                    }
                    // End of input in any state other than 1 leaves the loop and ends in
                    // ParseException, so an unclosed container fails.
                    if (this.currentToken.type == Yytoken.TYPE_EOF) {
                        break;
                    }
                    continue;
                }
                throw new ParseException(this.getPosition(), ParseException.ERROR_UNEXPECTED_TOKEN, this.currentToken);
            }
        } catch (IOException e) {
            throw e;
        }
        throw new ParseException(this.getPosition(), ParseException.ERROR_UNEXPECTED_TOKEN, this.currentToken);
    }

    private final int peekState(LinkedList stack) {
        // An empty stack yields -1, which the loop treats as an error.
        return stack.size() == 0 ? -1 : (Integer) stack.getFirst();
    }

    /**
     * A factory that returns null falls back to JsonMap, so the result is never null.
     */
    private final Map createMap(DataProvider containerFactory) {
        Map map;
        if (containerFactory == null) {
            map = new JsonMap();
        } else {
            map = containerFactory.getLookup();
            if (map == null) {
                map = new JsonMap();
            }
        }

        return map;
    }

    /**
     * Same fallback rule for lists, using BracketList.
     */
    private final List createList(DataProvider containerFactory) {
        List list;
        if (containerFactory == null) {
            list = new BracketList();
        } else {
            list = containerFactory.getEntries();
            if (list == null) {
                list = new BracketList();
            }
        }

        return list;
    }

    private final void advance() throws IOException, ParseException {
        // A null from the lexer becomes a token of type -1, which every state treats as end of
        // input.
        this.currentToken = this.lexer.nextToken();
        if (this.currentToken == null) {
            this.currentToken = new Yytoken(Yytoken.TYPE_EOF, null);
        }

    }

    public static final void setTables(int[] tables) {
        JsonParser.tables = tables;
    }

    public static final int[] getTables() {
        return tables;
    }

    // Lets a checked exception leave a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        END_OF_INPUT = -1;
        END_ARRAY = 6;
        END_OBJECT = 5;
        BEGIN_ARRAY = 4;
        BEGIN_OBJECT = 3;
        TOKEN_VALUE = 2;
        TOKEN_NAME = 1;
        TOKEN_NONE = 0;
        setTables((int[]) null);
    }

}
