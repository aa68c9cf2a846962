/*
 * Shows the detail of one repair record once its detail request succeeds. fillParams sends the
 * record's reID. onSuccess builds a BrickLinearLayout holding a title bar named after the task
 * number, a RecyclerView for the detail rows and a confirm row, and shows it as a full-screen
 * DialogBuilder. The back icon, the title text and the confirm button each close the dialog. The
 * action icon previews the record's pictures.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MyRepair.MyRepairQueryModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public final class RepairDetailCallback implements BaseDataFragment.ObjectCallback {
    public final MyRepairFragement fragment;
    public final MyRepairQueryModel model;

    public RepairDetailCallback(MyRepairFragement fragment, MyRepairQueryModel model) {
        this.fragment = fragment;
        this.model = model;
    }


    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.reID);
    }

    @Override
    public final void onSuccess(Object data) {
        // The data is the parsed list of RepairQueryDetailModel and becomes the rows of
        // RepairDetailAdapter.
        ArrayList list = (ArrayList) data;
        MyRepairQueryModel detail = model;

        String pics = detail.pics;

        final DialogBuilder dialog = new DialogBuilder();
        MyRepairFragement fragment = this.fragment;
        Context context = fragment.getcontext();
        BrickLinearLayout root = new BrickLinearLayout(context, null);
        root.setPadding(0, 0, 0, 0);
        CellTitleBar titleBar = root.addCellTitleBar(detail.taskNo);
        // The title bar's click listeners are cleared before the dialog-closing ones are attached.
        titleBar.clearClickListener();
        titleBar.backIcon.setOnClickListener(new DialogDismissListener(dialog));
        titleBar.titleText.setOnClickListener(new DialogCancelListener(dialog));

        titleBar.actionIcon.setVisibility(View.VISIBLE);
        titleBar.setActionIconDefault();

        // Pictures come from the tapped list record, not from the fetched detail rows.
        titleBar.actionIcon.setOnClickListener(new PicsClickListener(this, pics));

        //recyclerView布局
        RecyclerView rv = root.addRecyclerView(new LinearLayoutManager(fragment.getcontext()), 1);
        // SetAdapterTask is posted on the RecyclerView and attaches the adapter after a 300 ms
        // delay.
        rv.postDelayed(new SetAdapterTask(rv, new RepairDetailAdapter(this, list, fragment.getcontext())), 300);
        root.addTwoButtonRow().setLeftOnlyText(fragment.getString(R.string.confirm_caps), new ConfirmClickListener(dialog));
        // contentView and params are set before showFullScreen is called: a bottom-to-top
        // animation, centred, full screen.
        dialog.contentView = root;
        DialogBuilder.DialogParams param = new DialogBuilder.DialogParams();
        param.windowAnimations = R.style.DialogAnimationBottomToTop;
        param.gravity = Gravity.CENTER;
        param.makeFullScreen();
        dialog.params = param;
        dialog.showFullScreen(fragment.getHostActivity(), null);
    }
}
