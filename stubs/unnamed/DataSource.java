// Stand-in for media3: upstream.DataSource, as the type 15 factory returns it.
package unnamed;

public interface DataSource {
}
