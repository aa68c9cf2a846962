/*
 * Holds, in one immutable object, the references a chemical input step needs: the host page, a
 * text view, two untyped lists, the chemical task and a list section container. Each field is
 * final and is set once from the constructor, so the object only keeps these references together.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

/**
 * 化料输入场景的上下文打包对象：页面引用、文本框、两个列表、化料任务和列表区容器。
 */
public final class ChemicalInputContext {
    // 外部类实例
    public final ChemicalInputPage page;
    // 文本框
    public final TextView textView;
    public final ArrayList list1;
    public final ArrayList list2;
    // 化料任务对象
    public final ChemicalTaskNo taskNo;
    // 列表区容器
    public final BrickLinearLayout.ListSectionViews brickLayout;

    public ChemicalInputContext(ChemicalInputPage page, TextView textView, ArrayList list1, ArrayList list2, ChemicalTaskNo taskNo,
            BrickLinearLayout.ListSectionViews brickLayout) {
        this.page = page;
        this.textView = textView;
        this.list1 = list1;
        this.list2 = list2;
        this.taskNo = taskNo;
        this.brickLayout = brickLayout;
    }
}
