/*
 * Event carrying a description, a methods string and string parameters, built by makerWithoutSpan,
 * with optional object parameters added by a chained extraParams call.
 */
package com.ixbezo.washsystem.ui.home.phone.event;

import com.quatatia.datastructure.RanArrayMap;

/**
 * Tips: 表格上的 TextView 的点击事件
 */
public class EventTableTextClick {
    public String desc;
    public String methods;
    public RanArrayMap<String, String> params;
    public RanArrayMap<String, Object> extraParams;

    private EventTableTextClick(String desc, String methods, RanArrayMap<String, String> params) {

        this.params = params;
        this.methods = methods;
        this.desc = desc;
    }

    public static EventTableTextClick makerWithoutSpan(String desc, String methods, RanArrayMap<String, String> params) {
        return new EventTableTextClick(desc, methods, params);
    }

    /**
     * Returns this so it can follow makerWithoutSpan; extraParams stays null until this is called,
     * and a second call replaces the map.
     */
    public EventTableTextClick extraParams(RanArrayMap<String, Object> obj) {
        extraParams = obj;
        return this;
    }

}
