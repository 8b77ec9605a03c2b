package unnamed;

/** The player viewport's size in pixels and its rotation in degrees. */
public final class ViewportSize {
    public final int width;
    public final int height;
    public final float rotation;

    public ViewportSize(int width, int height, float rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
