/*
 * Lets a MainActivity method be passed where a one-argument callback is expected, with kind
 * choosing which method runs.
 */
package unnamed;

import ch.linkdb.signage.player.MainActivity;

/**
 * A MainActivity method taking one argument: kind 0 is captureScreenshot(callback), kind 1
 * persistOrientationSelection(orientation).
 */
public final class PersistOrientationRef extends BoundReference implements OnResultCallback {
    public final int kind;

    public PersistOrientationRef(int arity, Object receiver, Class owner, String name, String signature, int kind) {
        super(arity, receiver, owner, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object onResult(Object value) {
        // The receiver kept by the base reference must be a MainActivity, or the cast fails.
        MainActivity activity = (MainActivity) this.receiver;
        // Any kind other than 0 takes the orientation branch.
        if (this.kind == 0) {
            activity.captureScreenshot((OnResultCallback) value);
        } else {
            activity.persistOrientationSelection((DisplayOrientationPreference) value);
        }
        // Neither method yields a value, so the callback always returns Unit.
        return Unit.INSTANCE;
    }
}
