// Stand-in for media3: DefaultTrackSelector.Parameters (the factory only checks it is there).
package unnamed;

public final class xe {
}
