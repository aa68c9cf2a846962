/*
 * Value listener for a task's jishu input. onChanged stores the int and sets
 * isJishouFromSpecifiedOne; onCleared resets both to 0 and false. Both methods mirror that flag
 * onto the checkbox layout's selected state and clear the input's selected state.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class ChemicalJishuCallback implements BrickLinearLayout.ValueListener {
    public final ChemicalSearchPage page;
    public final ChemicalTaskNo task;
    public final BrickLinearLayout.ListSectionViews checkBox;
    public final BrickLinearLayout.RowViews dialogSection;
    public ChemicalJishuCallback(ChemicalSearchPage page, ChemicalTaskNo task, BrickLinearLayout.RowViews dialogSection, BrickLinearLayout.ListSectionViews checkBox) {
        this.page = page;
        this.task = task;
        this.dialogSection = dialogSection;
        this.checkBox = checkBox;
    }

    @Override
    public void onChanged(Object o) {
        // The value must be an Integer: the cast unboxes it, so null or another type throws.
        int jishu = (int) o;
        task.jishu = jishu;
        task.isJishouFromSpecifiedOne = true;
        checkBox.layout.setSelected(task.isJishouFromSpecifiedOne);
        dialogSection.input.setSelected(false);
    }

    @Override
    public void onCleared() {
        task.jishu = 0;
        task.isJishouFromSpecifiedOne = false;
        checkBox.layout.setSelected(task.isJishouFromSpecifiedOne);
        dialogSection.input.setSelected(false);
    }
}
