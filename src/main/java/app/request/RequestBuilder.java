/*
 * Deprecated base for paged list requests built from a Listable page. It holds the current page,
 * the accumulated items and the request tag. send builds a parameter map from the subclass plus
 * the paging fields, chooses a DialogHost and gives a new HttpRequester to the subclass's execute.
 * reset goes back to page 1 and clears the items; advancing the page is left to subclasses.
 */
package app.request;

import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;

import app.crypto.CipherUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public abstract class RequestBuilder<T, Q extends RequestBuilder<T, Q>> {
    public final Type dataType;
    public int page = 1;
    public final ArrayList<T> items = new ArrayList<>();
    public final UiLoadingExt requestParams;
    public final String tag;
    /**
     * Set from the Listable's pageSize and sent as the second paging parameter when paging is on.
     */
    public int sourceId = 0;
    /**
     * When false, send adds neither paging parameter.
     */
    public boolean pagingEnabled = true;

    @Deprecated
    public RequestBuilder(Listable listPage) {
        dataType = listPage.type();
        this.requestParams = listPage.loading();
        listPage.loading().context();
        this.sourceId = listPage.pageSize();
        tag = listPage.method();
    }

    @Deprecated
    public final void send(boolean clearList) {
        HashMap<String, String> params = new HashMap<>();

        // 填充子类特定的参数
        fillParams(this, params);

        if (pagingEnabled) {
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(page));
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(sourceId));
        }

        DialogHost dialogHost;

        // If the loading object also implements DialogHost, it becomes the host. Otherwise the
        // shared default host is used, which only logs errors and never reports itself dead.
        if (requestParams instanceof DialogHost) {
            dialogHost = (DialogHost) requestParams;
        } else {
            dialogHost = DefaultDialogHost.getInstance();
        }

        // Each send gets its own controller bound to the chosen host.
        HttpRequester controller = new HttpRequester(dialogHost);

        // 调用具体的执行请求方法
        execute(controller, params, clearList);
    }

    /**
     * 重置分页状态和列表
     */
    @Deprecated
    public void reset() {
        // Returns to page 1 and drops all accumulated items, so the next send starts the list from
        // its first page.
        page = 1;
        items.clear();
    }

    @Deprecated
    public abstract void fillParams(RequestBuilder<T, Q> builder, HashMap<String, String> params);

    @Deprecated
    public abstract void execute(HttpRequester controller, HashMap<String, String> params, boolean clearList);

    /**
     * 子类可以选择性重写，默认不做任何操作
     */
    @Deprecated
    public void onParamsAdded(String tag, Q builder) {
        // do nothing by default
    }

    /**
     * 子类可以选择性重写，默认不做任何操作
     */
    @Deprecated
    public void onResultHandled(Q builder, boolean clearList) {
        // do nothing by default
    }
}
