/*
 * A callback that fills request parameters and receives one parsed result.
 */
package com.ixbezo.washsystem.ui;

import java.util.Map;

public interface OnObjectCome<T>{

    public void onListCome(T result);

    public void setRequestMap(Map<String, Object> params);
}
