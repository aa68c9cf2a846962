/*
 * Click handler for one item holder; it reports the selected data position to the outer
 * controller's callback and then closes that controller.
 */
package ui.recycler

import android.view.View

class ItemClickListener(val state: CraftIndexComparator, val holder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if (state.listener != null) {
            // Positions passed on do not count the header items
            var SelectedPosition = holder.getAdapterPosition() - state.items.size
            var itemListener = state.listener!!
            var controller = itemListener.outer
            var listener = controller.callback
            listener?.onItemSelected(SelectedPosition, itemListener.adapter.posDatas[SelectedPosition])
            // The controller is dismissed even when callback is null, but nothing happens at all
            // when state.listener is null.
            controller.dismiss()
        }
    }

}
