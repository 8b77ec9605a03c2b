/*
 * Implements a zero-argument function whose kind selects a call on the receiver held by
 * BoundReference: an AtomicBoolean read, SecureCredentialStore.activeSlot, two MainActivity
 * actions, or a DeviceInfo getter. The first constructor forwards index, class, method name and
 * signature to BoundReference; the second binds AtomicBoolean.get as kind 0. invoke casts the
 * receiver by kind, so a kind paired with the wrong receiver type fails with ClassCastException.
 */
package unnamed;

import android.os.Looper;
import android.webkit.WebView;

import ch.linkdb.signage.player.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DelegatingAction extends BoundReference implements Function0 {

    public final int kind;

    public DelegatingAction(int index, Object receiver, Class cls, String method, String sig, int kind) {
        super(index, receiver, cls, method, sig);
        this.kind = kind;
    }

    public DelegatingAction(AtomicBoolean receiver) {
        super(0, receiver, AtomicBoolean.class, "get", "get()Z");
        this.kind = 0;
    }

    @Override
    public final Object invoke() {
        int idx = this.kind;
        Object obj = this.receiver;
        switch (idx) {
            case 0:
                // Boxes the value read at call time, so each invoke sees the flag's current state.
                return ((AtomicBoolean) obj).get();
            case 1:
                return ((SecureCredentialStore) obj).activeSlot();
            case 2:
                // Clears the WebView cache; only allowed on the main thread
                MainActivity inst = (MainActivity) obj;
                // Off the main thread, this throws instead of clearing.
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    WebView wv = inst.webView;
                    if (wv != null) {
                        // Passing true clears the cache's disk files as well as memory; only this
                        // path of kind 2 returns Unit.
                        wv.clearCache(true);
                        return Unit.INSTANCE;
                    }
                    // A null webView also throws.
                    BridgeLog.error("Required value was null.");
                    return null;
                }
                BridgeLog.error("Check failed.");
                return null;
            case 3:
                MainActivity mainActivity = (MainActivity) obj;
                // Kind 3 makes no main-thread check of its own, unlike kind 2.
                mainActivity.hideOrientationSettings();
                return Unit.INSTANCE;
            // Kinds 4 and up read one DeviceInfo setting.
            case 4:
                return ((DeviceInfo) obj).getMuteFlag();
            case 5:
                return ((DeviceInfo) obj).getCurrentInputSource();
            case 6:
                return ((DeviceInfo) obj).getStartupInputSource();
            case 7:
                return ((DeviceInfo) obj).getDynamicContrast();
            case 8:
                return ((DeviceInfo) obj).getBootModel();
            case 9:
                return ((DeviceInfo) obj).getUsageTime();
            case 10:
                return ((DeviceInfo) obj).getSoftwareVersion();
            case 11:
                return ((DeviceInfo) obj).getSerialNumber();
            case 12:
                return ((DeviceInfo) obj).getDeviceId();
            case 13:
                return ((DeviceInfo) obj).getMacAddress();
            case 14:
                return ((DeviceInfo) obj).getTimeZoneId();
            // Kinds 15, 16 and 17 call the same getters as kinds 5, 7 and 8.
            case 15:
                return ((DeviceInfo) obj).getCurrentInputSource();
            case 16:
                return ((DeviceInfo) obj).getDynamicContrast();
            case 17:
                return ((DeviceInfo) obj).getBootModel();
            // Every kind above 17 returns the software version.
            default:
                return ((DeviceInfo) obj).getSoftwareVersion();
        }
    }
}
