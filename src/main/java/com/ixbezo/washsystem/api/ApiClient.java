package com.ixbezo.washsystem.api;

import app.crypto.CipherUtil;

import app.request.HttpRequest;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;

import java.util.Map;

import provider.ContextProvider;

/**
 * Requests of the pages written against one client: each goes through a layer the app already has.
 * Keyed requests go through network.RequestHelper / RequestMaster with the caller's HttpRequest.
 * Requests whose key the app does not hold go through RequestInfo by request name: call() takes the
 * name as a parameter, and the named methods below pass their own name.
 */
public final class ApiClient {
    /** Set by init/prepare/setListeners; a page clears both when it is destroyed. */
    public static Object apiService;
    public static Object instance;

    public static void init(Object service, Object client) {
        apiService = service;
        instance = client;
    }

    public static void prepare(Object service, Object client) {
        init(service, client);
    }

    public static void setListeners(Object service, Object client) {
        init(service, client);
    }

    public static void prepareWithKeyword(String word, Object service, Object client) {
        init(service, client);
    }

    /** A request the caller built and keyed itself. */
    public static <T> void send(String url, HttpRequest request, ResponseCallback<T> callback, ContextProvider provider, boolean singleRequest) {
        RequestHelper.execute(url, request, callback, provider, singleRequest);
    }

    public static void getAllClients(ResponseCallback<AllClientEntity> callback) {
        RequestMaster.getAllClients(callback);
    }

    public static void queryAllClients(ResponseCallback<AllClientEntity> callback) {
        RequestMaster.getAllClients(callback);
    }

    /** The craft list of RequestMaster.getTaskCraft, which takes no task number. */
    public static void getTaskCraft(String taskNo, ResponseCallback<TaskCraftInfo> callback, ContextProvider provider) {
        RequestMaster.getTaskCraft(callback, provider);
    }

    /** A request by name, through RequestInfo (SuperWebServiceTask). */
    public static void call(String requestName, Map<String, ?> params, SuperCallback callback, DialogControllerable owner) {
        RequestInfo info = RequestInfo.gen().method(requestName);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                info.put(e.getKey(), e.getValue());
            }
        }
        info.build().execute(callback, owner);
    }

    /** A request whose name its callers don't give: the hidden form of the tree's other request keys. */
    public static void request(SuperCallback callback) {
        request(callback, null);
    }

    public static void request(SuperCallback callback, Map<String, ?> params) {
        call(CipherUtil.decodeXorUtf8(new byte[]{}), params, callback, null);
    }

    public static void getTaskInfo(DialogControllerable owner, String taskNo, SuperCallback callback) {
        call("getTaskInfo", java.util.Collections.singletonMap("sTaskNo", taskNo), callback, owner);
    }

    public static void getTaskCraftDone(DialogControllerable owner, String taskNo, SuperCallback callback) {
        call("getTaskCraftDone", java.util.Collections.singletonMap("sTaskNo", taskNo), callback, owner);
    }

    public static void getToMakeProcessList(DialogControllerable owner, String keyWord, SuperCallback callback) {
        call("getToMakeProcessList", java.util.Collections.singletonMap("sKeyWord", keyWord), callback, owner);
    }

    public static void submitCraftEdit(String signFlag, String taskNo, String craftCode, String deleteCodes, SuperCallback callback, DialogControllerable owner, String firstFlag) {
        call("submitCraftEdit", craftParams(signFlag, taskNo, craftCode, deleteCodes, firstFlag), callback, owner);
    }

    public static void submitCraftAdd(String signFlag, String taskNo, String craftCode, String deleteCodes, SuperCallback callback, DialogControllerable owner, String firstFlag) {
        call("submitCraftAdd", craftParams(signFlag, taskNo, craftCode, deleteCodes, firstFlag), callback, owner);
    }

    private static Map<String, String> craftParams(String signFlag, String taskNo, String craftCode, String deleteCodes, String firstFlag) {
        Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("signFlag", signFlag);
        params.put("sTaskNo", taskNo);
        params.put("craftCode", craftCode);
        params.put("deleteCodes", deleteCodes);
        params.put("firstFlag", firstFlag);
        return params;
    }
}
