// Stand-in for media3: analytics.PlayerId.
package unnamed;

public final class g20 {
    public final String name;

    public g20(String name) {
        this.name = name;
    }
}
