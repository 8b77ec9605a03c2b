// Stand-in for the media3 player engine: IllegalSeekPositionException, a seek or start outside the timeline.
package unnamed;

public final class IllegalSeekException extends IllegalStateException {
}
