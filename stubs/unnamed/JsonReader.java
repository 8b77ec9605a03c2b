// Stand-in for Gson internals: stream.JsonReader, the structural tokens of a JSON text. peek() gives
// the token as JsonToken's ordinal + 1 (1 BEGIN_ARRAY ... 9 NULL, 10 END_DOCUMENT); peeked holds
// Gson's PEEKED_* code of the token looked at and not yet consumed (0 none).
package unnamed;

public final class JsonReader {
    private static final int[] TOKEN_OF_PEEKED = {0, 3, 4, 1, 2, 8, 8, 9, 6, 6, 6, 6, 5, 5, 5, 7, 7, 10};
    private static final int EMPTY_ARRAY = 1, NONEMPTY_ARRAY = 2, EMPTY_OBJECT = 3, DANGLING_NAME = 4,
            NONEMPTY_OBJECT = 5, EMPTY_DOCUMENT = 6, NONEMPTY_DOCUMENT = 7;

    public String in;
    public int pos;
    public int peeked;
    private int[] stack = java.util.Arrays.copyOf(new int[] {EMPTY_DOCUMENT}, 32);
    private int stackSize = 1;

    public int peek() {
        return TOKEN_OF_PEEKED[peeked != 0 ? peeked : doPeek()];
    }

    public boolean hasNext() {
        int p = peeked != 0 ? peeked : doPeek();
        return p != 2 && p != 4 && p != 17;
    }

    public void beginArray() {
        expect(3, "BEGIN_ARRAY");
        push(EMPTY_ARRAY);
    }

    public void endArray() {
        expect(4, "END_ARRAY");
        stackSize--;
    }

    public void beginObject() {
        expect(1, "BEGIN_OBJECT");
        push(EMPTY_OBJECT);
    }

    public void endObject() {
        expect(2, "END_OBJECT");
        stackSize--;
    }

    public void nextNull() {
        expect(7, "null");
    }

    /**
     * Gson's location also names line, column and JSON path.
     */
    public String locationString() {
        return " at character " + (pos + 1);
    }

    public int doPeek() {
        int top = stack[stackSize - 1];
        if (top == EMPTY_ARRAY) {
            stack[stackSize - 1] = NONEMPTY_ARRAY;
        } else if (top == NONEMPTY_ARRAY) {
            int c = nextNonWhitespace();
            if (c == ']') {
                return peeked = 4;
            }
            if (c != ',') {
                throw syntaxError("Unterminated array");
            }
        } else if (top == EMPTY_OBJECT || top == NONEMPTY_OBJECT) {
            stack[stackSize - 1] = DANGLING_NAME;
            int c = nextNonWhitespace();
            if (top == NONEMPTY_OBJECT) {
                if (c == '}') {
                    return peeked = 2;
                }
                if (c != ',') {
                    throw syntaxError("Unterminated object");
                }
                c = nextNonWhitespace();
            }
            if (c == '"') {
                return peeked = 13;
            }
            // Gson takes single-quoted or unquoted names only when lenient, and an unquoted one
            // must be a literal; this stub checks neither.
            if (c == '\'') {
                return peeked = 12;
            }
            if (c == '}' && top == EMPTY_OBJECT) {
                return peeked = 2;
            }
            pos--;
            return peeked = 14;
        } else if (top == DANGLING_NAME) {
            stack[stackSize - 1] = NONEMPTY_OBJECT;
            if (nextNonWhitespace() != ':') {
                throw syntaxError("Expected ':'");
            }
        } else if (top == EMPTY_DOCUMENT) {
            stack[stackSize - 1] = NONEMPTY_DOCUMENT;
        } else if (top == NONEMPTY_DOCUMENT) {
            if (nextNonWhitespace() == -1) {
                return peeked = 17;
            }
            // A second top-level value is read here; Gson rejects it unless lenient.
            pos--;
        }
        int c = nextNonWhitespace();
        switch (c) {
            case -1:
                throw syntaxError("End of input");
            case ']':
                if (top == EMPTY_ARRAY) {
                    return peeked = 4;
                }
                throw syntaxError("Unexpected value");
            case '"':
                return peeked = 9;
            case '\'':
                return peeked = 8;
            case '[':
                return peeked = 3;
            case '{':
                return peeked = 1;
            default:
                pos--;
                // Unlike Gson, a keyword matches even when literal characters follow it, as in
                // truex.
                if (in.startsWith("true", pos)) {
                    return peeked = 5;
                }
                if (in.startsWith("false", pos)) {
                    return peeked = 6;
                }
                if (in.startsWith("null", pos)) {
                    return peeked = 7;
                }
                // Gson parses the number, giving 15 when it fits a long, and allows 10 only when
                // lenient; here nothing is read.
                return peeked = c == '-' || (c >= '0' && c <= '9') ? 16 : 10;
        }
    }

    private void expect(int peekedCode, String name) {
        int p = peeked != 0 ? peeked : doPeek();
        if (p != peekedCode) {
            throw new IllegalStateException("Expected " + name + " but was " + OutlineSupport.tokenName(peek()) + locationString());
        }
        if (p == 7) {
            pos += 4;
        }
        peeked = 0;
    }

    private void push(int scope) {
        if (stackSize == stack.length) {
            stack = java.util.Arrays.copyOf(stack, stackSize * 2);
        }
        stack[stackSize++] = scope;
    }

    private int nextNonWhitespace() {
        while (pos < in.length()) {
            char c = in.charAt(pos++);
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                return c;
            }
        }
        return -1;
    }

    private IllegalStateException syntaxError(String message) {
        return new IllegalStateException(message + locationString());
    }
}
