/*
 * Collects webservice requests with their callbacks in two parallel lists. Each put appends to
 * both, so the callback at index i belongs to the request at index i. build passes this whole
 * object to a new MultiRequestTask, and gen is a static shortcut for the constructor.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.http.callback.SuperCallback;
import com.ixbezo.washsystem.util.MultiRequestTask;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiRequestInfo<T> implements Serializable {

	public ArrayList<RequestInfo> requestList=null;//请求
	public ArrayList<SuperCallback<T>> callbacks=null;//回调
	public MultiRequestInfo(){
		requestList=new ArrayList<>();
		callbacks=new ArrayList<>();
	}

	public MultiRequestTask<T> build(){
		return new MultiRequestTask<>(this);
	}

	public static MultiRequestInfo gen(){
		return new MultiRequestInfo();
	}

	public MultiRequestInfo put(RequestInfo requestInfo,SuperCallback<T> requestCallback){
		requestList.add(requestInfo);
		callbacks.add(requestCallback);
		return this;
	}

	public interface MultiCallback{
		void onSuccess();
		void onFail(Object obj);
	}
}
