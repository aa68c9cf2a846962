/*
 * Callback that binds one list item's data to its view.
 */
package app.ui.adapter;

import android.view.View;

import java.util.HashMap;

public interface ItemBinder<T> {
    void bindItemView(int position, View view, T item, HashMap<String, View> extra, String tag);
}
