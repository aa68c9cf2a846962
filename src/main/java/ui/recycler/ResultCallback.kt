/*
 * Binds data of one view type into a recycler row at a position.
 */
package ui.recycler

interface ResultCallback<T> {

    val viewType: Int

    fun bind(holder: ItemViewHolder, data: T, position: Int)
}
