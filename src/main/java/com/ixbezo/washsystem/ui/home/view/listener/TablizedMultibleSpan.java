/*
 * Mirrors the plain-text contract but supplies each text as an Android SpannableString, so styling
 * comes from the spans and there is no separate selected text color.
 */
package com.ixbezo.washsystem.ui.home.view.listener;

import android.text.SpannableString;

public interface TablizedMultibleSpan {
    //总共要显示几个
    int getShowTextCount();

    //显示多个文本时的样式
    MultiTextConfig getMultiTextConfig();

    //每个文本的Container
    ContainerStyle getContainerStyle();


    /**
     * 获取第index个指定象是否被选中
     */
    boolean getSelectedState(int index);


    /**
     * 获取被选中时的填充色
     */
    int getSelectedFillColor(int index);



    /**
     * 获取第index个应该显示的文本
     */
    SpannableString getShowTextSpan(int index);
}
