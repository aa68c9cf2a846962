/*
 * Loads list pages for a Listable through HttpRequester.requestList, with ListLoadCallback feeding
 * each reply back into this loader's items and page state.
 */
package app.request;

import com.ixbezo.washsystem.listener.Listable;

import java.util.HashMap;

@Deprecated
public abstract class ObjectLoader<T> extends RequestBuilder<T, ObjectLoader<T>> {
    public ObjectLoader(Listable listPage) {
        super(listPage);
    }

    @Override
    @Deprecated
    public final void execute(HttpRequester httpRequester, HashMap params, boolean showDialog) {
        // A dialog is shown only when the caller asks for one and requestParams is set; errors are
        // never shown by the requester here.
        boolean withDialog = showDialog && requestParams != null;
        ListLoadCallback callback = new ListLoadCallback(this);
        httpRequester.requestList(withDialog, dataType, tag, params, callback, false);
    }
}
