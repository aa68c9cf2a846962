/*
 * Adapts a SpanSizeCallback into a GridLayoutManager SpanSizeLookup: each getSpanSize call
 * forwards the manager, the original lookup and the position, then converts the returned Number to
 * Int.
 */
package ui.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup

class GridSpanSizeLookup(val adapter: SpanSizeCallback, val manager: GridLayoutManager, val lookup: SpanSizeLookup) : SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return (adapter.getSpanSize(manager, lookup, position) as Number).toInt()
    }

}
