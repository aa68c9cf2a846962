/*
 * Base fragment that routes screen requests through a lazily created HttpRequester and sets up the
 * title bar from fragment arguments. Each request method builds an empty HashMap and lets the
 * caller's callback fill it through fillParams (or onMapLoaded). It then passes the map to the
 * requester together with a wrapper callback from this package, which adapts the requester's
 * callback interface to the caller's. The wrappers differ in which events they forward: data,
 * errors, completion. The methods also differ in the final boolean they pass to the requester.
 * onCreateView runs the parent chain first and then applies the arguments to the title bar.
 */
package app.base;

import app.crypto.CipherUtil;
import app.util3.MediaUtils;
import app.request.DialogHost;
import app.request.HttpRequester;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.MessageContext;
import com.ixbezo.washsystem.ui.ResultCallback;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public abstract class BaseDataFragment extends LoggingFragment implements MessageContext, DialogHost {
    /**
     * Public and created on first use by getRequestHelper, so code that reads this field directly
     * may see null before that first call.
     */
    public HttpRequester requestHelper;

    // ===================================================================
    // ==================请求相关==========================================
    // ===================================================================

    public final HttpRequester getRequestHelper() {
        // Creates one requester per fragment, bound to this fragment as its message and dialog
        // host; no locking is done, so calls are expected from a single thread.
        if (requestHelper == null) requestHelper = new HttpRequester(this);
        return requestHelper;
    }



    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(CipherUtil.decodeXorUtf8(new byte[] {}));
            // Both a focused view and its window token must exist; with no focused view the method
            // does nothing.
            if (getActivity().getCurrentFocus() != null
                    && getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), 2);
            }
        }
    }

    /**
     * fillParams is called synchronously before the request is sent; the other three methods are
     * reached through ListCallbackWithCleanup or ListCallbackAdapter.
     */
    public interface ListCallback<T> {
        void fillParams(HashMap params);

        // 成功
        void onSuccess(List<T> listData);

        // 失败
        void onError(Exception e);

        // 完成
        void onComplete();
    }

    /**
     * The wrapper used here sends a failure only to the cleanup runnable, not to callback.onError;
     * with a null cleanup a failure has no visible effect. useCache is passed through as given.
     */
    @Deprecated
    public final void requestList(boolean showLoading, Type typeInfo, String pathUrl, ListCallback callback, boolean useCache, Runnable cleanup) {
        HashMap params = new HashMap<>();
        // Params are filled before the request is made, so the map the requester receives already
        // holds the caller's values.
        callback.fillParams(params);
        getRequestHelper().requestList(showLoading, typeInfo, pathUrl, params, new ListCallbackWithCleanup(callback, cleanup), useCache);
    }

    /**
     * Has no error or completion hooks, so wrappers built on it drop those events.
     */
    public interface ObjectCallback<T> {
        void fillParams(HashMap params);

        // 成功
        void onSuccess(T result);

    }

    /**
     * Receives the whole BaseObjectDataResult wrapper rather than its payload, so the caller
     * checks success itself.
     */
    public interface ObjectResultCallback<T> {

        //结果
        void onResult(BaseObjectDataResult<T> result);

        void fillParams(HashMap params);

    }

    /**
     * Adds error and completion hooks; requests taking this type pass failures to onError and
     * finish to onComplete.
     */
    public interface ObjectErrorCallback<T> extends ObjectCallback<T> {

        // 失败
        void onError(Exception e);

        // 完成
        void onComplete();

    }


    /**
     * Typed object request passing true as the requester's final flag; data, errors and finish
     * reach the callback through ObjectErrorForwardCallback.
     */
    @Deprecated
    public final <T> void requestTypedObjectWithError(boolean showLoading, Type typeInfo, String pathUrl, final ObjectErrorCallback<T> callback) {
        HashMap params = new HashMap<>();
        callback.fillParams(params);
        getRequestHelper().requestObject(showLoading, typeInfo, pathUrl, params, new ObjectErrorForwardCallback(callback), true);
    }

    /**
     * 请求一个对象，返回异常时回调onError
     *
     * @param showLoading 是否显示加载框
     * @param pathUrl     请求路径
     * @param callback    回调
     */
    @Deprecated
    public final <T> void requestObjectWithError(boolean showLoading, String pathUrl, ObjectErrorCallback<BaseResult> callback) {
        HashMap params = new HashMap<>();
        callback.fillParams(params);
        // ResultErrorCallback passes every BaseResult to onSuccess whatever its success state, so
        // checking result.result is left to the caller; the final flag is false.
        getRequestHelper().requestResult(showLoading, pathUrl, params, new ResultErrorCallback(callback), false);
    }

    /**
     * 请求一个对象，结果不成功时显示返回的消息
     *
     * @param showLoading 未使用，总是显示加载框
     * @param pathUrl     请求路径
     * @param callback    回调
     */
    public final <T> void requestObjectShowingMessage(boolean showLoading, String pathUrl, ResultCallback<BaseResult> callback) {
        HashMap params = new HashMap<>();
        // Params come from onMapLoaded here rather than fillParams, since ResultCallback is a
        // separate interface.
        callback.onMapLoaded(params);
        getRequestHelper().requestResult(true, pathUrl, params, new HttpRequester.SimpleCallback() {
            @Override
            public void onResult(BaseResult result) {
                // Only a successful result reaches the callback; otherwise the server message is
                // shown with showMessage and the callback is not called.
                if (result.result.isSuccess()) {
                    callback.onResultReceived(result);
                } else {
                    String msg = result.result.message;
                    showMessage(msg);
                }
            }

            // Transport errors end here: neither the callback nor a message is triggered.
            @Override
            public void onError(Exception e) {

            }
        }, false);
    }

    @Deprecated
    public final <T> void requestObject(boolean showLoading, String pathUrl, ObjectCallback<BaseResult> callback) {
        HashMap params = new HashMap<>();
        callback.fillParams(params);
        getRequestHelper().requestResult(showLoading, pathUrl, params, new HttpRequester.SimpleCallback() {
            @Override
            public void onResult(BaseResult result) {
                // Same split as requestObjectShowingMessage, but the failure message uses
                // showLongMessage and a null callback is tolerated.
                if (result.result.isSuccess()) {
                    if (callback != null)
                        callback.onSuccess(result);
                } else {
                    String msg = result.result.message;
                    showLongMessage(msg);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        }, false);
    }

    @Deprecated
    public final  void requestResult(Type typeInfo, String pathUrl, final ObjectResultCallback callback) {
        HashMap params = new HashMap<>();
        callback.fillParams(params);
        // The loading flag is fixed at false; ObjectResultAdapter forwards the result unchanged
        // and drops errors.
        getRequestHelper().requestDataResult(false, typeInfo, pathUrl, params, new ObjectResultAdapter(callback));
    }

    @Deprecated
    public final <T> void requestTypedObjectNoCache(boolean showLoading, Type typeInfo, String pathUrl, final ObjectErrorCallback<T> callback) {
        HashMap params = new HashMap<>();
        callback.fillParams(params);
        // Identical to requestTypedObjectWithError except that the final flag is false.
        getRequestHelper().requestObject(showLoading, typeInfo, pathUrl, params, new ObjectErrorForwardCallbackCopy(callback), false);
    }



    @Deprecated
    public final <T> void requestTypedObject(boolean showLoading, Type typeInfo, String pathUrl, final ObjectCallback<T> callback) {
        HashMap params = new HashMap<>();
        callback.fillParams(params);
        // Only success is forwarded; ObjectForwardCallbackNoError drops errors and finish.
        getRequestHelper().requestObject(showLoading, typeInfo, pathUrl, params, new ObjectForwardCallbackNoError(callback), true);
    }

    @Deprecated
    public final <T> void requestTypedObjectCached(boolean showLoading, Type typeInfo, String pathUrl, final ObjectCallback<T> callback) {
        HashMap params = new HashMap<>();
        callback.fillParams(params);
        // Goes through requestObjectWithMode instead of requestObject; the wrapper likewise
        // forwards only data.
        getRequestHelper().requestObjectWithMode(showLoading, typeInfo, pathUrl, params, new ObjectForwardCallback(callback), true);
    }

    /**
     * 给一个View数组中的每个View分别设置权重，不处于LinearLayout中的View会导致类型转换异常
     *
     * @param views
     * @param weights
     */
    public final void applyWeights(View[] views, int[] weights) {
        // weights must be at least as long as views. With three views and weights {1,2}, an
        // ArrayIndexOutOfBoundsException is thrown at index 2, after the first two views have
        // already been changed.
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            int weight = weights[i];

            // Each view is made visible even when it has no layout params to update.
            v.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();

            if (params != null) {
                params.weight = weight;
                // Setting the params back requests a new layout, so the weight change takes
                // effect.
                v.setLayoutParams(params);
            }
        }
    }

    /**
     * Public alias for getcontext.
     */
    public Context getSafeContext() {
        return getcontext();
    }

    /**
     * API 23 以下缓存并返回宿主Activity作为Context
     *
     * @return
     */
    @Override
    public final Context getcontext() {
        // From API 23 the fragment's own getContext is used. Below that, the host activity is read
        // once and cached in hostActivity, so later calls return it even once getActivity yields
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.getContext();
        } else {
            if (hostActivity == null) {
                hostActivity = getActivity();
            }
            return hostActivity;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent chain runs first; LoggingFragment registers this fragment with EventBus
        // there.
        View resultView = super.onCreateView(inflater, container, savedInstanceState);
        // arguments is null-checked at each read; with no arguments the mode is off and both
        // titles are empty strings.
        boolean isSecondMode = arguments != null && arguments.getBoolean(EXTRA_MODE_KEY, false);
        CellTitleBar cellTitleBar = getTitleBar();
        String title = arguments == null ? "" : arguments.getString(CipherUtil.decodeXorUtf8(new byte[] {}));
        String modeTitle = arguments == null ? "" : arguments.getString(CipherUtil.decodeXorUtf8(new byte[] {}));
        if (arguments != null && arguments.getBoolean(CipherUtil.decodeXorUtf8(new byte[] {}))) {
            if (cellTitleBar != null)
                cellTitleBar.showUserInfo();
        }
        // The argument title wins; an empty title falls back to getExtraValue, and if both are
        // empty the subtitle is left unchanged.
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(getExtraValue())) {
                if (cellTitleBar != null)
                    cellTitleBar.setSubtitle(getExtraValue());
            }
        } else {
            if (cellTitleBar != null)
                cellTitleBar.setSubtitle(title);
        }
        // Second mode shows the back icon and the title view, and replaces the title text only
        // when modeTitle is non-empty; otherwise isSpecialFragment alone decides whether the back
        // icon is shown.
        if (isSecondMode) {
            if (cellTitleBar != null) {
                cellTitleBar.backIcon.setVisibility(View.VISIBLE);
                cellTitleBar.titleView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(modeTitle))
                    cellTitleBar.titleView.setText(modeTitle);
            }
        } else if (isSpecialFragment()) {
            if (cellTitleBar != null)
                cellTitleBar.backIcon.setVisibility(View.VISIBLE);
        }

        return resultView;
    }
}
