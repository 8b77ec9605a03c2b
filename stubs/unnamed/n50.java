// Stand-in for androidx: RecyclerView.ViewHolder, holding its item view.
package unnamed;

import android.view.View;

public final class n50 {
    public final View a;

    public n50(View itemView) {
        this.a = itemView;
    }
}
