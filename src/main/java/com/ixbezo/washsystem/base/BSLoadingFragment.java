/*
 * Base fragment that turns server API calls into typed callbacks for its subclasses. Each loader
 * follows the same steps: take the RequestInfo from RequestInfo.instance() and set the API method;
 * let the caller's listener fill an empty Map; copy that map into the request body as strings;
 * then execute with a SuperObjectCallback that parses the reply into a result wrapper of the given
 * Type. The reply's ResultEntity then selects the route: data goes to the listener, an empty list
 * gets its own callback, and a failure shows a message and/or runs an error hook. The listener
 * fills the map before execute, so parameters must be ready synchronously inside setRequestMap.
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

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.ui.UIInteract;
import com.ixbezo.washsystem.util.DataUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * BSLoadingFragment:通过这个类统一管控API界面内容
 */

public abstract class BSLoadingFragment extends BSFragment implements UIInteract {

    /**
     * Returns the context that the UIInteract contract requires: on API 23 (M) and above it is the
     * fragment's getContext(), below that the mContext field inherited from BSFragment.
     */
    @Override
    public Context getcontext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext();
        }
        return mContext;
    }

    /**
     * Adds nothing to BSFragment's view creation; it only forwards to the superclass.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * 直接加载列表的类，传入一个表达式,所有数组相关调用请尽可能调用此函数
     * @param type 类
     * @param method API
     * @param onListCome 回调
     * @param <T> 模板类
     */
    public <T>void  loadDataList(boolean loadingwanted, final Type type, final String method,final OnListCome<T> onListCome,final boolean notifyOnFailure,final BSReturnFragment.OnErrorHappen onErrorHappen){
        // Paged-list loader: on success response.data itself is the list. A non-empty list goes to
        // onListCome, an empty one to onNoListDataCome. On a server-side failure the message is
        // shown only if notifyOnFailure is set, and onErrorHappen runs if one was given.
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> requestBodys= requestInfo.getBodys();
        // Fresh parameter map for this call; the listener sees it empty and decides every extra
        // field sent with the request.
        Map<String,Object> mapnew=new HashMap<>();
        // When no listener is given, the request goes out with only what RequestInfo already
        // holds.
        if (onListCome!=null){
            onListCome.setRequestMap(this,mapnew);
        }


        // Every value is turned into a string with toString(), so each value the listener puts
        // must be non-null. Example: {"page": 1, "size": 20} becomes body entries "page"="1" and
        // "size"="20".
        for (String key:mapnew.keySet()){
            requestBodys.put(key,mapnew.get(key).toString());
        }
        // The fragment is passed as the UIInteract argument only when loadingwanted is true,
        // otherwise null; the trailing true is passed unchanged by every loader here.
        requestInfo.build().execute(new SuperObjectCallback<NewBaseSimpleListResult<T>>(type) {

            @Override
            public void onError(Exception e) {
                // A transport or parsing error always shows a message and is also forwarded to the
                // listener's onErrorHappen(Exception). It does not reach the separate
                // onErrorHappen hook argument.
                showMessage(e);
                if (onListCome!=null)
                    onListCome.onErrorHappen(e);
            }

            @Override
            public void onResponse(NewBaseSimpleListResult<T> response) {
                // result carries the server's success flag and message, separate from the data
                // payload.
                ResultEntity result=response.result;
                if (result.isSuccess()){
                    // DataUtil.isArrayEmpty decides between the data and no-data callbacks, so the
                    // listener gets exactly one of the two on success.
                    if (!DataUtil.isArrayEmpty(response.data)){
                        if (onListCome!=null)
                            onListCome.onListCome(response.data);
                    }else {
                        if (onListCome!=null)
                            onListCome.onNoListDataCome();
                    }
                }else {
                    if (notifyOnFailure)
                        showMessage(result.message);
                    // The hook runs on server-side failure whether or not the message was shown.
                    if (onErrorHappen!=null){
                        onErrorHappen.onErrorHappen();
                    }
                }


            }
        }, loadingwanted?this:null,true);

    }
    /**
     * 无分页
     * @param type 类
     * @param method API
     * @param onListCome 回调
     * @param <T> 模板类
     */
    public <T>void  confirmToLoadDirectList(boolean loadingwanted, final Type type, final String method,final OnListCome<T> onListCome,final boolean notifyOnFailure,final BSReturnFragment.OnErrorHappen onErrorHappen){
        // Same request building and response routing as loadDataList: on success the list is
        // response.data, with the same three-way split between data, empty list and failure.
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> requestBodys=requestInfo.getBodys();
        Map<String,Object> mapnew=new HashMap<>();
        if (onListCome!=null){
            onListCome.setRequestMap(this,mapnew);
        }


        for (String key:mapnew.keySet()){
            requestBodys.put(key,mapnew.get(key).toString());
        }
        requestInfo.build().execute(new SuperObjectCallback<NewBaseSimpleListResult<T>>(type) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
                if (onListCome!=null)
                    onListCome.onErrorHappen(e);
            }

            @Override
            public void onResponse(NewBaseSimpleListResult<T> response) {
                ResultEntity result=response.result;
                if (result.isSuccess()){
                    if (!DataUtil.isArrayEmpty(response.data)){
                        if (onListCome!=null)
                            onListCome.onListCome(response.data);
                    }else {
                        if (onListCome!=null)
                            onListCome.onNoListDataCome();
                    }
                }else {
                    if (notifyOnFailure)
                        showMessage(result.message);
                    if (onErrorHappen!=null){
                        onErrorHappen.onErrorHappen();
                    }
                }


            }
        }, loadingwanted?this:null,true);

    }
    /**
     * Convenience overload that passes no failure hook, so a server-side failure can only show the
     * message.
     */
    public <T>void  loadDirectList(boolean loadingwanted, final Type type, final String method,final OnListCome<T> onListCome,final boolean notifyOnFailure){
        this.loadDirectList(loadingwanted,type,method,onListCome,notifyOnFailure,null);
    }
    /**
     * Reads the list directly from response.data. Network errors reach the listener, and server
     * failures reach the optional hook.
     */
    public <T>void  loadDirectList(boolean loadingwanted, final Type type, final String method,final OnListCome<T> onListCome,final boolean notifyOnFailure,final BSReturnFragment.OnErrorHappen onErrorHappen){
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> bodys=requestInfo.getBodys();
        Map<String,Object> mapnew=new HashMap<>();
        if (onListCome!=null){
            onListCome.setRequestMap(this,mapnew);
        }


        for (String key:mapnew.keySet()){
            bodys.put(key,mapnew.get(key).toString());
        }
        requestInfo.build().execute(new SuperObjectCallback<NewBaseSimpleListResult<T>>(type) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
                if (onListCome!=null)
                    onListCome.onErrorHappen(e);
            }

            @Override
            public void onResponse(NewBaseSimpleListResult<T> response) {
                ResultEntity result=response.result;
                if (result.isSuccess()){
                    if (!DataUtil.isArrayEmpty(response.data)){
                        if (onListCome!=null)
                            onListCome.onListCome(response.data);
                    }else {
                        if (onListCome!=null)
                            onListCome.onNoListDataCome();
                    }
                }else {
                    if (notifyOnFailure)
                        showMessage(result.message);
                    if (onErrorHappen!=null){
                        onErrorHappen.onErrorHappen();
                    }
                }


            }
        }, loadingwanted?this:null,true);

    }
    /**
     * Overload without a failure hook, delegating with null.
     */
    public <T>void  loadDirectList_new(boolean loadingwanted, final Type type, final String method,final OnListCome<T> onListCome,final boolean notifyOnFailure){
        this.loadDirectList_new(loadingwanted,type,method,onListCome,notifyOnFailure,null);
    }
    /**
     * Differs from loadDirectList in the body map it fills and in how it handles nulls and
     * failures. A server-side failure shows no message here: only the hook runs, so
     * notifyOnFailure has no effect on the outcome.
     */
    public <T>void  loadDirectList_new(boolean loadingwanted, final Type type, final String method,final OnListCome<T> onListCome,final boolean notifyOnFailure,final BSReturnFragment.OnErrorHappen onErrorHappen){
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        // Writes into getBodyMap() rather than getBodys(), unlike the paged loaders above.
        Map<String, String> bodys=requestInfo.getBodyMap();
        Map<String,Object> mapnew=new HashMap<>();
        if (onListCome!=null){
            onListCome.setRequestMap(this,mapnew);
        }
        Iterator it = mapnew.keySet().iterator();
        String key;
        while (it.hasNext()){
            key = (String) it.next();
            Object o = mapnew.get(key);
            // A null value is sent as an empty string instead of being converted with toString().
            // Example: {"id": null} becomes "id"="".
            String value = o == null ? "" : o.toString();
            bodys.put(key, value);
        }
        requestInfo.build().execute(new SuperObjectCallback<NewBaseSimpleListResult<T>>(type) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
                if (onListCome!=null)
                    onListCome.onErrorHappen(e);
            }

            @Override
            public void onResponse(NewBaseSimpleListResult<T> response) {
                ResultEntity result=response.result;
                if (result.isSuccess()){
                    if (!DataUtil.isArrayEmpty(response.data)){
                        if (onListCome!=null)
                            onListCome.onListCome(response.data);
                    }else {
                        if (onListCome!=null)
                            onListCome.onNoListDataCome();
                    }
                }else {
                    if (onErrorHappen!=null){
                        onErrorHappen.onErrorHappen();
                    }
                }


            }
        }, loadingwanted?this:null,true);

    }
    /**
     * 加载对象，传入API信息，回调得到返回结果中的data对象
     * @param type 类
     * @param method API
     * @param onListCome 回调
     * @param <T> 模板类
     */
    public <T>void  loadObjectData(boolean loadingwanted, final Type type, final String method,final OnObjectComeNew<T> onListCome){
        // Loads a single object: on success response.data of type T is handed to the listener even
        // if it is null, with no empty check. Every failure, transport or server-side, is only
        // shown as a message; the listener gets no error callback.
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> requestBodys= requestInfo.getBodys();
        Map<String,Object> mapnew=new HashMap<>();
        if (onListCome!=null){
            onListCome.setRequestMap(this,mapnew);
        }


        for (String key:mapnew.keySet()){
            requestBodys.put(key,mapnew.get(key).toString());
        }
        // The reply is parsed as BaseObjectDataResult<T>, so the Type argument must describe that
        // wrapper around T.
        requestInfo.build().execute(new SuperObjectCallback<BaseObjectDataResult<T>>(type) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseObjectDataResult<T> response) {
                ResultEntity result=response.result;
                if (result.isSuccess()){

                    T rk=response.data;
                    if (onListCome!=null)
                        onListCome.onListCome(rk);
                }else {

                    showMessage(result.message);
                }


            }
        }, loadingwanted?this:null,true);

    }

    /**
     * 无分页加载列表，列表取自返回结果的data.list
     * @param type 类
     * @param method API
     * @param onListCome 回调
     * @param <T> 模板类
     */
    public <T>void  loadDataNoPage(boolean loadingwanted, final Type type, final String method,final OnListCome<T> onListCome){
        // Non-paged list taken from response.data.list, where data is a BaseSimpleListData
        // wrapper. This overload always shows server failure messages and does not tell the
        // listener about transport errors.
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> requestBodys= requestInfo.getBodys();
        Map<String,Object> mapnew=new HashMap<>();
        if (onListCome!=null){
            onListCome.setRequestMap(this,mapnew);
        }


        for (String key:mapnew.keySet()){
            requestBodys.put(key,mapnew.get(key).toString());
        }
        requestInfo.build().execute(new SuperObjectCallback<BaseSimpleListResult<T>>(type) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseSimpleListResult<T> response) {
                ResultEntity result=response.result;
                if (result.isSuccess()){
                    // rk is the wrapper object; its list field holds the actual items.
                    BaseSimpleListData<T> rk=response.data;
                    // Only rk.list is checked for emptiness, so the wrapper itself must be present
                    // on success.
                    if (!DataUtil.isArrayEmpty(rk.list)){
                        if (onListCome!=null)
                            onListCome.onListCome(rk.list);
                    }else {
                        if (onListCome!=null)
                            onListCome.onNoListDataCome();
                    }
                }else {

                    // On failure the listener is not called at all, so any loading state it keeps
                    // must be cleared elsewhere.
                    showMessage(result.message);
                }


            }
        }, loadingwanted?this:null,true);

    }
    /**
     * Variant where notifyOnFailure gates two things: the empty-list callback and the failure
     * message. With false, an empty successful reply calls nothing on the listener, and a server
     * failure is silent. Transport errors always show a message and reach
     * onErrorHappen(Exception).
     */
    public <T>void  loadDataNoPage(boolean loadingwanted, final Type type, final String method,final OnListCome<T> onListCome,final boolean notifyOnFailure){
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> bodys=requestInfo.getBodys();
        Map<String,Object> mapnew=new HashMap<>();
        if (onListCome!=null){
            onListCome.setRequestMap(this,mapnew);
        }


        for (String key:mapnew.keySet()){
            bodys.put(key,mapnew.get(key).toString());
        }
        requestInfo.build().execute(new SuperObjectCallback<BaseSimpleListResult<T>>(type) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
                if (onListCome!=null)
                    onListCome.onErrorHappen(e);
            }

            @Override
            public void onResponse(BaseSimpleListResult<T> response) {
                ResultEntity result=response.result;
                if (result.isSuccess()){
                    BaseSimpleListData<T> rk=response.data;
                    // With a non-empty list, onListCome runs whatever notifyOnFailure is.
                    if (!DataUtil.isArrayEmpty(rk.list)){
                        if (onListCome!=null)
                            onListCome.onListCome(rk.list);
                    }else if (notifyOnFailure) {
                        if (onListCome!=null)
                            onListCome.onNoListDataCome();
                    }
                }else {
                    // Unlike the other list loaders, no hook exists here, so a suppressed failure
                    // produces no callback.
                    if (notifyOnFailure)
                        showMessage(result.message);
                }


            }
        }, loadingwanted?this:null,true);

    }
    /**
     * Hides the soft keyboard by using the window token of the activity's focused view.
     */
    public void hideSoftInput()
    {
        // Does nothing when the fragment is not attached to an activity.
        if(getActivity()!=null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without a focused view, or if that view has no window token, there is no window to
            // hide the keyboard from, so the call is skipped.
            if(getActivity().getCurrentFocus() != null) {
                if (getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
    /**
     * 以下东西主要涉及到封装到BaseResult里的对象内容
     * @param method API
     * @param onListCome 回调
     * @param title 标题
     * @param content 内容
     * @param negativetext 取消按钮文字
     * @param positivetext 确认按钮文字
     * @param definecolor 确认按钮颜色资源，0为默认
     * @param <T> 模板类
     */
    public <T>void  confirmToloadBaseResultData( boolean loadingwanted, final String method,final OnObjectCome<BaseResult> onListCome,final String title,final String content,final String negativetext,final String positivetext,int definecolor){
        // Builds a confirmation dialog first; the request is sent only after the positive button
        // is pressed. Empty title, cancel or submit text falls back to string resources, and a
        // definecolor of 0 selects R.color.colorAccent. Example: content "Delete?" with all other
        // texts null gives the resource title, "cancel" and "submit" labels.
        new MaterialDialog.Builder(mContext).title(TextUtils.isEmpty(title)?getString(R.string.confirm_noerror):title)
                .content(content).negativeText(TextUtils.isEmpty(negativetext)?getString(R.string.cancel):negativetext)
                .positiveText(TextUtils.isEmpty(positivetext)?getString(R.string.submit):positivetext).positiveColor(getResources().getColor(definecolor==0?R.color.colorAccent:definecolor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Positive click: builds and sends the BaseResult request with the same
                    // map-copy steps as the loaders above. The parameters are gathered at click
                    // time, not when the dialog is created.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        RequestInfo requestInfo = RequestInfo.instance();
                        requestInfo.method(method);
                        Map<String, String> requestBodys= requestInfo.getBodys();
                        Map<String,Object> mapnew=new HashMap<>();
                        if (onListCome!=null){
                            // The outer fragment is passed explicitly because this code runs
                            // inside the anonymous dialog callback.
                            onListCome.setRequestMap(BSLoadingFragment.this,mapnew);
                        }


                        for (String key:mapnew.keySet()){
                            requestBodys.put(key,mapnew.get(key).toString());
                        }
                        // The reply is parsed as a plain BaseResult, so no Type argument is
                        // needed; the listener receives the whole response object.
                        requestInfo.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {

                            @Override
                            public void onError(Exception e) {
                                showMessage(e);
                            }

                            @Override
                            public void onResponse(BaseResult response) {
                                ResultEntity result=response.result;
                                if (result.isSuccess()){
                                    if (onListCome!=null) {
                                        onListCome.onListCome(response);
                                        // Runs only on success with a listener present; the dialog
                                        // is also dismissed right after the request is sent.
                                        dialog.dismiss();
                                    }
                                }else {
                                    showMessage(result.message);
                                }


                            }
                        }, loadingwanted?BSLoadingFragment.this:null,true);
                        // The dialog closes as soon as the request is sent, before the reply
                        // arrives. A failure is therefore reported only through showMessage.
                        dialog.dismiss();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // autoDismiss(false) is set below, so each button must close the dialog itself.
                dialog.dismiss();
            }
        }).autoDismiss(false).show();

    }
    /**
     * Shortcut that shows the default title, button texts and accent colour, and sets only the
     * content text.
     */
    public <T>void  confirmToloadBaseResultData( boolean loadingwanted, final String method,final OnObjectCome<BaseResult> onListCome,final String content){
        confirmToloadBaseResultData(loadingwanted,method,onListCome,null,content,null,null,0);
    }
    /**
     * Sends the request without any confirmation and hands the full BaseResult to the listener on
     * success. The parameters go into getBodyMap(), and every value must be non-null because
     * toString() is called on it.
     */
    public <T>void loadBaseResultData(boolean loadingwanted, final String method,final OnObjectCome<BaseResult> onListCome){
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> bodys = requestInfo.getBodyMap();
        Map<String, Object> mapnew = new HashMap<>();
        if (onListCome != null) {
            onListCome.setRequestMap(this, mapnew);
        }


        for (String key : mapnew.keySet()) {
            bodys.put(key, mapnew.get(key).toString());
        }
        requestInfo.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseResult response) {
                // On server-side failure only the message is shown; the listener receives nothing.
                ResultEntity result = response.result;
                if (result.isSuccess()) {
                    if (onListCome != null)
                        onListCome.onListCome(response);
                } else {
                    showMessage(result.message);
                }
            }
        }, loadingwanted ? this : null, true);

    }
    /**
     * Implements a supertype method with the ui-package OnObjectCome, whose setRequestMap receives
     * only the map and not the fragment. Apart from that, it behaves the same as
     * loadBaseResultData.
     */
    @Override
    public <T>void loadBaseResultDataCommon(boolean loadingwanted, final String method,final com.ixbezo.washsystem.ui.OnObjectCome<BaseResult> onListCome){
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> bodys = requestInfo.getBodyMap();
        Map<String, Object> mapnew = new HashMap<>();
        if (onListCome != null) {
            // Map-only signature: the listener cannot reach the fragment through this call.
            onListCome.setRequestMap(mapnew);
        }


        for (String key : mapnew.keySet()) {
            bodys.put(key, mapnew.get(key).toString());
        }
        requestInfo.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseResult response) {
                ResultEntity result = response.result;
                if (result.isSuccess()) {
                    if (onListCome != null)
                        onListCome.onListCome(response);
                } else {
                    showMessage(result.message);
                }
            }
        }, loadingwanted ? this : null, true);

    }

   /**
    * Separate from BSReturnFragment.OnErrorHappen, which is the hook type every loader in this
    * class actually accepts.
    */
   public   interface OnErrorHappen{
        void onErrorHappen();
    }
    /**
     * 加载对象的回调
     *
     */
    public interface OnObjectCome <T>{
        /**
         * Called before the request is sent, with an empty map to fill with request parameters.
         * Values are converted with toString().
         */
        void setRequestMap( BSLoadingFragment bsFragment,Map<String,Object> requestmap);
        /**
         * Receives the parsed payload on success; for the BaseResult loaders this is the whole
         * response object.
         */
        void onListCome(T rk);
    }

    /**
     * Listener for list loaders: setRequestMap fills parameters before sending, and at most one of
     * the other three callbacks follows.
     */
    public interface  OnListCome<T>{
        void setRequestMap( BSLoadingFragment bsFragment, Map<String,Object> requestmap);
        /**
         * Called only with a list that DataUtil.isArrayEmpty reports as non-empty.
         */
        void onListCome(List<T> rk);
        /**
         * Called on a successful reply whose list is empty. In the notifyOnFailure variant of
         * loadDataNoPage it runs only when that flag is true.
         */
        void onNoListDataCome();
        /**
         * Receives transport or parsing exceptions from the loaders that forward them. Server-side
         * failures use a different route and do not come here.
         */
        void onErrorHappen(Exception e);
    }

}
