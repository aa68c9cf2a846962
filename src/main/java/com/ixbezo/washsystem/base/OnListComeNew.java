/*
 * Callback for a list request: fill request parameters, then receive a list, an error, or no data.
 */
package com.ixbezo.washsystem.base;

import java.util.List;
import java.util.Map;

public interface OnListComeNew<T> {
    void setRequestMap(BSFragment bsFragment, Map<String, Object> requestMap);
    void onListCome(List<T> data);
    void onErrorHappen(Exception e);
    void onNoListDataCome();
}
