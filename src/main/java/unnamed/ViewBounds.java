/*
 * Stores a view's left and top offsets, filled by readFrom from a holder's item view, and maps the
 * top value to a flag through toPlatformFlag.
 */
package unnamed;

import android.view.View;

public final class ViewBounds {
    public ViewBounds(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public ViewBounds() {}

    public int left;

    public int top;

    /**
     * Only six top values map to a flag, e.g. 42 gives 16 and 22 gives 1073741824; any other
     * value, including 0, gives 0.
     */
    public int toPlatformFlag() {
        switch (top) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 29:
                return 12;
            case 42:
                return 16;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            default:
                return 0;
        }
    }

    public void readFrom(ViewHolder context) {
        final View view = context.itemView;
        left = view.getLeft();
        top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
