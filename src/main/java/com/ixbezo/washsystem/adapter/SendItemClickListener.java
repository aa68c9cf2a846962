package com.ixbezo.washsystem.adapter;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.entity.GetHandleItem;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePage;

import app.crypto.CipherUtil;

/**
 * SendItemClickListener 类表示一个发送项目的点击监听器。
 * 这个类主要用于处理列表项的点击事件，从发送保存页面打开目标页面。
 */
public final class SendItemClickListener implements View.OnClickListener {
    public final SendSaveListAdapter adapter;
    public final Tablizable item;

    /**
     * 构造一个 SendItemClickListener 实例。
     *
     * @param adapter 绑定的 SendSaveListAdapter 适配器实例
     * @param item 传递的 Tablizable 对象，用于表示列表项
     *
     * 该构造函数初始化 SendItemClickListener 实例，绑定到指定的适配器并存储传递的对象。
     * 这使得实例可以访问适配器和传递的对象，以便在后续操作中使用。
     */
    public SendItemClickListener(SendSaveListAdapter adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * 当发送项目被点击时触发的回调函数。
     *
     * @param view 被点击的发送项目视图
     *
     * 该方法首先检查绑定的 SendSavePage 实例是否为空。如果不为空，
     * 则创建一个新的 Intent 来启动目标活动，并以 GetHandleItem 的形式传递列表项，
     * 最后以请求码 4655 启动。
     *
     */
    @Override
    public void onClick(View view) {
        SendSavePage fragment = adapter.page;
        if (fragment != null) {
            Intent intent = new Intent(fragment.getActivity(), fragment.getSubPageClass());
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),  (GetHandleItem) item);
            fragment.showActivityWithResult(fragment.getActivity(), intent, 4655);
        }
    }
}
