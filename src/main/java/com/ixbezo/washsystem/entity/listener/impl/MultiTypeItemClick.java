package com.ixbezo.washsystem.entity.listener.impl;

//Container 类的多类型点击事件
public interface MultiTypeItemClick extends MultiTypeItemOperateClick, MultiTypeItemPicClick {

}
