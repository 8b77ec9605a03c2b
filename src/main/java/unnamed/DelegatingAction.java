package unnamed;

import android.os.Looper;
import android.webkit.WebView;

import ch.linkdb.signage.player.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * kind selects which call invoke makes, and receiver must have the type that case casts it to. The
 * AtomicBoolean constructor always uses kind 0.
 */
public final class DelegatingAction extends BoundReference implements Task {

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
                return ((AtomicBoolean) obj).get();
            case 1:
                return ((SlotProvider) obj).activeSlot();
            case 2:
                // Clears the WebView cache; only allowed on the main thread
                MainActivity inst = (MainActivity) obj;
                int unused = MainActivity.DEFAULT_ZERO;
                // Off the main thread, this logs and returns null instead of clearing or throwing.
                if (Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    WebView wv = inst.webView;
                    if (wv != null) {
                        wv.clearCache(true);
                        return SuccessResult.INSTANCE;
                    }
                    // A null webView is also logged and answered with null.
                    BridgeLog.i("Required value was null.");
                    return null;
                }
                BridgeLog.i("Check failed.");
                return null;
            case 3:
                MainActivity mainActivity = (MainActivity) obj;
                int unusedValue = MainActivity.DEFAULT_ZERO;
                mainActivity.hideOrientationSettings2();
                return SuccessResult.INSTANCE;
            case 4:
                return ((DeviceInfo) obj).getModel();
            case 5:
                return ((DeviceInfo) obj).getManufacturer();
            case 6:
                return ((DeviceInfo) obj).getBrand();
            case 7:
                return ((DeviceInfo) obj).getDeviceName();
            case 8:
                return ((DeviceInfo) obj).getOsVersion();
            case 9:
                return ((DeviceInfo) obj).getSdkVersion();
            case 10:
                return ((DeviceInfo) obj).getAppVersion();
            case 11:
                return ((DeviceInfo) obj).getSerial();
            case 12:
                return ((DeviceInfo) obj).getScreenSize();
            case 13:
                return ((DeviceInfo) obj).getLocale();
            case 14:
                return ((DeviceInfo) obj).getTimeZone();
            case 15:
                return ((DeviceInfo) obj).getManufacturer();
            case 16:
                return ((DeviceInfo) obj).getDeviceName();
            case 17:
                return ((DeviceInfo) obj).getOsVersion();
            // Every kind above 17 returns the app version.
            default:
                return ((DeviceInfo) obj).getAppVersion();
        }
    }
}
