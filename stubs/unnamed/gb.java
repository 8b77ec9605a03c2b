// Stand-in for media3: extractor.ExtractorsFactory.
package unnamed;

public interface gb {
    /** createExtractors */
    xi[] c();
}
