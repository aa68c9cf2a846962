/*
 * RecyclerView holder that keeps its root view and a per-id cache of child views, so binders can
 * fetch children many times without repeating the lookup.
 */
package ui.recycler

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
    val views: SparseArray<View>
    val rootView: View

    init {
        views = SparseArray<View>()
        rootView = convertView
    }

    // Looks the view up once and caches it by id
    fun <T : View> getView(resId: Int): T {
        var view: View? = views.get(resId)
        if (view == null) {
            // A null result is stored too, so that id is searched again on the next call. The
            // unchecked cast fails at the caller if T does not match.
            view = rootView.findViewById(resId)
            views.put(resId, view)
        }
        return view as T
    }

    companion object {
        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
