package unnamed;

import java.util.Set;

/**
 * The bridge methods still served while the purge quarantine is active: those the page needs to
 * finish a local purge, read its state and report.
 */
public final class PurgeAllowlist {
    public static final Set METHODS = Keys.setOf(new String[]{"readPurgeQuarantine", "writePurgeQuarantine",
            "clearCredential", "verifyCredentialCleared", "clearMediaCache", "cancelMediaCacheStage",
            "cancelAppUpdateStage", "stopNativeVideo", "readNativeVideoStatus", "reportStartupFailure",
            "getRuntimeInfo", "getMonotonicTime", "reloadPlayer"});

    private PurgeAllowlist() {}
}
