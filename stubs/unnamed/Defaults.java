// Stand-in for media3: the audio sink builder's default capabilities object.
package unnamed;

public final class Defaults {
    public static final Defaults DEFAULT = new Defaults();

    private Defaults() {}
}
