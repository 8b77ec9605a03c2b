/*
 * Mutable holder that pairs an Android context with several shared objects. Only the context is
 * set at construction; the other public fields start out null or false.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public boolean ready;
    public Unit bridge;
    public EventTime tracker;
    public Settings config;
    public MatcherMatchResult session;

    public ContextHolder(Context context) {
        this.context = context;
        // Touches AudioCapabilities so that the class is initialised.
        AudioCapabilities defaults = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;
    }
}
