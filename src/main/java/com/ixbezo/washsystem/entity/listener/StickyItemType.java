/*
 * Item view type constants 1, 2 and 3, of which the header type is deprecated.
 */
package com.ixbezo.washsystem.entity.listener;

public interface StickyItemType {
    @Deprecated
    int TYPE_HEADER = 1;
    //其他数据普通表格
    int TYPE_DATA = 2;
    //吸顶项目
    int TYPE_STICKY_HEAD = 3;
}
