/*
 * Records how a package-installer session ended in the stored update state. When the matching
 * action arrives, it loads the saved update record through ConnectionPool and acts only when that
 * record uses the PACKAGE_INSTALLER backend and has the session id carried by the intent. Success
 * is stored as SUCCEEDED, and anything else as FAILED with an error code, each stamped with the
 * current time as an ISO-8601 instant, before the new record is saved back.
 */
package ch.linkdb.signage.player;

import unnamed.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.time.Instant;
import java.util.Objects;

import unnamed.ConnectionPool;
import unnamed.InstallMode;
import unnamed.Preconditions2;
import unnamed.UpdateRecord;

public final class AppUpdateStatusReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // These calls serve as null checks: a null argument throws NullPointerException before any
        // work is done.
        context.getClass();
        intent.getClass();

        if(!Intrinsics.areEqual(intent.getAction(), "ch.linkdb.signage.player.APP_UPDATE_STATUS")) {
            return;
        }

        // A missing status extra defaults to STATUS_FAILURE, which has no case of its own in the
        // switch, so it is stored with the generic install-failed code.
        int status = intent.getIntExtra(
            PackageInstaller.EXTRA_STATUS,
            PackageInstaller.STATUS_FAILURE
        );

        ConnectionPool connectionPool =
            new ConnectionPool(Objects.requireNonNull(context.getApplicationContext()));

        UpdateRecord current = connectionPool.loadUpdateState();

        if(current == null) {
            return;
        }
        if(current.backend != InstallMode.PACKAGE_INSTALLER) {
            return;
        }

        // Broadcasts for other sessions are ignored; for example, with stored session 42 and an
        // intent carrying 17 or no id (-1), the record stays unchanged.
        int sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);

        if(sessionId != current.sessionId) {
            return;
        }

        UpdateRecord updated;

        if(status == PackageInstaller.STATUS_SUCCESS) {
            String finishedAt = Instant.now().toString();
            finishedAt.getClass();
            updated = UpdateRecord.withState(
                current,
                "SUCCEEDED",
                finishedAt,
                null
            );
        } else if(status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // A pending user action is stored as a final failure; this handler launches no
            // confirmation screen.
            String finishedAt = Instant.now().toString();
            finishedAt.getClass();
            updated = UpdateRecord.withState(
                current,
                "FAILED",
                finishedAt,
                "APP_UPDATE_USER_ACTION_REQUIRED"
            );
        } else {
            String finishedAt = Instant.now().toString();
            finishedAt.getClass();
            // Applies to STATUS_FAILURE and to any status not listed below.
            String code = "APP_UPDATE_INSTALL_FAILED";
            switch(status) {
                case PackageInstaller.STATUS_FAILURE_BLOCKED:
                    code = "APP_UPDATE_BLOCKED";
                    break;
                case PackageInstaller.STATUS_FAILURE_ABORTED:
                    code = "APP_UPDATE_ABORTED";
                    break;
                case PackageInstaller.STATUS_FAILURE_INVALID:
                    code = "APP_UPDATE_INVALID";
                    break;
                case PackageInstaller.STATUS_FAILURE_CONFLICT:
                    code = "APP_UPDATE_CONFLICT";
                    break;
                case PackageInstaller.STATUS_FAILURE_STORAGE:
                    code = "APP_UPDATE_STORAGE";
                    break;
                case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                    code = "APP_UPDATE_INCOMPATIBLE";
                    break;
                case PackageInstaller.STATUS_FAILURE_TIMEOUT:
                    code = "APP_UPDATE_TIMEOUT";
                    break;
                default:
                    break;
            }
            updated = UpdateRecord.withState(
                current,
                "FAILED",
                finishedAt,
                code
            );
        }

        // If saving fails, the stored record keeps its previous state.
        try {
            connectionPool.saveUpdateState(updated);
        } catch(Throwable error) {
            // Receiver state persistence must not crash the handler.
        }
    }
}
