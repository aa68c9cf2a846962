/*
 * Event wrapper that carries a single untyped payload, built only through maker because the
 * constructor is private.
 */
package com.ixbezo.washsystem.ui.home.event;

public class EventMultiItemClick<T> {
    public T data;
    private EventMultiItemClick(T data){
        this.data = data;
    }
    public static EventMultiItemClick maker(Object data){
        EventMultiItemClick temp = new EventMultiItemClick(data);
        return temp;
    }
}
