/*
 * Describes a set of selectable texts: a caller reads the count, layout config and container
 * style, then queries each index for its selection state, colors and text.
 */
package com.ixbezo.washsystem.ui.home.view.listener;

public interface TablizedMultible {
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
     * 被选中时文本的颜色
     */
    int getSelectedTextColor(int index);


    /**
     * 获取第index个应该显示的文本
     */
    String getShowText(int index);
}
