/*
 * Click event for a tappable text in a table, built by makerWithoutSpan with its description,
 * method name and string parameters. Optional extra parameters can be attached afterward by
 * chaining extraParams.
 */
package com.ixbezo.washsystem.ui.home.event;

import com.quatatia.datastructure.RanArrayMap;

/*
 * 表里可点击事件的单击事件
 */
public class EventTableTextClick {
    public String desc; //描述文本
    public String methods; //调用那个接口
    public RanArrayMap<String, String> params; //附加参数
    public RanArrayMap<String, Object> extraParams; //可拓展参数
    /**
     * Private, so instances are created only through makerWithoutSpan, which leaves extraParams
     * null until extraParams is called.
     */
    private EventTableTextClick(String desc, String methods, RanArrayMap<String, String> params){
        this.params = params;
        this.methods = methods;
        this.desc = desc;
    }

    public static EventTableTextClick makerWithoutSpan(String desc, String methods, RanArrayMap<String, String> params){
        EventTableTextClick temp = new EventTableTextClick(desc, methods, params);
        return temp;
    }

    /**
     * Returns the same instance so the setter can be chained after makerWithoutSpan.
     */
    public EventTableTextClick extraParams(RanArrayMap<String, Object> extraParams){
        this.extraParams = extraParams;
        return this;
    }
}
