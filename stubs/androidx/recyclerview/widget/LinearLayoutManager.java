// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: the RecyclerView stand-in lists its items one
// under the other.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
