/*
 * Base activity that wraps a lazily created HttpRequester with loading helpers and handles
 * automatic re-login. The load methods follow one order: build a fresh HashMap, let the caller's
 * callback fill it with request parameters, then pass it to the requester with an adapter that
 * forwards results back. The helpers differ in which requester method they call, whether messages
 * go through showMessage, and which failure hooks reach the caller. An AutoLoginWhenOutDate event
 * arriving while this activity is on top of the task schedules a re-login. On success, that
 * re-login replaces the stored user and posts a LabelHolder event carrying the event's tag.
 */
package com.ixbezo.washsystem.ui.base;

import callback.ResponseCallback;

import app.request.DialogHost;

import app.request.HttpRequest;

import app.request.HttpRequester;

import app.task.RequestHelper;

import app.util3.DeviceInfo2;

import app.util3.UserSession;

import app.crypto.CipherUtil;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.AutoLoginWhenOutDate;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.LoginEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLoadingEnjectActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DialogHost, com.ixbezo.washsystem.ui.UIInteract {


    @Deprecated
    public interface ListCallback<T> {
        /**
         * fillParams receives the empty map that becomes the request parameters; onListLoaded gets
         * the parsed list.
         */
        void fillParams(HashMap mParams);

        void onListLoaded(List<T> list);
    }

    public interface LoadingCallback<T> {
        /**
         * fillParams is called before sending to fill the empty request map; onResult later gets
         * the parsed object.
         */
        void fillParams(HashMap mParams);

        void onResult(T result);
    }

    public interface ObjectDataCallback<T> extends LoadingCallback<T> {
        /**
         * Used by the ObjectDataCallback overload of loadObjectData: onException gets request
         * errors, and onFailed fires when the server result is not a success.
         */
        void onException(Exception exception);

        void onFailed();
    }

    public interface ListWithParamsCallback<T> {
        void fillParams(HashMap mParams);

        void onListLoaded(List<T> list);
    }

    public interface FailureCallback {
        /**
         * Called without details; the exception is not passed on by ListWithErrorForwarder.
         */
        void onFailure();
    }

    public interface ObjectCallback<T> extends LoadingCallback<T> {
    }

    public interface OnObjectCome<T> extends LoadingCallback<T> {
    }

    public interface LoadCallback<T> extends ObjectDataCallback<T> {
    }

    public interface RequestListener<T> extends ObjectDataCallback<T> {
    }

    public interface DataLoadCallback<T> extends ListCallback<T> {
    }

    public interface DirectListCallback<T> extends ListWithParamsCallback<T> {
    }

    public interface CommonRequestCallback<T> extends ResultCallback<T> {
    }

    /**
     * Used by the second loadObjectDataWithNoToast. setRequestMap fills the parameters and also
     * receives this activity. onListCome(data) fires on success, the no-argument onListCome fires
     * on an unsuccessful result, and onError fires on request errors.
     */
    public interface OnObjectComeWithError<T> {
        void onListCome(T data);

        void onListCome();

        void onError(Exception e);

        void setRequestMap(BaseLoadingEnjectActivity context, Map<String, Object> requestMap);
    }

    /**
     * Receives the whole response envelope, so the caller inspects status and message itself.
     */
    public interface RawResultCallback<T> {

        void onResult(BaseObjectDataResult<T> result);

        void fillParams(HashMap mParams);
    }

    /**
     * Stays null until getNetworkDelegate first runs, so code should use the getter rather than
     * the field.
     */
    private HttpRequester mNetworkDelegate;

    @Override
    public void setOnclick(int... ids) {
        // Ids with no matching view are skipped. Each view that is found becomes focusable and
        // gets this activity as both click and focus listener.
        for (int i = 0; i < ids.length; i++) {
            View view = findViewById(ids[i]);
            if (view != null) {
                view.setOnClickListener(this);
                view.setFocusable(true);
                view.setOnFocusChangeListener(this);
            }
        }
    }

    public HttpRequester getNetworkDelegate() {
        if (mNetworkDelegate == null) {
            mNetworkDelegate = new HttpRequester(this);
        }
        return mNetworkDelegate;
    }

    @Deprecated
    public <T> void loadDataNoPage(boolean isPostRequest, Type type, String url, final ListCallback<T> callback) {
        loadDataNoPage(isPostRequest, type, url, callback, true);
    }

    /**
     * Errors go to ListResultForwarder, whose onError is empty, so the caller only hears about
     * lists that arrive. withToast is passed straight to requestListData.
     */
    public <T> void loadDataNoPage(boolean isPostRequest, Type type, String url, final ListCallback<T> callback, boolean withToast) {
        final HashMap params = new HashMap();
        if (callback != null) {
            callback.fillParams(params);
        }
        HttpRequester.ListCallback cb = new ListResultForwarder(callback);

        getNetworkDelegate().requestListData(isPostRequest, type, url, params, cb, withToast);
    }

    @Deprecated
    public <T> void loadDirectList(boolean isPostRequest, Type type, String url, final ListWithParamsCallback<T> callback, boolean isToast) {
        loadDirectList_new(isPostRequest, type, url, callback, isToast, null);
    }

    @Deprecated
    public <T> void loadDirectList(boolean isPostRequest, Type type, String url, final ListWithParamsCallback<T> callback, boolean isToast,FailureCallback failureCallback) {
        loadDirectList_new(isPostRequest, type, url, callback, isToast, failureCallback);
    }

    public <T> void loadDirectList_new(boolean isPostRequest,
                                   Type type, String url,
                                   final ListWithParamsCallback<T> callback,
                                   boolean isToast,
                                   FailureCallback failureCallback) {

        // The callback fills a separate map that is then copied in, so the map it sees is not the
        // object that is sent.
        final HashMap params = new HashMap();
        if (callback != null) {
            HashMap mParams = new HashMap();
            callback.fillParams(mParams);
            params.putAll(mParams);
        }

        getNetworkDelegate()
                .requestList(
                        isPostRequest,
                        type,
                        url,
                        params,
                        new ListWithErrorForwarder(callback, failureCallback),
                        isToast
                );
    }

    public <T> void loadRawObjectData(boolean isPostRequest, Type type, String url, final LoadingCallback<T> callback) {
        loadRawObjectData(isPostRequest, type, url, callback, true);
    }

    public <T> void loadRawObjectData(boolean isPostRequest, Type type, String url, final LoadingCallback<T> callback, boolean toast) {
        final HashMap params = new HashMap();
        if (callback != null) {
            callback.fillParams(params);
        }
        // Uses requestObjectWithMode, unlike loadObjectData, which uses requestObject.
        // RawObjectForwarder passes data on and drops errors.
        HttpRequester.DataCallback cb = new RawObjectForwarder(callback);

        getNetworkDelegate().requestObjectWithMode(isPostRequest, type, url, params, cb, toast);
    }

    public <T> void loadObjectDataWithNoToast(boolean isPostRequest, Type type, String url, final LoadingCallback<T> callback) {
        HashMap mParams = new HashMap();
        if (callback != null) {
            callback.fillParams(mParams);
        }
        HttpRequester.DataCallback cb = new ObjectNoToastForwarder(callback);

        // Same flow as the LoadingCallback form of loadObjectData, but passes false instead of
        // true as the last requestObject argument.
        getNetworkDelegate().requestObject(isPostRequest, type, url, mParams, cb, false);

    }

    /** Errors and failed results go to the callback only, no toast. */
    public <T> void loadObjectDataWithNoToast(boolean isPostRequest, Type type, String url, final OnObjectComeWithError<T> callback) {
        final HashMap params = new HashMap();
        if (callback != null) {
            callback.setRequestMap(this, params);
        }
        getNetworkDelegate().requestDataResult(isPostRequest, type, url, params, new HttpRequester.ResultCallback<T>() {

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResult(BaseObjectDataResult<T> result) {
                // A null response or a missing result status is dropped without any callback.
                if (callback == null || result == null || result.result == null) {
                    return;
                }
                if (result.result.isSuccess()) {
                    callback.onListCome(result.data);
                } else {
                    callback.onListCome();
                }
            }
        });
    }

    /**
     * Passes true to requestObject. ObjectDataForwarder forwards only data, so failures never
     * reach this callback.
     */
    public <T> void loadObjectData(boolean isPostRequest, Type type, String url, final LoadingCallback<T> callback) {
        final HashMap params = new HashMap();
        if (callback != null) {
            callback.fillParams(params);
        }
        HttpRequester.DataCallback cb = new ObjectDataForwarder(callback);

        getNetworkDelegate().requestObject(isPostRequest, type, url, params, cb, true);
    }

    /**
     * An ObjectDataCallback argument selects this overload over the LoadingCallback one because it
     * is the more specific type. Errors are shown and then passed to onException; an unsuccessful
     * result shows the server message and calls onFailed.
     */
    public <T> void loadObjectData(boolean isPostRequest, Type type, String url, final ObjectDataCallback<T> callback) {
        final HashMap params = new HashMap();
        if (callback != null) {
            callback.fillParams(params);
        }

        getNetworkDelegate().requestDataResult(isPostRequest, type, url, params, new HttpRequester.ResultCallback<T>() {

            @Override
            public void onError(Exception e) {
                showMessage(e);
                if (callback != null) {
                    callback.onException(e);
                }
            }

            @Override
            public void onResult(BaseObjectDataResult<T> result) {
                // A null response or null result status produces neither a message nor a callback.
                if (result != null && result.result != null) {
                    if (result.result.isSuccess()) {
                        if (callback != null) {
                            callback.onResult( result.data);
                        }
                    } else {
                        String showError;
                        showError = result.result.message;
                        showMessage(showError);
                        if (callback != null) {
                            callback.onFailed();
                        }

                    }
                }
            }
        });

    }

    /**
     * Every BaseObjectDataResult, successful or not, reaches the callback unchanged; request
     * errors are dropped by RawResultForwarder.
     */
    public <T> void loadObjectDataWithReturnRawResult(boolean isPostRequest, Type type, String url, final RawResultCallback<T> callback) {
        final HashMap params = new HashMap();
        if (callback != null) {
            callback.fillParams(params);
        }
        HttpRequester.ResultCallback cb = new RawResultForwarder(callback);
        getNetworkDelegate().requestDataResult(isPostRequest, type, url, params, cb);
    }

    @Deprecated
    public <T> void loadBaseResultData(final boolean isPostRequest, final String url, final LoadingCallback<BaseResult> callback) {
        HashMap mParams = new HashMap();
        if (callback != null) {
            callback.fillParams(mParams);
        }
        // Only successful results reach the callback. Unsuccessful ones show the server message,
        // and request errors are ignored by the empty onError.
        getNetworkDelegate().requestResult(isPostRequest, url, mParams, new HttpRequester.SimpleCallback() {
            @Override
            public void onResult(BaseResult result) {
                if (result.result.isSuccess()) {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                } else {
                    String showError;
                    showError = result.result.message;
                    showMessage(showError);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        }, false);
    }

    @Override
    public <T> void loadBaseResultDataCommon(boolean isShowLoading, String url, final com.ixbezo.washsystem.ui.OnObjectCome<BaseResult> result) {
        // Adapts the UI-level OnObjectCome to ResultCallback: the parameter map goes to
        // setRequestMap, and results go to onListCome.
        loadBaseResultDataCommon(isShowLoading, url, new ResultCallback<BaseResult>() {
            @Override
            public void onResultReceived(BaseResult r) {
                result.onListCome(r);
            }

            @Override
            public void onMapLoaded(HashMap map) {
                result.setRequestMap(map);
            }
        });
    }

    /**
     * Parameters come from onMapLoaded. As in loadBaseResultData, errors are ignored, and an
     * unsuccessful result only shows its message.
     */
    public <T> void loadBaseResultDataCommon(final boolean isPostRequest, final String url, final ResultCallback<BaseResult> callback) {
        HashMap mParams = new HashMap();
        if (callback != null) {
            callback.onMapLoaded(mParams);
        }
        getNetworkDelegate().requestResult(isPostRequest, url, mParams, new HttpRequester.SimpleCallback() {
            @Override
            public void onResult(BaseResult result) {
                if (result.result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultReceived(result);
                    }
                } else {
                    String showError;
                    showError = result.result.message;
                    showMessage(showError);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        }, false);
    }
    /**
     * 自动重新登录，成功后以 tag 发送事件
     *
     * @param tag 事件携带的标记
     */
    private void autoReLogin(String tag) {
        Type type = new TypeToken<ArrayList<IdTagEntity>>() {
        }.getType();
        String key = CipherUtil.decodeXorUtf8(new byte[]{});

        // 缓存当前的 craftCode/craftName
        UserEntity user = UserSession.getCurrentUser();
        // Without a stored user, no request is made and no event is posted.
        if(user == null){
            return;
        }

        // These three values are captured before the request and copied onto the first user of the
        // login response, so they survive replacing the stored user.
        int craftCode = user.craftCode;
        String craftName = user.craftName;
        int newhomePage = user.newhomePage;
        ArrayList<IdTagEntity> idTagEntities = (ArrayList<IdTagEntity>) UserSession.getObject(key, type);
        final HttpRequest requestInfo = HttpRequest.newPlain();
        requestInfo.setRequestKey(Constans.hostKey);
        requestInfo.bindLifecycle(this);
        // Only the first stored IdTagEntity contributes request parameters, and only when the list
        // has entries.
        if (idTagEntities.size() != 0) {
            IdTagEntity idTagEntity = idTagEntities.get(0);
            requestInfo.putParamRaw(idTagEntity.desc, CipherUtil.decodeXorUtf8(new byte[]{}));
            requestInfo.putParamRaw(idTagEntity.Id, CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        requestInfo.putParamRaw(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        requestInfo.putParamRaw(DeviceInfo2.getAppVersion(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        requestInfo.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper<LoginEntity> loginEntityRequestHelper = new RequestHelper<>(requestInfo);
        // Runs with a loading indicator and RequestTimeoutPolicy; only a result status of 1 counts
        // as success.
        loginEntityRequestHelper.requestWithLoading(new ResponseCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public final void onSuccess(LoginEntity loginEntity) {
                if (loginEntity.result.status == 1) {
                    UserEntity user = loginEntity.data.get(0);
                    user.craftCode = craftCode;
                    user.craftName = craftName;
                    user.newhomePage = newhomePage;
                    UserSession.setCurrentUser(user);
                    EventBus.getDefault().post(new LabelHolder(tag));
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // ConnectException shows the connect-error text. UnknownHostException shows the
                // no-network text when isNetworkAvailable is false, and otherwise the
                // connect-error text. Any other exception shows its own message.
                if (e instanceof ConnectException) {
                    final String message = getString(R.string.is_login_err_connect);
                    showMessage(message);
                } else if (e instanceof UnknownHostException) {
                    if (!isNetworkAvailable(getcontext())) {
                        final String message = getString(R.string.is_login_err_network_false);
                        showMessage(message);
                        return;
                    }
                    final String message = getString(R.string.is_login_err_connect);
                    showMessage(message);
                } else {
                    final String message = e.getMessage();
                    showMessage(message);
                }
            }
        }, null, new RequestTimeoutPolicy());

    }

    /**
     * Empty default; setOnclick registers this as the focus listener, so subclasses override it to
     * react.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Subscribe
    @Override
    public void onEvent(Object message) {
        // Base handling runs first for every event, before the re-login check.
        super.onEvent(message);
        if (message instanceof AutoLoginWhenOutDate) {
            // An instance that is not at the top of the task ignores the event, so background
            // instances start no re-login of their own.
            if (isActivityTop(getComponentName(), this)) {
                final AutoLoginWhenOutDate autoLogin = (AutoLoginWhenOutDate) message;
                // Posting to the decor view runs the re-login on the main thread, 700 ms after
                // this event is handled.
                getWindow().getDecorView().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                String tag = autoLogin.tag;
                                autoReLogin(tag);

                            }
                        },
                        700);

            }
        }
    }

    /**
     * Compares class names only, using the first entry of getRunningTasks(1), so at least one task
     * must be returned.
     */
    private boolean isActivityTop(ComponentName cn, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        ActivityManager.RunningTaskInfo task = manager.getRunningTasks(1).get(0); // 得到当前界面的activity
        return TextUtils.equals(task.topActivity.getClassName(), cn.getClassName());
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false when the service is unavailable or there is no active network. Otherwise
        // the active network's isAvailable decides. The application context is used for the
        // lookup.
        ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext().getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (mgr == null) {
            return false;
        }
        NetworkInfo info = mgr.getActiveNetworkInfo();
        return !(info == null || !info.isAvailable());
    }
}
