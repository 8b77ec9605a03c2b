// Stand-in for media3: extractor.ExtractorsFactory.
package unnamed;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
