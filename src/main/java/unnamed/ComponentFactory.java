/*
 * Acts as a lazy factory for the main activity: invoke switches on the kind fixed at construction
 * and either returns a new component or runs a side effect. Several kinds read other components
 * through the activity's lazy holders, so building one can trigger another factory. Kind 0 picks a
 * display connector by manufacturer and falls back to an unavailable connector carrying a status
 * and a reason when setup fails. Kind 1 wires the native bridge from a shared store, lazily
 * resolved services and new factories of kinds 4 and 5.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;

import ch.linkdb.signage.player.MainActivity;

import java.util.Objects;

/**
 * invoke() builds a different component for the activity per kind. Kinds 4 and 5 perform actions, and
 * kind 1 passes them along as callbacks.
 */
public final class ComponentFactory implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 7 have their own case and every other value builds the
     * update controller.
     */
    public final int kind;
    public final MainActivity activity;

    public ComponentFactory(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object connector;
                // Any other manufacturer gets an unsupported connector without touching the vendor
                // SDK classes.
                if (!StringUtils.equalsIgnoreCase(Build.MANUFACTURER, "hisense")) {
                    connector = new UnavailableConnector("UNSUPPORTED", "HISENSE_CONNECTOR_DEVICE_MISMATCH");
                } else {
                    try {
                        final SystemPackageKey systemPackage = HisenseSupport.findSystemPackage(activity);
                        final Context applicationContext = activity.getApplicationContext();
                        final DeviceInfo api;
                        // When the system package is found the bridge talks to it, otherwise the
                        // bundled SDK implementation is used; the version and source strings below
                        // follow the same choice.
                        if (systemPackage != null) {
                            api = new HisenseSystemBridge(Objects.requireNonNull(applicationContext), systemPackage);
                        } else {
                            api = new JarHisenseApi(Objects.requireNonNull(applicationContext));
                        }
                        // Build fields can be null, so they are replaced with empty strings.
                        final String model = Build.MODEL == null ? "" : Build.MODEL;
                        final String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
                        final int sdkInt = Build.VERSION.SDK_INT;
                        // With a package the version is the fixed prefix joined with the package's
                        // own version string; without one it is a fixed SDK version.
                        final String sdkVersion = systemPackage != null
                                ? "hisense-system-api-".concat(systemPackage.version)
                                : "hisense-sdk-1.2.0";
                        final String sdkSource = systemPackage != null ? "SYSTEM_PACKAGE_SDK" : "JAR_SDK";
                        final ActivityAction action = new ActivityAction(14, activity);
                        connector = new HisenseConnector(api, model, hardware, sdkInt, sdkVersion, sdkSource, action);
                    } catch (SecurityException e) {
                        Log.w("SignageHisenseConnector", "Hisense SDK permission check failed.", e);
                        connector = new UnavailableConnector("PERMISSION_MISSING", "HISENSE_SDK_PERMISSION_MISSING");
                    } catch (LinkageError e) {
                        Log.w("SignageHisenseConnector", "Hisense SDK platform linkage failed.", e);
                        connector = new UnavailableConnector("UNSUPPORTED", "HISENSE_SDK_PLATFORM_INCOMPATIBLE");
                    } catch (RuntimeException e) {
                        Log.w("SignageHisenseConnector", "Hisense SDK initialization failed.", e);
                        connector = new UnavailableConnector("TEMPORARILY_UNAVAILABLE", "HISENSE_SDK_INITIALIZATION_FAILED");
                    }
                }
                return connector;
            }
            case 1: {
                // One slot store instance is shared by the slot adapter, RuntimeServices and the
                // bridge.
                final SecureCredentialStore bindingSlots = new SecureCredentialStore(activity);
                // Wraps the store's activeBindingSlot method so the slot adapter receives it as a
                // callable bound to this same store instance.
                final DelegatingAction activeBindingSlot = new DelegatingAction(0, bindingSlots, SecureCredentialStore.class,
                        "activeBindingSlot", "activeBindingSlot()I", 1);
                final ConnectionPool slotAdapter = new ConnectionPool(3, activeBindingSlot);
                final PurgeQuarantineStore host = new PurgeQuarantineStore(activity);
                final PlayerPreferences preferences = activity.getPlayerPreferences();
                final AppUpdateController updateController = (AppUpdateController) activity.sessionLazy.get();
                final DisplayConnector connector = (DisplayConnector) activity.connectorLazy.get();
                final RuntimeServices controlBridge = new RuntimeServices(activity, bindingSlots, preferences, updateController, connector);
                final RequestParser resourceBridge = new RequestParser((DisplayConnector) activity.connectorLazy.get());
                final MediaCache mediaCache = (MediaCache) activity.assetServerLazy.get();
                final NativeVideoController videoController = (NativeVideoController) activity.playerLazy.get();
                final AppUpdateController bridgeUpdateController = (AppUpdateController) activity.sessionLazy.get();
                // Activity methods are passed as references, so the bridge can call them later
                // rather than at build time.
                final DelegatingAction clearWebViewCache = new DelegatingAction(0, activity, MainActivity.class,
                        "clearWebViewCache", "clearWebViewCache()V", 2);
                // Kinds 4 and 5 are passed unevaluated; their effects happen only when the bridge
                // calls invoke on them.
                final ComponentFactory clearUserData = new ComponentFactory(activity, 4);
                final ComponentFactory delayedTask = new ComponentFactory(activity, 5);
                final PersistOrientationRef captureScreenshot = new PersistOrientationRef(1, activity, MainActivity.class,
                        "captureScreenshot", "captureScreenshot(Lkotlin/jvm/functions/Function1;)V", 0);
                return new NativeBridge(slotAdapter, bindingSlots, host, controlBridge, resourceBridge, mediaCache,
                        videoController, bridgeUpdateController, clearWebViewCache, clearUserData, delayedTask,
                        captureScreenshot);
            }
            case 2: {
                return new PlayerPreferences(activity);
            }
            case 3: {
                return new PrefsHolder(activity);
            }
            case 4: {
                // Returns the platform's boolean result of clearing the app's user data.
                return activity.getSystemService(ActivityManager.class).clearApplicationUserData();
            }
            case 5: {
                // Schedules an activity task 50 ms later on the main handler and returns Unit at
                // once, without waiting for it.
                activity.mainHandler.postDelayed(new MainActivityTask(activity, 4), 50L);
                return Unit.INSTANCE;
            }
            case 6: {
                return new MediaCache(activity);
            }
            case 7: {
                final FrameLayout playerViewport = activity.playerViewport;
                if (playerViewport == null) {
                    // Preconditions2.fail throws, so no controller is built without a viewport.
                    Preconditions2.fail("playerViewport");
                    throw null;
                }

                return new NativeVideoController(activity, playerViewport, (MediaCache) activity.assetServerLazy.get());
            }
            // Handles every kind not matched above, including negative values.
            default: {
                return new AppUpdateController(activity, (DisplayConnector) activity.connectorLazy.get());
            }
        }
    }
}
