/*
 * Binds a plain string row: the text goes into one TextView, and the delete icon and background
 * views are hidden. Its view type comes from the owning TextItemType, which ties this delegate to
 * that row type.
 */
package ui.recycler

import android.view.View
import android.widget.TextView
import app.popup2.EmployeeSelectListener
import com.ixbezo.washsystem.R

class TextItemDelegate(owner: EmployeeSelectListener.TextItemType) : ResultCallback<Any?> {
    val owner: EmployeeSelectListener.TextItemType

    init {
        this.owner = owner
    }

    override val viewType: Int
        get() = owner.viewType

    override fun bind(holder: ItemViewHolder, data: Any?, position: Int) {
        val staffTextView = holder.getView<TextView>(R.id.dlb_fault_item_address)
        // Data must be a non-null String; anything else throws here.
        staffTextView.setText(data as String)
        val deleteView = holder.getView<View>(R.id.imageView)
        // Both views are set to GONE on every bind, so a recycled holder never keeps them visible.
        deleteView.visibility = View.GONE
        val backgroundView = holder.getView<View>(R.id.faultBackgroundView)
        backgroundView.visibility = View.GONE
    }
}
