/*
 * Static helpers that each set one platform option on the object passed in and return nothing:
 * muting haptic channels or allowing capture by all apps on an AudioAttributes builder, offloaded
 * playback on an AudioTrack builder, and session tickets on an SSLSocket.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public abstract class AudioHelper {
    // Intentionally empty.
    public static void noOp() {
    }

    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean offloaded) {
        builder.setOffloadedPlayback(offloaded);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    // 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL.
    public static void allowCaptureByAll(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }
}
