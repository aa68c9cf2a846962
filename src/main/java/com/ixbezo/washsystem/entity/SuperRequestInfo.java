/*
 * Describes one web-service call as a chainable builder and turns it into a SuperWebServiceTask.
 * Each constructor seeds the header and body maps from EnvelopeRequest, and the namespace and URL
 * from Constans, either for the shared factory request or for a given factory code. Callers then
 * chain method, put, bodys or params and finish with one of the build methods, each of which
 * converts the current fields through toRequestInfo. Keyed tags ride along in memory only and are
 * not serialized.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.newnetwork.EnvelopeRequest;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.newnetwork.WebCacheOption;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 支持链式风格,问题: getTag泛型的问题
 */
public class SuperRequestInfo implements Serializable {
    private static final long serialVersionUID = 3897394249104286212L;

    //config
    public String namespace;
    public String url;
    public String method;
    /**
     * Null marks the shared factory request; toRequestInfo chooses RequestInfo.instance() when it
     * is null and instance(code) otherwise.
     */
    public String specifiedFactoryCode;


    Map<String, String> headerMap;
    Map<String, String> bodyMap;

    public static final String seckey = "seckey";

    /**
     * Transient, so tags are lost when the object is serialized and getTag then returns null; the
     * sparse array is created lazily on the first setKeyedTag.
     */
    private transient SparseArray<Object> mKeyedTags;
    public SuperRequestInfo setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new SparseArray<Object>(2);
        }
        mKeyedTags.put(key, tag);
        return this;
    }

    /**
     * Returns null both when no tag was ever set and when the key is absent.
     */
    public Object getTag(int key) {
        if(mKeyedTags != null) return mKeyedTags.get(key);
        return null;
    }


    public static SuperRequestInfo gen(){
        return new SuperRequestInfo();
    }

    public static SuperRequestInfo gen(String specifiedFactoryCode){
        return new SuperRequestInfo(specifiedFactoryCode);
    }

    /**
     * 构造函数默认为工厂公共request
     */
    public SuperRequestInfo(){
        specifiedFactoryCode = null;
        headerMap = EnvelopeRequest.headerMap();//构造赋值
        bodyMap = EnvelopeRequest.bodyMap(false, true);//构造赋值
        namespace(Constans.NAMESPACE);//构造赋值
        url(Constans.chainFullUrlWIthDomainIxbezoOrOthers());//构造赋值
    }

    /**
     * 构造函数,初始化内容以指定供应商为基准
     * @param specifiedFactoryCode
     */
    public SuperRequestInfo(String specifiedFactoryCode){
        this.specifiedFactoryCode = specifiedFactoryCode;
        headerMap = EnvelopeRequest.headerMap(specifiedFactoryCode, true);//构造赋值，指定供应商
        bodyMap = EnvelopeRequest.bodyMap(false, true);//构造赋值
        namespace(Constans.NAMESPACE);//构造赋值
        url(Constans.getUrlWithSpecifiedFactoryCode(specifiedFactoryCode));
    }

    /** The same request in the http layer's form, which SuperWebServiceTask sends. */
    private RequestInfo toRequestInfo() {
        RequestInfo info = (specifiedFactoryCode == null ? RequestInfo.instance() : RequestInfo.instance(specifiedFactoryCode))
                .url(url).namespace(namespace).method(method);
        // A null body becomes an empty map and a non-null one is copied, so later put calls on
        // this builder do not reach the map handed over here.
        return info.put(bodyMap == null ? new HashMap<String, String>() : new HashMap<String, String>(bodyMap));
    }

    /**
     * Each build call converts the current fields afresh, so the same builder can produce several
     * tasks.
     */
    public SuperWebServiceTask build(){
        return new SuperWebServiceTask(toRequestInfo());
    }

    public SuperWebServiceTask build(WebCacheOption option){
        return new SuperWebServiceTask(toRequestInfo(), option);
    }

    public SuperWebServiceTask buildWithTimeStamp(long timeStamp){
        return new SuperWebServiceTask(toRequestInfo(), timeStamp);
    }

    public SuperRequestInfo namespace(String namespace){
        this.namespace = namespace;
        return this;
    }

    public SuperRequestInfo url(String url){
        this.url = url;
        return this;
    }

    public SuperRequestInfo method(String method) {
        this.method = method;
        return this;
    }

    public SuperRequestInfo tag() {
        return this;
    }

    /**
     * Replaces the whole body, dropping the defaults the constructor loaded, and keeps the
     * caller's map itself, so later put calls write into that map; a null map is replaced by a new
     * HashMap on the next put.
     */
    public SuperRequestInfo bodys(Map<String, String> map) {
        this.bodyMap = map;
        return this;
    }

    /**
     * 另外一个范式,这么做吧
     * @param map
     * @return
     */
    public SuperRequestInfo params(Map<String, String> map){
        return bodys(map);
    }

    /**
     * Map直接写入bodyMap
     * @param map
     * @return
     */
    public SuperRequestInfo put(HashMap map){
        // Entries whose keys are already present overwrite the existing values.
        if (bodyMap == null) bodyMap = new HashMap<String, String>();
        bodyMap.putAll(map);
        return this;
    }

    /**
     * 允许传入值为object,转换为String存入bodyMap
     * @param key
     * @param value
     * @return
     */
    public SuperRequestInfo put(String key, Object value){
        // Empty or null keys are ignored; null values are stored as an empty string and other
        // objects through toString, so put("qty", 3) stores "3".
        if (bodyMap == null) bodyMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(key)) {
            if(value instanceof String){
                if(value != null) bodyMap.put(key, (String)value);
                else{
                    bodyMap.put(key, "");
                }
            } else {
                if (value == null) {
                    bodyMap.put(key, "");
                } else
                    bodyMap.put(key, value.toString());
            }
        }
        return this;
    }

    public String getUrl(){
        return url;
    }

    public String getNamespace(){
        return namespace;
    }

    public Map<String,String> getHeaderMap(){
        return this.headerMap;
    }

    public Map<String,String> getBodyMap(){
        return this.bodyMap;
    }

    public String getMethod() {
        return method;
    }

    public Map<String,String> getBodys(){
        return this.bodyMap;
    }
}
