/*
 * Callbacks for a task: before it runs, its typed result, or an error message.
 */
package com.ixbezo.washsystem.listener;

public interface BaseListener<T> {




    void onPreExecute();


    void onPostExecute(T t);




    void onError(String msg);




}
