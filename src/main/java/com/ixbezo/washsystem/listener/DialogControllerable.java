package com.ixbezo.washsystem.listener;

/**
 * 用于处理加载动画
 */
public interface DialogControllerable {

    /**
     * 展示加载动画
     *
     * @param title   动画标题
     * @param tagName 动画的标记
     */
    void showLoading(String title, String tagName);

    /**
     * 更新loading文字
     * @param title
     * @param tagName
     */
    void updateLoadingText(String title, String tagName);


    /**
     * 取消加载动画
     *
     * @param tagName 动画的标记
     */
    void dismissLoading(String tagName);
}
