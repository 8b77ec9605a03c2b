// Stand-in for Kotlin's standard library: MatcherMatchResult, holding the regex Matcher of one match.
package unnamed;

public final class MatcherMatchResult {
    public Object matcher;
}
