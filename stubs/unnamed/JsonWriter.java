// Stand-in for Gson internals: stream.JsonWriter, writing the JSON structure into a StringBuilder.
package unnamed;

import java.util.ArrayDeque;

public final class JsonWriter {
    public final StringBuilder out = new StringBuilder();
    // one entry per open array or object: whether it holds an element yet
    private final ArrayDeque<Boolean> scopes = new ArrayDeque<>();
    private boolean afterName;

    public JsonWriter beginArray() {
        beforeValue();
        out.append('[');
        scopes.push(false);
        return this;
    }

    public JsonWriter endArray() {
        scopes.pop();
        out.append(']');
        return this;
    }

    public JsonWriter beginObject() {
        beforeValue();
        out.append('{');
        scopes.push(false);
        return this;
    }

    public JsonWriter endObject() {
        scopes.pop();
        out.append('}');
        return this;
    }

    public JsonWriter name(String name) {
        separate();
        quote(name);
        out.append(':');
        afterName = true;
        return this;
    }

    public JsonWriter nullValue() {
        beforeValue();
        out.append("null");
        return this;
    }

    private void beforeValue() {
        if (afterName) {
            afterName = false;
        } else {
            separate();
        }
    }

    private void separate() {
        if (scopes.isEmpty()) {
            return;
        }
        if (scopes.pop()) {
            out.append(',');
        }
        scopes.push(true);
    }

    private void quote(String value) {
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                // Gson gives tab, backspace, newline, return and form feed two-character escapes
                // and also escapes U+2028 and U+2029; here each control character takes the
                // six-character form.
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        out.append('"');
    }
}
