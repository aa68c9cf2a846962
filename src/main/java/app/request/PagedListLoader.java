/*
 * Loads paged lists whose reply carries a total count, using a RequestCallback of kind 0. That
 * callback reads this loader back out of the MultiResultCallback it is given. The callback stores
 * the total and appends items, and isLoadComplete compares the item count against that total to
 * decide when paging ends. reset clears the base loader state plus the total and extra items.
 */
package app.request;

import app.zalritix.MultiResultCallback;
import com.ixbezo.washsystem.listener.Listable;
import app.task.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public abstract class PagedListLoader<T> extends RequestBuilder<T, PagedListLoader<T>> {

    /**
     * Total item count from the last reply; 0 means none reported yet or none exist.
     */
    public int total = 0;

    /**
     * Set by RequestCallback to whether the reported total was 0 on a reply with items; reset does
     * not change it.
     */
    public boolean noTotal = true;

    /**
     * Cleared on reset; nothing in this class adds to it.
     */
    public final ArrayList<T> extraItems = new ArrayList<>();

    public PagedListLoader(Listable listPage) {
        super(listPage);
    }

    @Override
    @Deprecated
    public final void execute(HttpRequester httpRequester, HashMap params, boolean showDialog) {
        boolean withDialog = showDialog && requestParams != null;
        // The loader rides inside the MultiResultCallback, which is how RequestCallback's kind 0
        // branch finds it again.
        MultiResultCallback callback = new MultiResultCallback(this, 2);
        HttpRequest httpRequest = httpRequester.buildRequest(tag, params, true);
        // The requester is passed as the target so the callback can check that its host is still
        // alive before touching the loader.
        new RequestHelper<>(httpRequest).requestWithLoading(new RequestCallback(httpRequester, dataType, callback, 0), withDialog ? httpRequester.host.getDialogController() : null, null);
    }

    /**
     * With total 25, complete is false at 20 items and true at 25 or more; a total of 0 counts as
     * not complete unless paging is on and noTotal is set.
     */
    @Deprecated
    public final boolean isLoadComplete() {
        boolean pagingEnabled = this.pagingEnabled;
        ArrayList<T> items = this.items;
        if (pagingEnabled) {
            // A paged list whose server reports no total counts as complete at once.
            if (noTotal) {
                return total == 0;
            }
            return total != 0 && items.size() >= total;
        }
        return total != 0 && items.size() >= total;
    }

    @Override
    @Deprecated
    public final void reset() {
        // The base reset runs first; only total and extraItems are cleared here.
        super.reset();
        this.total = 0;
        this.extraItems.clear();
    }
}
