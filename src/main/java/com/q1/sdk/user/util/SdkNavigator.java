/*
 * Static helpers of the user pages. The screenshot path lays out a dialog's decor view if needed,
 * draws it into an ARGB_8888 bitmap and hands the bitmap to BitmapSaver.saveBitmapToGallery.
 */
package com.q1.sdk.user.util;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.UserWindows;

/**
 * Page helpers of the user pages: close the free-visitor hint, screenshot a page, size a grid.
 */
public class SdkNavigator {

    public static void dismiss() {
        UIManager.getInstance().release(UserWindows.visitorFreeHint);
    }

    /**
     * Saves what the dialog shows to the gallery (e.g. a new account and its password).
     */
    public static boolean saveScreenshot(Dialog dialog) {
        View view = dialog.getWindow().getDecorView();
        if (view.getWidth() == 0) {
            // not laid out yet (called while the page is built): lay it out at screen width
            int width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
            // AT_MOST lets the page stay narrower than the screen; the height is UNSPECIFIED so
            // the whole content fits, however tall it is.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Checked again because measuring can still give zero, e.g. for an empty view, and
        // createBitmap rejects a zero size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return BitmapSaver.saveBitmapToGallery(dialog.getContext(), bitmap);
    }

    /**
     * At most maxColumns per row; fewer items use fewer columns, none hides the grid.
     */
    public static void setupGridView(int maxColumns, GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With a max of 4, 3 items give 3 columns and 10 give 4; 0 items give 1 column while the
        // grid is hidden, since max(1, ...) keeps the column count positive.
        gridView.setNumColumns(Math.max(1, Math.min(count, maxColumns)));
        gridView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }
}
