package app.click;

import android.view.View;

/** Receives the clicks of ESendAdapter's rows: the row's view type, the clicked view and its item. */
public interface ItemClickCallback {
    void onItemChildClick(int viewType, View view, Object data);
}
