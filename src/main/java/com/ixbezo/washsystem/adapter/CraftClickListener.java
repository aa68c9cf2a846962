/*
 * Handles a tap on one craft's check box: a submitted craft ignores it, a type 1 craft toggles in
 * place, and any other type opens a full-screen picker anchored at the bottom. The listener holds
 * the adapter, the craft and its box, so that after a toggle the box's checked state, colour and
 * text are read back from the craft and the view stays in step with the data. On the picker path a
 * new ChooseController is built on every tap, with a CraftGridPicker as its data source and a
 * CraftSelectionValidator as its validator.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.quatatia.view.ChooseController;
import com.quatatia.view.DismissHandler;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftStruct;

/**
 * CraftClickListener 类实现了 View.OnClickListener 接口，用于处理复选框的点击事件。
 */
public final class CraftClickListener implements View.OnClickListener {
    /**
     * Supplies the context for the toast and the picker, and is handed on to CraftGridPicker.
     */
    public final SimpleMakeProcessAdapter adapter;
    public final CraftStruct craft;
    public final UnClickCheckBox checkBox;

    /**
     * 构造一个 CraftClickListener 实例。
     *
     * @param adapter  适配器，用于管理制作过程视图的数据
     * @param craft    要被点击的复选框所对应的 CraftStruct 对象
     * @param checkBox 要被点击的 UnClickCheckBox 对象
     */
    public CraftClickListener(SimpleMakeProcessAdapter adapter, CraftStruct craft, UnClickCheckBox checkBox) {
        this.adapter = adapter;
        this.craft = craft;
        this.checkBox = checkBox;
    }

    /**
     * 当复选框被点击时调用此方法。
     *
     * @param view 被点击的复选框视图
     *
     * 该方法的主要逻辑是先检查工艺是否已经提交，如果未提交，则根据工艺的类型进行不同的处理。
     * 如果类型为 1，且在没有子项目时不可交互，则显示提示信息；
     * 否则，切换选中状态，并更新复选框的颜色和文本。
     *
     * 如果类型不为 1，则创建一个 ChooseController 实例，用于选择 CraftStruct 项目。
     * 该实例通过 CraftSelectionValidator 进行验证，设置弹窗参数后显示。
     */
    @Override
    public void onClick(View view) {
        CraftStruct craftData = this.craft;
        // A submitted craft is locked, so the tap does nothing at all, not even a toast.
        if (craftData.haveSubmited()) {
            return;
        }
        // Only type 1 toggles in place; every other value, including 0 or a negative one, goes to
        // the picker.
        int type = craftData.type;
        if (type == 1) {
            // Refuses the toggle with a long toast and leaves the craft's state unchanged.
            if (craftData.cannotInteractWhenHasNoSubItems()) {
                Toast.makeText(adapter.getAppContext(), R.string.no_employee_cannot_deal, Toast.LENGTH_LONG).show();
                return;
            }
            craftData.toggleStateWhenHasNoSubItems();
            // Checked state, colour and text are all read back from the craft after the toggle, so
            // the box shows whatever state the toggle produced.
            this.checkBox.setChecked(craftData.isSelected());
            this.checkBox.setTextColor(craftData.getTextColor());
            this.checkBox.setText(craftData.getString());
        } else {
            Context context = adapter.getAppContext();
            CraftSelectionValidator validator = new CraftSelectionValidator(craft, context);
            CraftGridPicker dataSource = new CraftGridPicker(adapter, craft, context, checkBox);
            ChooseController controller = new ChooseController(context, dataSource, validator);
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
            params.windowAnimations = 2132018660;
            params.gravity = Gravity.BOTTOM;
            params.makeFullScreen();
            // The params must be attached before showFullScreen, which gets a DismissHandler
            // wrapping this same controller.
            controller.params = params;
            controller.showFullScreen(context, new DismissHandler(controller));
        }
    }
}
