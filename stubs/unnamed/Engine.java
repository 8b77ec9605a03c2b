// Stand-in for the library task merged into MediaCacheTask kind 0: what combines an input with a setting.
package unnamed;

public interface Engine {
    Object v(Object input, Object setting);
}
