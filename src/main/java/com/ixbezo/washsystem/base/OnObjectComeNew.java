/*
 * Callback that fills request parameters, then receives one result object.
 */
package com.ixbezo.washsystem.base;

import java.util.Map;

public interface OnObjectComeNew<T> {
    void setRequestMap(BSFragment bsFragment, Map<String, Object> requestMap);
    void onListCome(T data);
}
