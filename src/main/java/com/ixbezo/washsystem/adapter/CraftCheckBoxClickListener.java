/*
 * Handles a tap on one craft check box in the process-card adapter. A craft of type 1 is toggled
 * straight through the adapter's presenter, and the box is redrawn from the craft's new state. Any
 * other type opens a bottom-aligned, full-screen chooser whose data source,
 * MakeProcessCraftPicker, applies the pick once the chooser returns. On both paths the adapter's
 * callback, when set, is asked to clear and refresh after the craft has changed.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.util3.ThemeValues;
import com.quatatia.view.ChooseController;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.DismissHandler;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

public final class CraftCheckBoxClickListener implements View.OnClickListener {
    public final MakeProcessAdapterInProcessCard adapter;
    public final CraftStruct craft;
    public final UnClickCheckBox checkBox;

    public CraftCheckBoxClickListener(MakeProcessAdapterInProcessCard adapter, CraftStruct craft, UnClickCheckBox checkBox) {
        this.adapter = adapter;
        this.craft = craft;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        if (craft.type == 1) {
            adapter.presenter.toggleCraft(craft);
            // The state is read back after the toggle, so the box mirrors whatever the presenter
            // left the craft in.
            checkBox.setChecked(craft.isSelected());
            checkBox.setTextColor(ThemeValues.textColor);
            checkBox.setText(craft.getString());
            if (adapter.callback != null) {
                adapter.callback.clearAndRefresh();
            }
        } else {
            // The adapter's context comes through its static accessor and is shared by the
            // chooser, the picker and the window.
            Context safeContext = MakeProcessAdapterInProcessCard.getCardContext(adapter);
            // The craft's current entity goes to the picker, which later hands it to the presenter
            // together with the new pick.
            var existingEntity = craft.getCraftInfoEntity();
            // AcceptAllCraftValidator lets every item through, so no choice is refused on this
            // path.
            ChooseController<TaskCraftInfo.DataEntity.CraftInfoEntity> chooser = new ChooseController<>(
                    safeContext,
                    new MakeProcessCraftPicker(adapter, craft, safeContext, existingEntity, checkBox),
                    new AcceptAllCraftValidator());
            // Picker window: bottom-aligned with its own style
            DialogBuilder.DialogParams windowConfig = new DialogBuilder.DialogParams();
            windowConfig.windowAnimations = 2132018660;
            windowConfig.gravity = Gravity.BOTTOM;
            windowConfig.makeFullScreen();
            // The window settings are assigned before showFullScreen opens the chooser.
            chooser.params = windowConfig;
            chooser.showFullScreen(safeContext, new DismissHandler(chooser));
        }
    }
}
