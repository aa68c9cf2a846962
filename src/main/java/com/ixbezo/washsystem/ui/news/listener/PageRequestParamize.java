/*
 * Callback contract for putting request parameters into a map for a given paged query object.
 */
package com.ixbezo.washsystem.ui.news.listener;

import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;

import java.util.Map;

public interface PageRequestParamize {
    public void setRequestMap(RawGenericPageTotalQueryer request, Map<String, Object> map);
}
