/*
 * Receives the items chosen in a picker dialog such as ClientPickerDialog.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import java.util.ArrayList;

/** 选中后回调：返回选中的对象列表。 */
public interface SelectionCallback<T> {
    void onSelected(ArrayList<T> selected);
}
