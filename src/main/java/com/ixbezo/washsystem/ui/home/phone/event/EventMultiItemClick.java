/*
 * Event wrapping one data object, built only through maker, which returns a raw type.
 */
package com.ixbezo.washsystem.ui.home.phone.event;

/**
 * Tips: recyclerview 的 item 点击事件
 */
public class EventMultiItemClick<T> {
    public T data;

    private EventMultiItemClick(T t) {
        this.data = t;
    }

    public static EventMultiItemClick maker(Object data) {
        return new EventMultiItemClick(data);
    }
}
