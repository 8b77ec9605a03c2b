package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.linkdb.signage.player.MainActivity;

/**
 * The orientation overlay: one focusable choice per orientation, then a close button. A choice is
 * handed to onSelect; close calls onClose. D-pad and OK reach the buttons as ordinary key events.
 */
public final class OrientationSettingsView extends LinearLayout {
    /** The button of the orientation in use when the overlay opened. */
    public Button current;

    public OrientationSettingsView(MainActivity activity, DisplayOrientationPreference selected,
            OnResultCallback onSelect, Function0 onClose) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.argb(220, 7, 19, 30));
        TextView title = new TextView(activity);
        title.setText("Screen orientation");
        title.setTextColor(Color.WHITE);
        title.setTextSize(24.0f);
        title.setGravity(Gravity.CENTER);
        addView(title);
        for (DisplayOrientationPreference value : DisplayOrientationPreference.values()) {
            String name = value.name();
            Button option = addButton(activity, name.charAt(0) + name.substring(1).toLowerCase()
                    + (value == selected ? " (current)" : ""));
            option.setOnClickListener(view -> onSelect.onResult(value));
            if (value == selected) {
                current = option;
            }
        }
        addButton(activity, "Close").setOnClickListener(view -> onClose.invoke());
    }

    private Button addButton(MainActivity activity, String label) {
        Button button = new Button(activity);
        button.setText(label);
        button.setFocusable(true);
        addView(button, new LayoutParams(activity.dpToPx(320), LayoutParams.WRAP_CONTENT));
        return button;
    }
}
