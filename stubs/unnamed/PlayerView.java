// Stand-in for the media3 player engine's view (media3-ui PlayerView): the frame the video shows in, scaled by
// resizeMode (0 fit, 3 fill, 4 zoom). Nothing is drawn.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public int resizeMode;

    public PlayerView(Context context) {
        super(context);
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }
}
