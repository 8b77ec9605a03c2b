// Stand-in for media3: extractor.Extractor (the fragments only create them).
package unnamed;

public interface Extractor {
}
