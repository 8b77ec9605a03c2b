// Stand-in for media3: the context shared by the track infos of one call, holding parameters and settings.
package unnamed;

public final class le {
    public final xe parameters;
    public final se settings;

    public le(xe parameters, se settings) {
        this.parameters = parameters;
        this.settings = settings;
    }
}
