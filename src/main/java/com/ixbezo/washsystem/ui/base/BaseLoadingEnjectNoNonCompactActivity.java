/*
 * Abstract base activity that re-sends the login request when an AutoLoginWhenOutDate event
 * arrives, and offers load helpers built on getNetworkDelegate(). onEvent checks that this
 * activity is on top of its task and waits 700 ms. autoReLogin then builds a plain request from
 * the stored id/tag list and device details and sends it with a loading indicator. On status 1 it
 * stores the returned user with the earlier craft settings and posts a LabelHolder carrying the
 * event's tag. The load helpers create a parameter map, call the caller's hook before the request
 * and mostly hand the delegate a no-op Empty* callback.
 */
package com.ixbezo.washsystem.ui.base;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.request.HttpRequester;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import callback.ResponseCallback;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLoadingEnjectNoNonCompactActivity extends BaseActivity2 implements View.OnClickListener, View.OnFocusChangeListener  {

    /**
     * Compares the class name of the top activity in the most recent running task with cn.
     * getRunningTasks(1).get(0) expects at least one task to be returned.
     */
    private boolean isActivityTop(ComponentName cn,Context context ){
        // The service name comes from CipherUtil, and the result is cast to ActivityManager.
        ActivityManager manager = (ActivityManager) context.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        ComponentName topActivity = manager.getRunningTasks(1).get(0).topActivity;
        return TextUtils.equals(topActivity.getClassName(), cn.getClassName());
    }

    /**
     * Returns early when UserSession has no current user. Craft code, craft name and home page are
     * read before the request, so the success callback can copy them onto the user the server
     * returns.
     */
    private void autoReLogin(String tag) {

        Type type = new IdTagListToken().getType();
        String key = CipherUtil.decodeXorUtf8(new byte[]{});

        UserEntity user = UserSession.getCurrentUser();

        if (user == null) {
            return;
        }
        int craftCode = user.craftCode;
        String craftName = user.craftName;
        int homePage = user.newhomePage;

        // The stored list is read through UserSession with the Gson type from IdTagListToken. Only
        // its first entry is sent, and an empty list adds none of its fields.
        ArrayList<IdTagEntity> idTagList = (ArrayList<IdTagEntity>) UserSession.getObject(key, type);

        HttpRequest request = HttpRequest.newPlain();
        request.setRequestKey(Constans.hostKey);
        request.bindLifecycle(this);

        if (idTagList.size() != 0) {
            IdTagEntity idTagEntity = idTagList.get(0);
            String descKey = CipherUtil.decodeXorUtf8(new byte[]{});
            // putParamRaw takes the value first and the decoded key second, here and in every call
            // below.
            request.putParamRaw(idTagEntity.desc, descKey);
            String idKey = CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParamRaw(idTagEntity.Id, idKey);
        }
        String deviceIdKey = CipherUtil.decodeXorUtf8(new byte[]{});
        // Device id, app version and language are always added, whether or not an id/tag entry was
        // sent.
        request.putParamRaw(DeviceInfo2.getDeviceId(this), deviceIdKey);
        String appVerKey = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParamRaw(DeviceInfo2.getAppVersion(this), appVerKey);
        request.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));

        // requestWithLoading gets null as its third argument and a DefaultRetryPolicy, which sets
        // every timeout to 2000 and turns retry off.
        new RequestHelper<LoginEntity>(request).requestWithLoading(new ResponseCallback<LoginEntity>(LoginEntity.class) {

            @Override
            public void onResult(LoginEntity data) {
                // Only status 1 counts as success. Any other status is dropped without a message
                // or an event, and on success only the first user in data.data is used.
                if (data.result.status == 1) {
                    UserEntity userNew = data.data.get(0);
                    // 保留重新登录前的工艺设置
                    userNew.craftCode = craftCode;
                    userNew.craftName = craftName;
                    userNew.newhomePage = homePage;
                    UserSession.setCurrentUser(userNew);

                    // The tag from the triggering AutoLoginWhenOutDate event is sent back to
                    // EventBus subscribers inside a LabelHolder.
                    EventBus.getDefault().post(new LabelHolder(tag));
                }
            }

            @Override
            public void onError(Exception e) {
                // ConnectException always shows the connection-failed string. UnknownHostException
                // shows the no-network string only when isNetworkAvailable reports no network, and
                // the connection-failed string otherwise. Any other exception shows its own
                // message.
                if (e instanceof ConnectException) {
                    BaseLoadingEnjectNoNonCompactActivity.this.showMessage(BaseLoadingEnjectNoNonCompactActivity.this.getString(R.string.loadfailed_connet));
                    return;
                } else if (e instanceof UnknownHostException) {
                    if (!isNetworkAvailable(BaseLoadingEnjectNoNonCompactActivity.this.getcontext())) {
                        BaseLoadingEnjectNoNonCompactActivity.this.showMessage(BaseLoadingEnjectNoNonCompactActivity.this.getString(R.string.not_network_connect));
                    } else {
                        BaseLoadingEnjectNoNonCompactActivity.this.showMessage(BaseLoadingEnjectNoNonCompactActivity.this.getString(R.string.loadfailed_connet));
                    }
                } else {
                    BaseLoadingEnjectNoNonCompactActivity.this.showMessage(e.getMessage());
                }
            }
        }, null, new DefaultRetryPolicy());
    }

    /**
     * Ids with no matching view are skipped. Each view that is found becomes focusable and reports
     * its clicks and focus changes to this activity.
     */
    @Override
    public void setOnclick(int[] ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
                view.setFocusable(true);
                view.setOnFocusChangeListener(this);
            }
        }
    }

    /**
     * Focus changes from views wired by setOnclick arrive here and are ignored unless a subclass
     * overrides this method.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Deprecated
    public interface NoPageCallback<T> {
        void prepare();
    }

    /**
     * Because this extends PreLoadCallback, passing one to loadObjectData selects the overload
     * that shows server failures and errors. A plain PreLoadCallback selects the overload that
     * uses EmptyObjectCallbackB.
     */
    public interface ObjectLoadCallback<T> extends PreLoadCallback<T> {
    }

    public interface DirectListOptions {
    }

    public interface RawResultCallback<T> {
        void prepare();
    }

    public interface DirectListCallback<T> {
        void prepare();
    }

    public interface PreLoadCallback<T> {
        void prepare();
    }

    /**
     * A result that is not successful shows the server's message. A success and onError both do
     * nothing.
     */
    @Deprecated
    public <T> void loadBaseResultData(boolean refresh, String url, final PreLoadCallback<BaseResult> preLoad) {
        HashMap params = new HashMap<>();
        if (preLoad != null) {
            preLoad.prepare();
        }
        getNetworkDelegate().requestResult(refresh, url, params, new HttpRequester.SimpleCallback() {
            @Override
            public void onResult(BaseResult result) {
                if (result.result.isSuccess()) {
                } else {
                    String string = result.result.message;
                    showMessage(string);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        }, false);
    }


    /**
     * The caller fills the parameters in onMapLoaded before sending, because that same map object
     * goes to requestResult. A successful result reaches onResultReceived, a failed one only shows
     * its message, and transport errors are dropped.
     */
    public <T> void loadBaseResultDataCommon(boolean refresh, String url, final ResultCallback<BaseResult> callback) {
        HashMap params = new HashMap<>();
        if (callback != null) {
            callback.onMapLoaded(params);
        }
        getNetworkDelegate().requestResult(refresh, url, params, new HttpRequester.SimpleCallback() {
            @Override
            public void onResult(BaseResult result) {
                if (result.result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultReceived(result);
                    }
                } else {
                    String string = result.result.message;
                    showMessage(string);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        }, false);
    }

    /**
     * Calls prepare, then requests through requestDataResult with EmptyObjectDataCallback, so
     * neither the result nor errors reach the given callback.
     */
    public <T> void loadObjectDataWithReturnRawResult(boolean refresh, Type t, String url, final RawResultCallback<T> callback) {
        HashMap params = new HashMap<>();
        if (callback != null) {
            callback.prepare();
        }

        getNetworkDelegate().requestDataResult(refresh, t, url, params, new EmptyObjectDataCallback());
    }

    /**
     * Same flow as loadObjectData with a PreLoadCallback, except that false is passed as
     * requestObject's last argument instead of true.
     */
    public <T> void loadObjectDataWithNoToast(boolean refresh, Type t, String url, final PreLoadCallback<T> preLoad) {
        HashMap params = new HashMap<>();

        if (preLoad != null) {
            preLoad.prepare();
        }

        getNetworkDelegate().requestObject(refresh, t, url, params, new EmptyObjectCallback(), false);
    }

    /**
     * Defaults showError to true.
     */
    public <T> void loadRawObjectData(boolean refresh, Type t, String url, final PreLoadCallback<T> preLoad) {
        loadRawObjectData(refresh, t, url, preLoad, true);
    }

    /**
     * Forwards showError to requestObjectWithMode, with EmptyRawCallback receiving the outcome.
     */
    public <T> void loadRawObjectData(boolean refresh, Type t, String url, final PreLoadCallback<T> preLoad, boolean showError) {
        HashMap params = new HashMap<>();
        if (preLoad != null) {
            preLoad.prepare();
        }
        getNetworkDelegate().requestObjectWithMode(refresh, t, url, params, new EmptyRawCallback(), showError);
    }

    /**
     * Passes true as requestObject's last argument, and the returned object goes to the no-op
     * EmptyObjectCallbackB.
     */
    public <T> void loadObjectData(boolean refresh, Type t, String url, final PreLoadCallback<T> preLoad) {
        HashMap params = new HashMap<>();
        if (preLoad != null) {
            preLoad.prepare();
        }
        getNetworkDelegate().requestObject(refresh, t, url, params, new EmptyObjectCallbackB(), true);
    }

    /**
     * A message is shown only when data and data.result are both present and the result is not
     * successful, so a null data or null result passes silently. Transport errors go to
     * showMessage(Exception).
     */
    public <T> void loadObjectData(boolean refresh, Type t, String url, final ObjectLoadCallback<T> preLoad) {
        HashMap params = new HashMap<>();
        if (preLoad != null) {
            preLoad.prepare();
        }
        getNetworkDelegate().requestDataResult(refresh, t, url, params, new HttpRequester.ResultCallback<T>() {
            @Override
            public void onResult(BaseObjectDataResult<T> data) {
                if (data != null && data.result != null && !data.result.isSuccess()) {
                    String message = data.result.message;
                    BaseLoadingEnjectNoNonCompactActivity.this.showMessage(message);
                }
            }

            @Override
            public void onError(Exception e) {
                BaseLoadingEnjectNoNonCompactActivity.this.showMessage(e);

            }
        });
    }

    @Deprecated
    public <T> void loadDirectList(boolean refresh, Type t, String url, final DirectListCallback<T> callback, boolean showError) {
        // Forwards with a null options argument.
        loadDirectList(refresh, t, url, callback, showError, null);
    }

    @Deprecated
    public <T> void loadDirectList(boolean refresh, Type t, String url, final DirectListCallback<T> callback, boolean showError, final DirectListOptions options) {
        // Forwards all arguments unchanged to loadDirectList_new.
        loadDirectList_new(refresh, t, url, callback, showError, options);
    }

    /**
     * Calls prepare, then requests the list through requestList with EmptyListCallbackB and the
     * given showError.
     */
    public <T> void loadDirectList_new(boolean refresh, Type t, String url, final DirectListCallback<T> callback, boolean showError, final DirectListOptions options) {
        HashMap params = new HashMap<>();
        if (callback != null) {
            HashMap mapNew = new HashMap<>();
            callback.prepare();
            params.putAll(mapNew);
        }
        getNetworkDelegate().requestList(refresh, t, url, params, new EmptyListCallbackB(), showError);
    }


    // 已停用，请使用带 flag 参数的 loadDataNoPage
    @Deprecated
    public <T> void loadDataNoPage(boolean refresh, Type t, String url, final NoPageCallback<T> callback) {
        // Forwards with flag set to true.
        loadDataNoPage(refresh, t, url, callback, true);
    }

    /**
     * flag is passed unchanged as requestListData's last argument, and EmptyListCallback receives
     * the list.
     */
    public <T> void loadDataNoPage(boolean refresh, Type t, String url, final NoPageCallback<T> callback, boolean flag) {
        HashMap params = new HashMap<>();
        if (callback != null) {
            callback.prepare();
        }
        getNetworkDelegate().requestListData(refresh, t, url, params, new EmptyListCallback(), flag);
    }


    /**
     * The superclass handler runs first for every event. Only an AutoLoginWhenOutDate triggers a
     * re-login, and only in the activity currently on top, so other subscribed activities in the
     * background send no request.
     */
    @Override
    @Subscribe
    public void onEvent(final Object object) {
        super.onEvent(object);
        if (object instanceof AutoLoginWhenOutDate) {
            if (isActivityTop(this.getComponentName(), this)) {
                // Posting to the decor view runs the re-login on the UI thread 700 ms later.
                this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AutoLoginWhenOutDate object1 = (AutoLoginWhenOutDate) object;
                        String tag = object1.tag;
                        autoReLogin(tag);
                    }
                }, 700);
            }

        }
    }


}
