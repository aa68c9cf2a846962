/*
 * Appends a blank spacer footer to the adapter and then attaches the adapter to the RecyclerView.
 * The footer is full width and as tall as DeviceInfo2.getPreferredHeight(). As a Runnable it can
 * be posted to run later.
 */
package com.ixbezo.washsystem.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;

import app.util3.DeviceInfo2;

// 添加页脚任务：在列表底部添加空白占位视图
public final class AddFooterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final BaseNumberInputAdapter adapter;

    public AddFooterRunnable(RecyclerView recyclerView, BaseNumberInputAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        // 用填充视图撑高列表
        View footer = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.space_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceInfo2.getPreferredHeight());
        footer.setLayoutParams(layoutParams);

        BaseQuickAdapter adapter = this.adapter;
        // The footer goes in before the adapter is set, so the RecyclerView's first layout already
        // includes it.
        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);
    }
}
