// Stand-in for Kotlin's standard library: kotlin.text.Regex (constructor and matches, a whole-input match).
package unnamed;

import java.util.regex.Pattern;

public final class Regex {
    private final Pattern pattern;

    public Regex(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}
