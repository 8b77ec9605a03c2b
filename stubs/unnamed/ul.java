// Stand-in for media3: util.Consumer.
package unnamed;

public interface ul {
    void accept(Object value);
}
