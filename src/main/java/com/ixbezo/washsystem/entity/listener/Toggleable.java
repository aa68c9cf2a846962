/*
 * Items whose boolean state can be flipped and read, with data filled in before expanding.
 */
package com.ixbezo.washsystem.entity.listener;

public interface Toggleable {
    void toggleState();
    boolean getToggleState();
    //展开之前，预先填充数据子项，不一定和持久数据相同
    void preToggleData();
}
