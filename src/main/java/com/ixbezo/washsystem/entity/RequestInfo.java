/*
 * Builds one webservice call as a fluent holder of base URL, namespace, method, header elements
 * and a body parameter map. The constructor presets the configured namespace, an empty map and the
 * legacy base URL. Setters return this so calls chain. build copies the url, namespace, method and
 * every body entry into the http-package RequestInfo to produce a SuperWebServiceTask. Headers and
 * keyed tags stay on this object and are not passed on by build.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.util.SPUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class RequestInfo implements Serializable{

	private static final long serialVersionUID = 3897394249104286212L;

	public String url;//请求的webservice基础地址
	public String namespace;//要访问webservice的命名空间
	public String method;//请求的方法称(需要访问的接口)
	public Element[] headers;//访问需要头部参数，主要是key
	public Map<String, Object> bodys;//访问需要提交的参数
	/**
	 * Transient, so tags are lost when the object is serialized; the array is created lazily on
	 * the first setKeyedTag.
	 */
	private transient SparseArray<Object> mKeyedTags;//临时存放参数

	public static final String seckey="seckey";


	public RequestInfo(){
		namespace(Constans.NAMESPACE);
		bodys(new HashMap<String, Object>());
		//初始化webservice地址
		url(Constans.getLegacyBaseUrl());
	}
	public static RequestInfo gen(){
		return new RequestInfo();
	}

	/**
	 * The array has one slot, meant for a "Key" element in Constans.NAMESPACE whose text is the
	 * saved seckey preference (null when none is stored).
	 */
	public static Element[] getHeader() {
		Element[] header = new Element[1];

		//放入secKey
		Element e = new Element().createElement(Constans.NAMESPACE, "Key");
		e.addChild(Node.TEXT, SPUtil.getString(seckey, null));
		header[0] = e;
		return header;
	}

	/**获取url地址*/
	public String getUrl() {
		return url;
	}
	/**设置url地址*/
	public RequestInfo url(String url) {
		this.url = url;
		return this;
	}
	/**获取命名空间*/
	public String getNamespace() {
		return namespace;
	}
	/**设置命名空间*/
	public RequestInfo namespace(String namespace) {
		this.namespace = namespace;
		return this;
	}
	/**获取接口*/
	public String getMethod() {
		return method;
	}
	/**设置接口地址*/
	public RequestInfo method(String method) {
		this.method = method;
		return this;
	}
	/**获取头部参数*/
	public Element[] getHeaders() {
		return headers;
	}
	/**设置头部参数*/
	public RequestInfo headers(Element[] headers) {
		this.headers = headers;
		return this;
	}
	/**获取请求参数体*/
	public Map<String, Object> getBodys() {
		return bodys;
	}
	/**
	 * An empty or null key is dropped without error. A null value fails the instanceof test and
	 * goes to the else branch, so it is stored as null, while any String, including an empty one,
	 * is stored as is.
	 */
	public RequestInfo put(String key,Object value) {
		if (bodys==null) {
			bodys=new HashMap<>();
		}
		if(TextUtils.isEmpty(key)) {
			return this;
		}
		if(value instanceof String) {
			if (value != null) {
				bodys.put(key, value);
			} else {
				bodys.put(key, "");
			}
		}else{
			bodys.put(key,value);
		}
		return this;
	}
	/**
	 * Recreates the map if bodys(null) cleared it. putAll overwrites existing keys, and a null map
	 * throws NullPointerException.
	 */
	public RequestInfo put(HashMap map) {
		if (bodys==null) {
			bodys=new HashMap<>();
		}
		bodys.putAll(map);
		return this;
	}
	/**保存临时参数*/
	public RequestInfo setKeyedTag(int key, final Object tag) {
		if(mKeyedTags == null) {
			mKeyedTags = new SparseArray<Object>(2);
		}
		mKeyedTags.put(key, tag);
		return this;
	}
	/**获取临时参数*/
	public Object getTag(int key) {
		if(mKeyedTags != null) return mKeyedTags.get(key);
		return null;
	}
	/**设置请求参数*/
	public RequestInfo bodys(Map<String, Object> params) {
		this.bodys = params;
		return this;
	}

	public RequestInfo params(Map<String, Object> params) {
		return bodys(params);
	}

	public RequestInfo tag() {
		return this;
	}

	public SuperWebServiceTask build() {
		com.ixbezo.washsystem.http.RequestInfo info = com.ixbezo.washsystem.http.RequestInfo.instance().url(url).namespace(namespace).method(method);
		// A null body map sends no parameters.
		if (bodys != null) for (Map.Entry<String, Object> e : bodys.entrySet()) info.put(e.getKey(), e.getValue());
		return info.build();
	}

}
