/*
 * Grid item decoration that makes every gap between neighbouring columns equal spacing, leaves no
 * side margin at the outer columns, puts top spacing only on the first row and puts bottom spacing
 * under every item.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.span_count = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.span_count;
        int column = childAdapterPosition % spanCount;
        int spacing = this.spacing;
        // Example with spanCount 3 and spacing 30: the columns get left/right 0/20, 10/10 and
        // 20/0, so each inner gap totals 30. A spanCount of 0 makes the modulo above throw.
        outRect.left = (column * spacing) / spanCount;
        outRect.right = spacing - (((column + 1) * spacing) / spanCount);
        if (childAdapterPosition < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }

    public final int span_count;
}
