/*
 * Abstract callback pair for an unparsed response string or an Exception.
 */
package com.ixbezo.washsystem.http.callback;

public abstract class RawStringSuperCallback<T>{
    public abstract void onResponse(String response) ;

    public abstract void onError(Exception response) ;

}
