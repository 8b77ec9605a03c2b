package unnamed;

import android.content.Intent;

import ch.linkdb.signage.player.MainActivity;

/**
 * An action on the player activity handed to a connector. Kind 14 brings the player to the front,
 * for when the TV is switched to the input that shows it.
 */
public final class ActivityAction implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityAction(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        return Unit.INSTANCE;
    }
}
