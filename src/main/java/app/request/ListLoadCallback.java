/*
 * Adapts list responses into paging steps on an ObjectLoader: pages that are not empty are
 * appended to the loader's items and advance its page counter. The loader is told the paging is
 * finished when a page comes back empty or the request finishes. Errors hand their message to the
 * loader.
 */
package app.request;

import app.util2.StringUtils;

import java.util.List;

public final class ListLoadCallback implements HttpRequester.ListCallback<Object> {
    public final ObjectLoader loader;

    public ListLoadCallback(ObjectLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onError(Exception exception) {
        // Only the message text reaches the loader; the exception itself is dropped.
        String message = exception.getMessage();
        RequestBuilder loader = this.loader;
        loader.onParamsAdded(message, loader);
    }

    @Override
    public final void onFinish() {
        RequestBuilder loader = this.loader;
        // Finishing always reports completion, so the loader stops waiting even if no list
        // arrived.
        loader.onResultHandled(loader, true);
    }

    @Override
    public final void onList(List<Object> list) {
        boolean empty = StringUtils.isListEmpty(list);
        RequestBuilder loader = this.loader;
        // The page counter moves only when data was added, so an empty reply can be retried for
        // the same page.
        if (!empty) {
            loader.items.addAll(list);
            loader.page++;
        }
        // Emptiness doubles as the done flag: a list of 3 items reports false, and an empty or
        // null list reports true.
        loader.onResultHandled(loader, StringUtils.isListEmpty(list));
    }
}
