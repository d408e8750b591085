/*
 * Gives every card an 8 dp gap on its left and top, a right gap only in the last column, and a
 * bottom gap only in the last row, working these out from the adapter's item count and the grid's
 * span count.
 */
package ellaro;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the cards of a grid.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final RecyclerView.Adapter adapter;
    public final int spanCount;

    public GridSpacingDecoration(RecyclerView.Adapter adapter, int spanCount) {

        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int position = lp.getViewLayoutPosition();

        // Converts 8 dp to pixels; at a display density of 2.0 this gives 16 px.
        final int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F,
                view.getContext().getResources().getDisplayMetrics());
        // Only the items of the last row get a bottom padding
        final int bottomPaddingPx =
                (position / spanCount == (adapter.getItemCount() - 1) / spanCount) ? paddingPx : 0;

        // With spanCount 3, positions 2 and 5 end a row and get a right gap, while a short last
        // row such as position 6 alone gets none.
        outRect.set(paddingPx, paddingPx,
                (position + 1) % spanCount == 0 ? paddingPx : 0,
                bottomPaddingPx);
    }
}
