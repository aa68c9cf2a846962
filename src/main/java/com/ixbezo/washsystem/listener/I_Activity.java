package com.ixbezo.washsystem.listener;

import android.os.Bundle;

/**
 * Activity setup contract: layout id, then view binding, then data initialization.
 */
public interface I_Activity {
    /**
     * 加载布局文件
     *
     * @return
     */
    int setRootView();

    /**
     * 初始化UI操作
     *
     * @param savedInstanceState
     */
    void bindViews(Bundle savedInstanceState);

    /**
     * 初始化数据操作
     *
     * @param savedInstanceState
     */
    void initData(Bundle savedInstanceState);
}
