// Stand-in for androidx: RecyclerView.ViewHolder, holding its item view.
package unnamed;

import android.view.View;

public final class ViewHolder {
    public View itemView;
}
