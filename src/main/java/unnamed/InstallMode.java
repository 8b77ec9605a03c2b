package unnamed;

/** How an update is installed; key is what the update-state store keeps as "backend". */
public enum InstallMode {
    PACKAGE_INSTALLER("PACKAGE_INSTALLER"),
    HISENSE_SYSTEM_API("HISENSE_SYSTEM_API");

    public final String key;

    InstallMode(String key) {
        this.key = key;
    }
}
