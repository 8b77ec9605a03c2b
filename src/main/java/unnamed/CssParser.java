/*
 * Tokenizes text with C-style block comments: whitespace and comments are skipped first, then
 * either an identifier run or one single character becomes the next token. The static readers work
 * on a caller-supplied input and builder.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssParser {
    public static final Pattern voiceTagPattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Matches a number with optional fraction and a px, em or % unit, e.g. "1.5em" gives groups
     * "1.5" and "em"; ".5px" matches but "5." does not.
     */
    public static final Pattern lengthPattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final StringBuilder builder = new StringBuilder();
    public final ParsableByteArray input = new ParsableByteArray();

    // Reads the longest run of identifier characters (letters, digits, '#', '-', '.', '_').
    public static String readIdentifier(ParsableByteArray input, StringBuilder builder) {
        builder.setLength(0);
        int position = input.b;
        final int limit = input.c;
        while (position < limit) {
            final char current = (char) input.a[position];
            if (!(current >= 'A' && current <= 'Z' || current >= 'a' && current <= 'z'
                    || current >= '0' && current <= '9' || current == '#' || current == '-'
                    || current == '.' || current == '_')) {
                break;
            }
            position++;
            builder.append(current);
        }
        input.N(position - input.b);
        return builder.toString();
    }

    // Returns the next identifier, or a single character if none starts here; null at the end.
    public static String readNextToken(ParsableByteArray input, StringBuilder builder) {
        skipWhitespaceAndComments(input);
        if (input.a() == 0) {
            return null;
        }
        final String identifier = readIdentifier(input, builder);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        // No identifier starts here, so one character is read via input.z() and returned as a
        // one-character string.
        return "" + (char) input.z();
    }

    public static void skipWhitespaceAndComments(ParsableByteArray input) {
        while (input.a() > 0) {
            final int position = input.b;
            final byte[] data = input.a;
            final char current = (char) data[position];
            if (current == '\t' || current == '\n' || current == '\f' || current == '\r' || current == ' ') {
                input.N(1);
                continue;
            }
            int limit = input.c;
            int scan = position + 2;
            if (scan <= limit && data[position] == '/' && data[position + 1] == '*') {
                // Skip past the closing "*/", or to the end when the comment is unterminated.
                while (scan + 1 < limit) {
                    if ((char) data[scan] == '*' && (char) data[scan + 1] == '/') {
                        scan += 2;
                        limit = scan;
                    } else {
                        scan++;
                    }
                }
                input.N(limit - input.b);
                continue;
            }
            return;
        }
    }
}
