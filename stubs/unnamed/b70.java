// Stand-in for media3: the event whose payload b the merged consumer checks for null.
package unnamed;

public final class b70 {
    public Object b;
}
