// Stand-in for media3: LoadEventInfo (the fragments only pass it on).
package unnamed;

public final class LoadInfo {
}
