/*
 * Callback contract for paged query results: success with a list and refresh flag, or an error
 * message.
 */
package com.quatatia;

import com.ixbezo.washsystem.http.RawQueryGenericPageQueryer;

import java.util.ArrayList;

public interface DataResultHandler<T> {
    void _onSuccess(ArrayList<T> list, RawQueryGenericPageQueryer query, boolean isRefresh);
    void _onError(String mes, RawQueryGenericPageQueryer query);
    boolean isAddMockAll();

}
