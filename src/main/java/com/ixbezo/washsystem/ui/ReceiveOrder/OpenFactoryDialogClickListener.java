/*
 * Click handler that builds and shows a centred dialog: a BrickLinearLayout with a header, one
 * single-line text input whose listener ignores its value, and a two-button row. At click time it
 * reads the order's client guid and name and the page's current factoryPicker. It passes them,
 * with the input row and the dialog, to the page's FactoryDialogClickListener on the right button.
 * Before that, every button in the row gets a listener that only dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.Gravity;
import android.view.View;

import app.util3.DeviceInfo2;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.view.BrickLinearLayout;

// Opens a centred dialog with a single input row and a two-button row.
public final class OpenFactoryDialogClickListener implements View.OnClickListener {

    public final ReceiveOrderImplPage page;

    public OpenFactoryDialogClickListener(ReceiveOrderImplPage receiveOrderImplPage) {
        this.page = receiveOrderImplPage;
    }

    @Override
    public final void onClick(View view) {
        // Values are captured now, so the confirm handler works with the order client and picker
        // as they were when the dialog opened.
        String orderClientGuid = this.page.orderDetail.clientGuid;
        String orderClientName = this.page.orderDetail.clientName;
        ChooseDialog factoryPicker = this.page.factoryPicker;
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout reDanLayout = new BrickLinearLayout(this.page.getcontext(), null);
        reDanLayout.addDefaultHeader(this.page.getString(2131951857));
        BrickLinearLayout.RowViews reDanRow = reDanLayout.addSingleLineInputRow();
        reDanRow.bindTextInput(
                this.page.getString(2131952242),
                this.page.getString(2131952242),
                "",
                new ReDanLoadCallback()
        );
        BrickLinearLayout.ButtonRowViews buttonRow = reDanLayout.addTwoButtonRow();
        buttonRow.setAllClickListeners(new DismissDialogClickListener(dialog));
        buttonRow.setRightClickListeners(new ReceiveOrderImplPage.FactoryDialogClickListener(
                this.page,
                reDanRow,
                dialog,
                factoryPicker,
                orderClientGuid,
                orderClientName
        ));
        dialog.contentView = reDanLayout;
        // Width is 80% of the screen width, truncated to int, and height is -2, the value of
        // WRAP_CONTENT. Example: a 1080 px screen gives a width of 864.
        DialogBuilder.DialogParams reDanParams = new DialogBuilder.DialogParams(
                (int) (((double) DeviceInfo2.getScreenWidth()) * 0.8d),
                -2
        );
        reDanParams.windowAnimations = 2132018660;
        reDanParams.gravity = Gravity.CENTER;
        dialog.params = reDanParams;
        dialog.showDialog(this.page.getcontext(), null, true);
    }
}
