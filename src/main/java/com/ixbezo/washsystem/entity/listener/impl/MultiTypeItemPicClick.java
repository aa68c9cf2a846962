/*
 * Single callback that receives the Tablizable item whose picture was clicked.
 */
package com.ixbezo.washsystem.entity.listener.impl;

import com.ixbezo.washsystem.entity.listener.Tablizable;

//对应Container需要单独处理图片点击事件
public interface MultiTypeItemPicClick {
    void picClick(Tablizable data);
}
