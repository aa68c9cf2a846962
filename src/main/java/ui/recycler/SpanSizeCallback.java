/*
 * Answers how many grid spans the item at a position occupies.
 */
package ui.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeCallback {

    int getSpanSize(GridLayoutManager manager, GridLayoutManager.SpanSizeLookup lookup, int position);
}
