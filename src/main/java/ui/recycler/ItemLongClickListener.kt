/*
 * Long-click handler for one item holder, built from the same state and holder as
 * ItemClickListener; it returns false whether or not state.listener is set.
 */
package ui.recycler

import android.view.View

class ItemLongClickListener(val state: CraftIndexComparator, val holder: ItemViewHolder) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        if (state.listener != null) {
            holder.getAdapterPosition()
            state.items.size
            // Long clicks are never consumed
            return false
        }
        return false
    }
}
