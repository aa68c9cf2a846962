/*
 * Turns a request key and a raw parameter map into an HttpRequest tied to the host's lifecycle and
 * cancel tag, then starts it through RequestHelper with a callback wrapper that matches the
 * expected result shape. buildRequest is the first step of every request method here. The methods
 * differ only in the wrapper they pass and, for requestObjectWithMode, in letting the caller pick
 * a secure or plain request. The host supplies the loading dialog controller only when showDialog
 * is set; otherwise null is passed and no dialog is tied to the call.
 */
package app.request;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import app.task.RequestHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public final class HttpRequester {

    /**
     * Supplies the lifecycle owner, cancel tag and dialog controller for every request this
     * instance builds.
     */
    public final DialogHost host;

    /**
     * Receives a single parsed object; onFinish lets the caller end loading state apart from
     * onData.
     */
    public interface DataCallback<T> {
        void onError(Exception exception);

        void onData(T data);

        void onFinish();
    }

    /**
     * Receives a parsed list; ListLoadCallback uses it to append pages into a loader.
     */
    public interface ListCallback<T> {
        void onError(Exception exception);

        void onFinish();

        void onList(List<T> list);
    }

    /**
     * Receives the whole wrapped result rather than just its data, so the caller can read the
     * status itself.
     */
    public interface ResultCallback<T> {
        void onError(Exception exception);

        void onResult(BaseObjectDataResult<T> result);
    }

    /**
     * Receives only the status result, for calls whose response carries no data payload.
     */
    public interface SimpleCallback {
        void onError(Exception exception);

        void onResult(BaseResult result);
    }

    public HttpRequester(DialogHost host) {
        this.host = host;
    }

    /**
     * Builds but does not start a request; callers such as PagedListLoader use it directly when
     * they need their own callback.
     */
    @Deprecated
    public final HttpRequest buildRequest(String requestKey, HashMap params, boolean secure) {
        HttpRequest httpRequest;
        // The secure flag chooses between the two HttpRequest factory variants; every request
        // method except requestObjectWithMode passes true.
        if (secure) {
            httpRequest = HttpRequest.newSecure();
        } else {
            httpRequest = HttpRequest.newPlain();
        }
        DialogHost host = this.host;
        // Binding to the host lifecycle comes before the tag and parameters are set, so every
        // request built here is tied to the screen that issued it.
        httpRequest.bindLifecycle(host.getHostLifecycleOwner());
        String cancelTag = host.getCancelTag();
        // A null cancel tag leaves the request's default tag in place.
        if (cancelTag != null) {
            httpRequest.tag = cancelTag.toString();
        }
        httpRequest.setRequestKey(requestKey);
        Map<String, String> map = httpRequest.params;
        // The raw map is read as having String keys; a key of any other type makes this loop throw
        // ClassCastException.
        for (String key : (Set<String>) params.keySet()) {
            Object value = params.get(key);
            // Null values become empty strings and others use toString, so {"page": 2, "name":
            // null} is sent as page="2", name="".
            map.put(key, value == null ? "" : value.toString());
        }
        return httpRequest;
    }

    /**
     * Secure request whose response is handed to SimpleCallback through BaseResultCallback;
     * showErrors is passed on to that wrapper.
     */
    @Deprecated
    public final void requestResult(boolean showDialog, String requestKey, HashMap params, SimpleCallback callback, boolean showErrors) {
        HttpRequest httpRequest = buildRequest(requestKey, params, true);
        // The third helper argument is always null in this class.
        new RequestHelper<>(httpRequest).requestWithLoading(new BaseResultCallback(this, showErrors, callback), showDialog ? host.getDialogController() : null, null);
    }

    /**
     * Secure request whose parsed list of the given Type goes to ListCallback through
     * ListResultCallback.
     */
    @Deprecated
    public final void requestList(boolean showDialog, Type type, String requestKey, HashMap params, ListCallback callback, boolean showErrors) {
        HttpRequest httpRequest = buildRequest(requestKey, params, true);
        new RequestHelper<>(httpRequest).requestWithLoading(new ListResultCallback(this, type, showErrors, callback), showDialog ? host.getDialogController() : null, null);
    }

    /**
     * Secure request whose single parsed object of the given Type goes to DataCallback through
     * ObjectDataCallback.
     */
    @Deprecated
    public final void requestObject(boolean showDialog, Type type, String requestKey, HashMap params, DataCallback callback, boolean showErrors) {
        HttpRequest httpRequest = buildRequest(requestKey, params, true);
        new RequestHelper<>(httpRequest).requestWithLoading(new ObjectDataCallback(this, type, showErrors, callback), showDialog ? host.getDialogController() : null, null);
    }

    /**
     * Takes no showErrors flag, unlike the other variants; the ResultCallback gets the full
     * BaseObjectDataResult.
     */
    @Deprecated
    public final void requestDataResult(boolean showDialog, Type type, String requestKey, HashMap params, ResultCallback callback) {
        HttpRequest httpRequest = buildRequest(requestKey, params, true);
        new RequestHelper<>(httpRequest).requestWithLoading(new ObjectResultCallback(this, type, callback), showDialog ? host.getDialogController() : null, null);
    }

    /**
     * The only variant where the caller chooses secure or plain; the response goes through
     * RawResponseCallback.
     */
    @Deprecated
    public final void requestObjectWithMode(boolean showDialog, Type type, String requestKey, HashMap params, DataCallback callback, boolean secure) {
        HttpRequest httpRequest = buildRequest(requestKey, params, secure);
        new RequestHelper<>(httpRequest).requestWithLoading(new RawResponseCallback(this, type, callback), showDialog ? host.getDialogController() : null, null);
    }

    /**
     * Same inputs as requestList, but the response is parsed by NewListResultCallback instead of
     * ListResultCallback.
     */
    @Deprecated
    public final void requestListData(boolean showDialog, Type type, String requestKey, HashMap params, ListCallback callback, boolean showErrors) {
        HttpRequest httpRequest = buildRequest(requestKey, params, true);
        new RequestHelper<>(httpRequest).requestWithLoading(new NewListResultCallback(this, type, showErrors, callback), showDialog ? host.getDialogController() : null, null);
    }
}
