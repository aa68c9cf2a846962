/*
 * Callback through which a picker returns the chosen entries and a string.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import java.util.ArrayList;

public interface ProcessCardAddCallback<T> {

    void onSuccessSelected(ArrayList<T> result, String guidBack);
}
