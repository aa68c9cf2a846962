/*
 * Checks that confirming a selected rework task in MakeProcessInDriverInput's choose dialog shows
 * a dialog whose copyText view holds the task number. The page is created as far as its set-up
 * reaches. The delegate, its ChooseDialog and the one selected ReDanEntity are then wired by hand,
 * and onConfirm is called directly.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;
import com.quatatia.view.ChooseDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailDelegateTest {

    @Test
    public void confirmingAReworkTaskShowsItsCopyDialogWithTheTaskNo() {
        ActivityController<MakeProcessInDriverInput> screen = Robolectric.buildActivity(MakeProcessInDriverInput.class);
        try {
            screen.create();
        } catch (RuntimeException hiddenService) {
            // the screen's set-up ends at a system service asked for by a hidden, here empty, name
        }
        MakeProcessInDriverInput page = screen.get();
        // danInfoTempList starts empty for this call.
        page.danInfoTempList = new ArrayList<>();
        ReDanEntity task = new ReDanEntity();
        task.TaskNo = "R-9";
        task.CraftStyle = "Rinse";
        // Both craft styles are filled in, but only the task number is checked.
        task.SendCraftStyle = "Dry";
        TaskDetailDelegate delegate = new TaskDetailDelegate(page, new MakeOrderSelectAdapter(R.layout.rev_choose_simple_item, new ArrayList()));
        page.chooseView = new ChooseDialog(page, delegate);
        page.chooseView.selectedItems.add(task);

        delegate.onConfirm();

        // Robolectric's getLatestDialog returns the dialog shown most recently, which is expected
        // to be the copy dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("R-9", ((TextView) shown.findViewById(R.id.copyText)).getText().toString());
    }
}
