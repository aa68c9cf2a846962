/*
 * Callback with two hooks, one for a BaseResult and one for a loaded HashMap.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public interface ResultCallback<T> {
    void onResultReceived(BaseResult result);
    void onMapLoaded(HashMap map);
}
