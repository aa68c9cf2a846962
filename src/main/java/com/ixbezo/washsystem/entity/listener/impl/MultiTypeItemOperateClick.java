/*
 * Single callback that receives the Tablizable item whose operation was clicked.
 */
package com.ixbezo.washsystem.entity.listener.impl;

import com.ixbezo.washsystem.entity.listener.Tablizable;

//对应Container需要点击后操作的item 点击事件
public interface MultiTypeItemOperateClick {
    void operateClick(Tablizable data);
}
