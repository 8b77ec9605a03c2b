package unnamed;

import android.content.Context;

/**
 * The services behind getRuntimeInfo and getCapabilities: the activity, the credential store, the
 * orientation settings, the update controller that answers for device administration, and the
 * display connector.
 */
public final class RuntimeServices {
    public final Context context;
    public final SecureCredentialStore credentialStore;
    public final PlayerPreferences orientationSettings;
    public final AppUpdateController deviceAdmin;
    public final DisplayConnector displayConnector;

    public RuntimeServices(Context context, SecureCredentialStore credentialStore, PlayerPreferences orientationSettings, AppUpdateController deviceAdmin, DisplayConnector displayConnector) {
        this.context = context;
        this.credentialStore = credentialStore;
        this.orientationSettings = orientationSettings;
        this.deviceAdmin = deviceAdmin;
        this.displayConnector = displayConnector;
    }
}
