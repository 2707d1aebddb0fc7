// Stand-in for androidx.recyclerview.widget.GridLayoutManager: the RecyclerView stand-in lays its items out
// spanCount to a row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A span count below 1 is stored as given, whereas androidx throws
        // IllegalArgumentException.
        this.spanCount = spanCount;
    }
}
