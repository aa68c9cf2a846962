/*
 * A base fragment that fills a title bar from its arguments once its view is built, and gives
 * subclasses a family of request helpers. Most helpers follow one path: take
 * RequestInfo.instance(), set the url as the method, hand a fresh map to the caller's
 * setRequestMap, copy every entry into the request body as a string, then execute with a
 * SuperObjectCallback that parses the reply into the given type. In the helpers that check the
 * parsed ResultEntity, success sends data to the callback and failure shows a message, informs the
 * caller, or is dropped, depending on the helper. The nested interfaces carry both the parameter
 * hook and the result hooks.
 */
package com.ixbezo.washsystem.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.ui.UIInteract;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseDataFragment;

/**
 * Subclasses supply the title bar and default title through getReturnFlagPosition, getPageName and
 * isShowReturnButton, which onCreateView calls. Implementing UIInteract lets the fragment pass
 * itself as the UI argument of execute when a helper is asked to show progress.
 */
public abstract class BSReturnFragment extends BSFragment implements UIInteract {

    private final boolean isFisrtTime = true;
    private final String tag = BSReturnFragment.class.getSimpleName();


    /**
     * The superclass builds the root view first, and only then is getReturnFlagPosition asked for
     * the bar. A null bar leaves every title step below skipped, but the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);


        // This is false both when there are no arguments and when the flag key is absent, because
        // the default is false.
        boolean showReturnFlag = mArguments != null && mArguments.getBoolean(FrameFragment.IsShowReturnFlag, false);
        CellTitleBar targetBar = getReturnFlagPosition();
        // With no arguments these are empty strings. With arguments but no such key, getString
        // gives null. TextUtils.isEmpty treats both the same, so the title and left-text logic
        // below need no separate null check.
        String strPageName = mArguments == null ? "" : mArguments.getString("pageName");
        String strPagePreName = mArguments == null ? "" : mArguments.getString("pageNamePrePage");

        // The login info is only shown when the boolean argument is explicitly true. A missing key
        // reads as false.
        if (mArguments != null && mArguments.getBoolean("showLoginInfo") && targetBar != null) {
            targetBar.showLoginInfo();
        }

        // The argument title wins over the subclass title. For example, pageName "Orders" with
        // getPageName() "Home" shows "Orders". With no pageName argument it shows "Home". If both
        // are empty, the bar's center text is left as it was.
        if (TextUtils.isEmpty(strPageName)) {
            if (!TextUtils.isEmpty(getPageName()) && targetBar != null) {
                targetBar.setCenterText(getPageName());
            }
        } else if (targetBar != null) {
            targetBar.setCenterText(strPageName);
        }

        // Neither branch hides the back icon, so a visibility set by the layout stays unless one
        // of these conditions turns it on. Without the flag, only isShowReturnButton can show the
        // icon. With the flag, the icon and left text are both shown, and the left text keeps its
        // existing value when no previous-page name is given.
        if (!showReturnFlag) {
            if (isShowReturnButton() && targetBar != null) {
                targetBar.ivBack.setVisibility(View.VISIBLE);
            }
        } else {
            if (targetBar != null) {
                targetBar.ivBack.setVisibility(View.VISIBLE);
                targetBar.tvLeft.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(strPagePreName)) {
                    targetBar.tvLeft.setText(strPagePreName);
                }
            }
        }

        return rootView;
    }

    /**
     * From API 23 (M) the platform context is returned directly. Below it, mContext is filled from
     * getActivity the first time it is null and reused afterwards, so it stays null if the
     * fragment is not attached on that first call.
     */
    @Override
    public Context getcontext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.getContext();
        } else {
            if (mContext == null) {
                mContext = getActivity();
            }
            return mContext;
        }
    }

    /**
     * Nothing happens when the fragment is detached or no view has focus, since there is then no
     * window token to hide the keyboard from. HIDE_NOT_ALWAYS leaves a keyboard shown with
     * SHOW_FORCED open.
     */
    public void hideSoftInput() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getActivity().getCurrentFocus() != null
                    && getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Views and weights are paired by index, so weights must be at least as long as views. Every
     * view must sit in a LinearLayout for the cast to hold. Each view is made visible even if it
     * had no layout params. Reapplying the params makes the parent lay out again. For example,
     * weights {1, 2} give the second view twice the first view's share of the spare space.
     */
    public void setWeight(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            int weight = weights[i];
            v.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (ll != null) {
                ll.weight = weight;
                v.setLayoutParams(ll);
            }
        }
    }

    /**
     * The same request for callers written against BaseDataFragment: the callback fills the parameters,
     * and a successful answer goes to its onSuccess.
     */
    public void requestObject(boolean isNeedShow, String url, final BaseDataFragment.ObjectCallback callback) {
        loadBaseResultData(isNeedShow, url, new OnObjectCome<BaseResult>() {
            @Override
            public void onListCome(BaseResult data) {
                callback.onSuccess(data);
            }

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                // The cast holds because loadBaseResultData always hands setRequestMap the HashMap
                // it creates itself.
                callback.fillParams((HashMap) requestMap);
            }
        });
    }

    /**
     * The callback fills the parameter map synchronously, before the request is built, so values
     * must be ready at call time. With a null callback the request is still sent, but with no
     * extra parameters. On a successful reply the whole BaseResult goes to onListCome. On a failed
     * result the server message is shown through showLongMessage and the callback is not told. On
     * a transport error the exception is shown through showMessage.
     */
    @Deprecated
    public <T> void loadBaseResultData(boolean isNeedShow, String url,
                                       final OnObjectCome<BaseResult> callback) {
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodyMap();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        // Null values are sent as empty strings, and all other values as their toString(). For
        // example, {"id": 5, "note": null} gives body id="5" and note="".
        for (String key : objects.keySet()) {
            Object object = objects.get(key);
            body.put(key, object == null ? "" : object.toString());
        }
        // The fragment is passed as the UI target only when isNeedShow is true. Otherwise execute
        // receives null.
        info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseResult response) {
                ResultEntity result = response.result;
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onListCome(response);
                    }
                } else {
                    showLongMessage(result.message);
                }
            }
        }, isNeedShow ? this : null, true);
    }

    /**
     * The parameters are built exactly as in loadBaseResultData, but nothing is ever shown on
     * screen. Transport errors go to the callback's onError, and the caller must read
     * result.isSuccess() itself.
     */
    @Deprecated
    public <T> void loadBaseResultDataWithErrorHandle(boolean isNeedShow, String url,
                                                      final OnObjectComeWithError<BaseResult> callback) {
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodyMap();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            Object object = objects.get(key);
            body.put(key, object == null ? "" : object.toString());
        }
        info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(BaseResult response) {
                // the raw result is handed over whether it succeeded or not
                if (callback != null) {
                    callback.onListCome(response);
                }
            }
        }, isNeedShow ? this : null, true);
    }

    /**
     * This override takes the ui package's OnObjectCome, whose setRequestMap receives only the
     * map. Callers must not put null values, because each value's toString() is called directly. A
     * failed result is shown through showMessage rather than showLongMessage.
     */
    @Override
    public <T> void loadBaseResultDataCommon(boolean isNeedShow, String url,
                                             final com.ixbezo.washsystem.ui.OnObjectCome<BaseResult> callback) {
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodyMap();
        HashMap<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(objects);
        }
        for (String key : objects.keySet()) {
            Object object = objects.get(key);
            body.put(key, object.toString());
        }
        info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseResult response) {
                ResultEntity result = response.result;
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onListCome(response);
                    }
                } else {
                    showMessage(result.message);
                }
            }
        }, isNeedShow ? this : null, true);
    }

    /**
     * Null title and button texts plus a zero color make the full overload fall back to its string
     * and color resources.
     */
    @Deprecated
    public <T> void confirmToloadBaseResultData(boolean isNeedShow, String url,
                                                final OnObjectCome<BaseResult> callback, String content) {
        confirmToloadBaseResultData(isNeedShow, url, callback, null, content, null, null, 0);
    }

    /**
     * The request is only built and sent when the positive button is pressed, so parameters
     * reflect the screen state at confirmation time. An empty title becomes confirm_noerror, and
     * empty button texts become cancel and submit. A zero color becomes colorAccent. Any other
     * positiveColor must be a color resource id, since it goes through getResources().getColor.
     * Because autoDismiss(false) is set, each button closes the dialog itself.
     */
    @Deprecated
    public <T> void confirmToloadBaseResultData(boolean isNeedShow, String url,
                                                final OnObjectCome<BaseResult> callback, String title, String content,
                                                String negativeText, String positiveText, int positiveColor) {
        new MaterialDialog.Builder(mContext).title(TextUtils.isEmpty(title) ? getString(R.string.confirm_noerror) : title)
                .content(content).negativeText(TextUtils.isEmpty(negativeText) ? getString(R.string.cancel) : negativeText).positiveText(TextUtils.isEmpty(positiveText) ? getString(R.string.submit) : positiveText)
                .positiveColor(getResources().getColor(positiveColor == 0 ? R.color.colorAccent : positiveColor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {

                        // The callback receives BSReturnFragment.this, because inside the
                        // anonymous click listener a bare this would be the listener.
                        RequestInfo info = RequestInfo.instance();
                        info.method(url);
                        Map<String, String> body = info.getBodys();
                        Map<String, Object> objects = new HashMap<>();
                        if (callback != null) {
                            callback.setRequestMap(BSReturnFragment.this, objects);
                        }
                        // Each value's toString() is called directly, so the callback must not put
                        // null values here.
                        for (String key : objects.keySet()) {
                            body.put(key, objects.get(key).toString());
                        }

                        info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                            @Override
                            public void onError(Exception e) {
                                showMessage(e);
                            }

                            @Override
                            public void onResponse(BaseResult response) {
                                ResultEntity result = response.result;
                                if (result.isSuccess()) {
                                    if (callback != null) {
                                        callback.onListCome(response);
                                        dialog.dismiss();
                                    }
                                } else {
                                    showMessage(result.message);
                                }
                            }
                        }, isNeedShow ? BSReturnFragment.this : null, true);
                        // The dialog closes as soon as execute returns, without waiting for the
                        // reply, so the result arrives after the dialog is gone.
                        dialog.dismiss();
                    }
                })

                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        // This dismiss is needed because autoDismiss(false) keeps the dialog open
                        // after a button press.
                        dialog.dismiss();
                    }
                }).autoDismiss(false).show();
    }

    /**
     * No success check is made: every parsed BaseResult goes to onListCome, including failed ones.
     * Only transport errors are shown, through showMessage.
     */
    @Deprecated
    public <T> void loadRawBaseResult(boolean isNeedShow, String url,
                                      final OnObjectCome<BaseResult> callback) {
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodyMap();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            Object object = objects.get(key);
            body.put(key, object == null ? "" : object.toString());
        }
        info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseResult response) {
                if (callback != null) {
                    callback.onListCome(response);
                }
            }
        }, isNeedShow ? this : null, true);
    }

    /**
     * This passes a null OnErrorHappen, so a reply whose result reports failure reaches neither a
     * message nor the caller.
     */
    @Deprecated
    public <T> void loadDirectList(boolean isNeedShow,
                                   Type typeToken, String url, final OnListCome<T> callback, final boolean noNeedHuici) {
        loadDirectList(isNeedShow, typeToken, url, callback, noNeedHuici, null);
    }

    /**
     * This delegates the same way as loadDirectList, with no failure listener.
     */
    @Deprecated
    public <T> void loadDirectList_new(boolean isNeedShow,
                                       Type typeToken, String url, final OnListCome<T> callback, final boolean noNeedHuici) {
        loadDirectList_new(isNeedShow, typeToken, url, callback, noNeedHuici, null);
    }

    /**
     * typeToken must describe the whole NewBaseSimpleListResult of T, since it is the parse
     * target. Its data field is the list itself. A successful non-empty list goes to onListCome. A
     * successful empty one goes to onNoListDataCome, so the caller can show an empty state. A
     * failed result only triggers onErrorhappen, when one is given, and no message is shown. A
     * transport error is both shown and passed to the callback's onErrorHappen.
     */
    @Deprecated
    public <T> void loadDirectList(boolean isNeedShow, Type typeToken,
                                   String url, final OnListCome<T> callback, final boolean noNeedHuici, final OnErrorHappen onErrorhappen) {

        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodys();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            // Values are sent with a direct toString(), so the parameter map must hold no nulls
            // here, unlike loadDirectList_new.
            body.put(key, objects.get(key).toString());
        }

        info.build().execute(
                new SuperObjectCallback<NewBaseSimpleListResult<T>>(typeToken) {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        if (callback != null) {
                            callback.onErrorHappen(e);
                        }
                    }

                    @Override
                    public void onResponse(
                            NewBaseSimpleListResult<T> response) {

                        ResultEntity result = response.result;
                        if (result.isSuccess()) {
                            if (!DataUtil.isArrayEmpty(response.data)) {
                                if (callback != null) {
                                    callback.onListCome(response.data);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onNoListDataCome();
                                }
                            }
                        } else {
                            if (onErrorhappen != null) {
                                onErrorhappen.onErrorHappen();
                            }
                        }
                    }
                }, isNeedShow ? this : null, true);
    }

    /**
     * This works like loadDirectList, except the parameters go into getBodyMap and null values are
     * sent as empty strings.
     */
    @Deprecated
    public <T> void loadDirectList_new(boolean isNeedShow, Type typeToken,
                                       String url, final OnListCome<T> callback, final boolean noNeedHuici, final OnErrorHappen onErrorhappen) {

        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodyMap();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            Object object = objects.get(key);
            body.put(key, object == null ? "" : object.toString());
        }

        info.build().execute(
                new SuperObjectCallback<NewBaseSimpleListResult<T>>(typeToken) {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        if (callback != null) {
                            callback.onErrorHappen(e);
                        }
                    }

                    @Override
                    public void onResponse(
                            NewBaseSimpleListResult<T> response) {

                        ResultEntity result = response.result;
                        if (result.isSuccess()) {
                            if (!DataUtil.isArrayEmpty(response.data)) {
                                if (callback != null) {
                                    callback.onListCome(response.data);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onNoListDataCome();
                                }
                            }
                        } else {
                            if (onErrorhappen != null) {
                                onErrorhappen.onErrorHappen();
                            }
                        }
                    }
                }, isNeedShow ? this : null, true);
    }

    /**
     * Unlike NewBaseSimpleListResult, BaseSimpleListResult nests the list under data.list, so
     * typeToken must describe that wrapper. A transport error is only shown, and the callback's
     * onErrorHappen is not called here. A failed result shows the server message.
     */
    @Deprecated
    public <T> void loadDataNoPage(boolean isNeedShow,
                                   Type typeToken, String url, final OnListCome<T> callback) {

        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodys();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            body.put(key, objects.get(key).toString());
        }

        info.build().execute(
                new SuperObjectCallback<BaseSimpleListResult<T>>(typeToken) {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                    }

                    @Override
                    public void onResponse(
                            BaseSimpleListResult<T> response) {

                        ResultEntity result = response.result;
                        if (result.isSuccess()) {
                            if (!DataUtil.isArrayEmpty(response.data.list)) {
                                if (callback != null) {
                                    callback.onListCome(response.data.list);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onNoListDataCome();
                                }
                            }
                        } else {
                            showMessage(result.message);
                        }
                    }
                }, isNeedShow ? this : null, true);
    }

    /**
     * 已过时，应该使用统一错误处理的接口[OnErrorHappen]
     */
    @Deprecated
    public <T> void loadDataNoPage(boolean isNeedShow,
                                   Type typeToken, String url, final OnListCome<T> callback, boolean needShowAll) {

        // With needShowAll false, only a non-empty successful list reaches the caller. An empty
        // list and a failed result then pass silently. For example, a successful reply with an
        // empty list and needShowAll false calls nothing. Transport errors are always shown and
        // forwarded to onErrorHappen, whatever needShowAll is.
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodys();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            body.put(key, objects.get(key).toString());
        }

        info.build().execute(
                new SuperObjectCallback<BaseSimpleListResult<T>>(typeToken) {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        if (callback != null) {
                            callback.onErrorHappen(e);
                        }
                    }

                    @Override
                    public void onResponse(
                            BaseSimpleListResult<T> response) {

                        ResultEntity result = response.result;
                        if (result.isSuccess()) {
                            if (!DataUtil.isArrayEmpty(response.data.list)) {
                                if (callback != null) {
                                    callback.onListCome(response.data.list);
                                }
                            } else if (needShowAll) {
                                if (callback != null) {
                                    callback.onNoListDataCome();
                                }
                            }
                        } else {
                            if (needShowAll) {
                                showMessage(result.message);
                            }
                        }
                    }
                }, isNeedShow ? this : null, true);
    }

    //       typeToken--负责接收的接住对象类型反射
    //       callback---负责给与主调用者回调
    //       url---------接住地址
    @Deprecated
    public <T> void loadObjectDataWithNoToast(boolean needShow,
                                              Type typeToken, String url, final OnObjectComeWithError<T> callback) {
        // No path here calls showMessage, so the caller decides what the user sees. Success passes
        // response.data to onListCome(data), and a failed result calls the no-argument
        // onListCome(). Transport errors go to onError. Null parameter values are sent as empty
        // strings.
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodys();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            Object object = objects.get(key);
            body.put(key, object == null ? "" : object.toString());
        }
        info.build().execute(
                new SuperObjectCallback<BaseObjectDataResult<T>>(typeToken) {
                    @Override
                    public void onError(final Exception e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(
                            BaseObjectDataResult<T> response) {
                        ResultEntity result = response.result;
                        if (result.isSuccess()) {
                            T data = response.data;
                            if (callback != null) {
                                callback.onListCome(data);
                            }
                        } else {
                            if (callback != null) {
                                callback.onListCome();
                            }
                        }
                    }
                }, needShow ? this : null, true);
    }

    @Deprecated
    public <T> void loadObjectData(boolean needShow,
                                   Type typeToken, String url, final OnObjectCome<T> callback) {
        // typeToken must describe BaseObjectDataResult of T, and only its data field reaches the
        // caller. Failed results and transport errors are shown, and the callback is not told of
        // either.
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodys();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            body.put(key, objects.get(key).toString());
        }
        info.build().execute(
                new SuperObjectCallback<BaseObjectDataResult<T>>(typeToken) {
                    @Override
                    public void onError(final Exception e) {
                        showMessage(e);
                    }

                    @Override
                    public void onResponse(
                            BaseObjectDataResult<T> response) {
                        ResultEntity result = response.result;
                        if (result.isSuccess()) {
                            T data = response.data;
                            if (callback != null) {
                                callback.onListCome(data);
                            }
                        } else {
                            showMessage(result.message);
                        }
                    }
                }, needShow ? this : null, true);
    }

    //       typeToken--负责接住对象类型反射
    //       callback---负责给与主调用者回调
    //       url---------接住地址
    @Deprecated
    public <T> void loadObjectData(boolean needShow,
                                   Type typeToken, String url, final OnObjectComeWithError<T> callback) {
        // Because OnObjectComeWithError extends OnObjectCome, a callback statically typed as
        // OnObjectComeWithError selects this overload as the more specific one. Here every failure
        // is both shown and reported: a failed result shows its message and then calls the
        // no-argument onListCome(), and a transport error is shown and then sent to onError.
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodys();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            Object object = objects.get(key);
            body.put(key, object == null ? "" : object.toString());
        }
        info.build().execute(
                new SuperObjectCallback<BaseObjectDataResult<T>>(typeToken) {
                    @Override
                    public void onError(final Exception e) {
                        showMessage(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(
                            BaseObjectDataResult<T> response) {
                        ResultEntity result = response.result;
                        if (result.isSuccess()) {
                            T data = response.data;
                            if (callback != null) {
                                callback.onListCome(data);
                            }
                        } else {
                            showMessage(result.message);
                            if (callback != null) {
                                callback.onListCome();
                            }
                        }
                    }
                }, needShow ? this : null, true);
    }

    //       typeToken--负责接住对象类型反射
    //       callback---负责给与主调用者回调
    //       url---------接住地址
    @Deprecated
    public <T> void loadObjectDataWithReturnRawResult(boolean needShow,
                                                      Type typeToken, String url, final OnResultObjectCome<T> callback) {
        // The whole BaseObjectDataResult, including its ResultEntity, goes to the callback with no
        // success check, so the caller reads the status itself. Only transport errors are shown.
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodys();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            body.put(key, objects.get(key).toString());
        }
        info.build().execute(
                new SuperObjectCallback<BaseObjectDataResult<T>>(typeToken) {
                    @Override
                    public void onError(final Exception e) {
                        showMessage(e);
                    }

                    @Override
                    public void onResponse(
                            BaseObjectDataResult<T> response) {
                        if (callback != null) {
                            callback.onListCome(response);
                        }
                    }
                }, needShow ? this : null, true);
    }

    @Deprecated
    public <T> void loadRawObjectData(boolean needShow,
                                      Type typeToken, String url, final OnObjectCome<T> callback) {
        // typeToken here is the type of the whole reply, not a wrapper around it. No result check
        // is possible on an unknown T, so every parsed reply goes to onListCome.
        RequestInfo info = RequestInfo.instance();
        info.method(url);
        Map<String, String> body = info.getBodyMap();
        Map<String, Object> objects = new HashMap<>();
        if (callback != null) {
            callback.setRequestMap(this, objects);
        }
        for (String key : objects.keySet()) {
            body.put(key, objects.get(key).toString());
        }

        info.build().execute(new SuperObjectCallback<T>(typeToken) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(T response) {
                if (callback != null) {
                    callback.onListCome(response);
                }
            }
        }, needShow ? this : null, true);
    }

    /**
     * setRequestMap is called synchronously with a fresh empty map before the request is sent.
     * onListCome only ever receives a non-empty list. onErrorHappen is called on transport failure
     * by the loadDirectList variants and the needShowAll overload of loadDataNoPage only.
     */
    public interface OnListCome<T> {
        void onListCome(List<T> list);

        void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap);

        void onNoListDataCome();

        void onErrorHappen(Exception e);
    }

    /**
     * This is called by the loadDirectList variants when the server reports failure, and receives
     * no details.
     */
    public interface OnErrorHappen {
        void onErrorHappen();
    }

    /**
     * Despite its name, onListCome receives a single parsed object, such as a BaseResult or the
     * data of a BaseObjectDataResult.
     */
    public interface OnObjectCome<T> {
        void onListCome(T data);

        void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap);
    }

    /**
     * The no-argument onListCome() signals a reply whose result failed. onError signals a
     * transport error.
     */
    public interface OnObjectComeWithError<T> extends OnObjectCome<T> {
        void onListCome();

        void onError(Exception e);
    }


    /**
     * This receives the full wrapper, so the caller sees both the ResultEntity and the data.
     */
    public interface OnResultObjectCome<T> {
        void onListCome(BaseObjectDataResult<T> data);

        void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap);
    }

}
