package com.ixbezo.washsystem.ui.login.listener;

import android.view.View;

import java.util.HashMap;

/**
 * Click callback that carries the view type, the clicked view, the item of type T, related views
 * by key and one extra string.
 */
public interface ClickInteract<T>{
    /**回调数据
     * @param viewType type
     * @param v view
     * @param data data
     * @param dataMap map
     */
    void onViewClick(int viewType, View v, T data, HashMap<String,View> dataMap, String other);
}
