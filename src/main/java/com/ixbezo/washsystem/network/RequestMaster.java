/*
 * Static, deprecated wrappers that build secure HttpRequests with a request key and raw
 * parameters, then run them through RequestHelper.execute or directly through the app task helper
 * with a loading display. Several methods wrap the caller's callback in a ResponseCallback that
 * parses a typed result, checks result.isSuccess, unwraps the data and forwards it; a failed or
 * empty result then returns without calling the caller at all. The SuperObjectCallback methods
 * adapt those callbacks through relayTo and dialog controllers through asContextProvider, then
 * delegate to the ResponseCallback methods. User id and craft code come from the current
 * UserSession user, with an empty string and zero when there is none.
 */
package com.ixbezo.washsystem.network;

import app.request.DefaultDialogHost;
import app.request.DialogHost;
import app.request.HttpRequest;
import app.callback.PageResultCallback;
import app.util2.StringUtils;
import app.util3.UserSession;

import callback.ResponseCallback;

import provider.ContextProvider;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchEmployeeResultVo;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftData2;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.CraftResult2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class RequestMaster {

    @Deprecated
    public static void getAllClients(final ResponseCallback<AllClientEntity> callback) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        ResponseCallback<AllClientEntity> raw = new ResponseCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onResult(AllClientEntity baseResult) {
                if (callback != null) callback.onResult(baseResult);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        HttpRequest req = HttpRequest.newSecure();
        req.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // A null provider makes execute fall back to the default dialog host; true for
        // singleRequest gives the cache config false.
        com.ixbezo.washsystem.network.RequestHelper.execute(url, req, raw, null, true);
    }

    @Deprecated
    public static void getCraftList(final ResponseCallback<List<CraftList2>> callback, ContextProvider provider) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        ResponseCallback<CraftResult2> raw = new ResponseCallback<CraftResult2>(CraftResult2.class) {
            @Override
            public void onResult(CraftResult2 baseResult) {
                if (baseResult != null && baseResult.result.isSuccess()) {
                    CraftData2 craftData = baseResult.data;
                    // Example: a successful response whose data holds an empty list returns here,
                    // so the caller gets neither a result nor an error.
                    if (craftData == null || StringUtils.isListEmpty(craftData.list)) return;

                    if (callback != null) callback.onResult(craftData.list);
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        com.ixbezo.washsystem.network.RequestHelper.execute(url, request, raw, provider, true);
    }

    @Deprecated
    public static void getTaskCraft(final ResponseCallback<TaskCraftInfo> callback, ContextProvider provider) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        ResponseCallback<TaskCraftInfo> raw = new ResponseCallback<TaskCraftInfo>(TaskCraftInfo.class) {
            @Override
            public void onResult(TaskCraftInfo baseResult) {
                if(callback != null) callback.onResult(baseResult);
            }

            @Override
            public void onError(Exception e) {
                if(callback != null) callback.onError(e);
            }
        };
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // The provider passed in is used for both the dialog host and the loading display.
        com.ixbezo.washsystem.network.RequestHelper.execute(url, request, raw, provider, true);
    }

    @Deprecated
    public static void getDrivers(final ResponseCallback<BaseSimpleListResult<DriverEntity>> callback) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        com.ixbezo.washsystem.network.RequestHelper.execute(url, request, callback, null, true);
    }

    @Deprecated
    public static DialogHost asLifecycleHost(ContextProvider provider) {
        return (provider instanceof DialogHost) ?
                (DialogHost) provider
                : DefaultDialogHost.getInstance();
    }

    @Deprecated
    public static void requestWithDefaultUrl(ContextProvider provider, String param, ResponseCallback callback) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        postRequest(url, provider, param, callback);
    }

    @Deprecated
    public static void postRequest(String url, ContextProvider provider, String param, ResponseCallback callback) {
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(url);
        // Lifecycle binding must come before the helper is created and started below.
        request.bindLifecycle(asLifecycleHost(provider).getHostLifecycleOwner());
        request.putParamRaw(param, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        app.task.RequestHelper helper = new app.task.RequestHelper<>(request);
        helper.requestWithLoading(callback, provider, null);
    }

    @Deprecated
    public static void requestWithParam(ContextProvider provider, String param, ResponseCallback callback) {
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(asLifecycleHost(provider).getHostLifecycleOwner());
        request.putParamRaw(param, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        app.task.RequestHelper helper = new app.task.RequestHelper<>(request);
        helper.requestWithLoading(callback, provider, null);
    }

    @Deprecated
    public static void getUserCraftInfo(ResponseCallback callback) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        PageResultCallback pageResultCallback = new PageResultCallback(callback);
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        String url1 = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        request.setRequestKey(url1);
        // Without a current user an empty id and a craft code of zero are sent.
        request.putParamRaw(user == null ? "" : user.userId, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(user == null ? 0 : user.craftCode, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper.execute(url, request, pageResultCallback, null, true);
    }

    @Deprecated
    public static void getCraftEmployees(final ResponseCallback<List<NewCraftEntity>> callback, ContextProvider provider) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        ResponseCallback<SearchEmpEntityResult> raw = new ResponseCallback<SearchEmpEntityResult>(SearchEmpEntityResult.class) {
            @Override
            public void onResult(SearchEmpEntityResult baseResult) {
                // A null or failed result returns silently; onResult is not called.
                if (baseResult == null || !baseResult.result.isSuccess()) return;

                SearchEmployeeResultVo vo = baseResult.data;
                // Example: a successful result whose WorkEmployee list is empty returns here, so
                // the caller never sees an empty list.
                if (vo == null || StringUtils.isListEmpty(vo.WorkEmployee)) return;

                // A null callback stops here, before any grouping work is done.
                if (callback == null) return;

                // 按工序名称分组员工
                List<NewCraftEntity> crafts = new ArrayList<>();
                List<SearchEmployeeEntity> entities = vo.WorkEmployee;
                if (!StringUtils.isListEmpty(entities)) {
                    for (int i = 0; i < entities.size(); i++) {
                        SearchEmployeeEntity e = entities.get(i);
                        String craftName = e.craftName;
                        NewCraftEntity entity = null;
                        // Linear search over the groups built so far; TextUtils.equals treats two
                        // nulls as equal, so employees with a null craft name share one group.
                        for (int j = 0; j < crafts.size(); j++) {
                            NewCraftEntity temp = crafts.get(j);
                            if (TextUtils.equals(temp.craftName, craftName)) {
                                entity = temp;
                                break;
                            }
                        }
                        String employeeGuid = e.employeeGuid;
                        String employeeName = e.label;
                        String duty = e.duty;
                        // The first employee of a craft creates its group with a new bean list
                        // holding that employee.
                        if (entity == null) {
                            entity = new NewCraftEntity();
                            entity.craftName = craftName;
                            entity.gx = new ArrayList<>();
                            GxBean bean = new GxBean();
                            bean.employeeName = employeeName;
                            bean.employeeGuid = employeeGuid;
                            bean.duty = duty;
                            entity.gx.add(bean);
                            crafts.add(entity);
                        } else {
                            List<GxBean> beans = entity.gx;
                            // Guards a group whose bean list is null by creating a list before
                            // adding.
                            if (beans == null) {
                                beans = new ArrayList<>();
                                entity.gx = beans;
                            }
                            GxBean bean = new GxBean();
                            bean.employeeName = employeeName;
                            bean.employeeGuid = employeeGuid;
                            bean.duty = duty;
                            beans.add(bean);
                        }
                    }
                }
                // By this point at least one employee was seen, so crafts holds at least one
                // group.
                callback.onResult(crafts);
            }
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };

        UserEntity user = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // Same user parameters as getUserCraftInfo: empty id and zero craft code when there is no
        // current user.
        request.putParamRaw(user != null ? user.userId : "", app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(user != null ? user.craftCode : 0, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

        // The provider drives both the dialog host and the loading display for this request.
        RequestHelper.execute(url, request, raw, provider, true);
    }

    @Deprecated
    public static void getEmployeeList(final ContextProvider provider, final EmployeeListCallback listener) {
        final UserEntity user = UserSession.getCurrentUser();
        if (user != null && user.craftCode != 80) {
            String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
            url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});

            // The TypeToken subclass keeps the full generic type, which a class literal cannot
            // express, so the response parses into NewBaseSimpleListResult of
            // SearchEmployeeEntity.
            Type type = new TypeToken<NewBaseSimpleListResult<SearchEmployeeEntity>>() {}.getType();
            ResponseCallback<NewBaseSimpleListResult<SearchEmployeeEntity>> raw = new ResponseCallback<NewBaseSimpleListResult<SearchEmployeeEntity>>(type) {
                @Override
                public void onResult(NewBaseSimpleListResult<SearchEmployeeEntity> baseResult) {
                    if (baseResult == null || !baseResult.result.isSuccess()) return;

                    // The data list is forwarded without an emptiness check, unlike the other
                    // branch.
                    if (listener != null) listener.onEmployeesLoaded(baseResult.data);
                }

                @Override
                public void onError(Exception e) {
                    if (provider != null)
                        Toast.makeText((Context) provider, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            };

            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            // Null is passed as the provider, so execute uses the default dialog host even when a
            // provider was supplied.
            RequestHelper.execute(url, request, raw, null, true);
        } else {
            String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});

            ResponseCallback<SearchEmpEntityResult> raw = new ResponseCallback<SearchEmpEntityResult>(SearchEmpEntityResult.class) {
                @Override
                public void onResult(SearchEmpEntityResult baseResult) {
                    // Only a successful result with a non-empty WorkEmployee list reaches the
                    // listener.
                    if (baseResult == null || !baseResult.result.isSuccess()) return;

                    SearchEmployeeResultVo data = baseResult.data;
                    if (data == null || StringUtils.isListEmpty(data.WorkEmployee)) return;

                    if (listener != null) listener.onEmployeesLoaded(data.WorkEmployee);
                }

                @Override
                public void onError(Exception e) {
                    if (provider != null)
                        Toast.makeText((Context) provider, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            };

            // The user is read again here and may be null on this branch, so the id falls back to
            // an empty string.
            UserEntity currentUser = UserSession.getCurrentUser();
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(currentUser != null ? currentUser.userId : "", app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            // The second raw parameter's name and value both come from fixed decoded strings.
            request.putParamRaw(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

            RequestHelper.execute(url, request, raw, null, true);
        }
    }

    /**
     * Receives the employee list from either branch of getEmployeeList.
     */
    public interface EmployeeListCallback {
        void onEmployeesLoaded(List<SearchEmployeeEntity> list);
    }

    @Deprecated
    public static void getDefaultData(final ResponseCallback callback) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper.execute(url, request, callback, null, true);
    }

    @Deprecated
    public static ContextProvider asContextProvider(final DialogControllerable dialog) {
        if (dialog == null || dialog instanceof ContextProvider) return (ContextProvider) dialog;
        return new ContextProvider() {
            @Override
            public void showLoading(String message, String tag) {
                dialog.showLoading(message, tag);
            }

            @Override
            public void dismissLoading(String tag) {
                dialog.dismissLoading(tag);
            }

            @Override
            public void updateLoadingText(String text, String tag) {
                dialog.updateLoadingText(text, tag);
            }
        };
    }

    @Deprecated
    public static <T> ResponseCallback<T> relayTo(final SuperObjectCallback<T> callback, Type type) {
        return new ResponseCallback<T>(type) {
            @Override
            public void onResult(T baseResult) {
                if (callback != null) callback.onResponse(baseResult);
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) callback.onError(e);
            }
        };
    }

    @Deprecated
    public static <T> ResponseCallback<T> relayTo(final SuperObjectCallback<T> callback) {
        return relayTo(callback, callback.clazz != null ? callback.clazz : callback.type);
    }

    @Deprecated
    public static void GetAllClientWithCache(final SuperObjectCallback<AllClientEntity> callback) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest req = HttpRequest.newSecure();
        req.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        com.ixbezo.washsystem.network.RequestHelper.execute(url, req, relayTo(callback, AllClientEntity.class), null, false);
    }

    @Deprecated
    public static void GetAllProcessClientWithCache(final SuperObjectCallback<AllClientEntity> callback) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest req = HttpRequest.newSecure();
        req.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        com.ixbezo.washsystem.network.RequestHelper.execute(url, req, relayTo(callback, AllClientEntity.class), null, false);
    }

    @Deprecated
    public static void GetAllCraftEmployeeWithCache(final SuperObjectCallback<List<CraftList2>> callback, DialogControllerable dialog) {
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        ResponseCallback<CraftResult2> raw = new ResponseCallback<CraftResult2>(CraftResult2.class) {
            @Override
            public void onResult(CraftResult2 baseResult) {
                if (baseResult != null && baseResult.result.isSuccess()) {
                    CraftData2 craftData = baseResult.data;
                    if (craftData == null || StringUtils.isListEmpty(craftData.list)) return;

                    if (callback != null) callback.onResponse(craftData.list);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) callback.onError(e);
            }
        };
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        com.ixbezo.washsystem.network.RequestHelper.execute(url, request, raw, asContextProvider(dialog), false);
    }

    @Deprecated
    public static void GetAllCraftInfoWithoutTaskNo(final SuperObjectCallback<TaskCraftInfo> callback, DialogControllerable dialog) {
        getTaskCraft(relayTo(callback, TaskCraftInfo.class), asContextProvider(dialog));
    }

    @Deprecated
    public static void GetWorkEmployeeByGetPieceEmployee(final SuperObjectCallback<List<SearchEmployeeEntity>> callback, DialogControllerable dialog) {
        getUserCraftInfo(relayTo(callback));
    }

    @Deprecated
    public static <T> void GetTaskInfo(DialogControllerable dialog, String taskNo, final SuperObjectCallback<T> callback) {
        requestWithParam(asContextProvider(dialog), taskNo, relayTo(callback));
    }

    @Deprecated
    public static <T> void GetTaskForRepair(String url, DialogControllerable dialog, String taskNo, final SuperObjectCallback<T> callback) {
        postRequest(url, asContextProvider(dialog), taskNo, relayTo(callback));
    }

    @Deprecated
    public static void getStyleList(final SuperObjectCallback<BaseSimpleListResult<GetStyleItem>> callback) {
        getDefaultData(relayTo(callback));
    }
}
