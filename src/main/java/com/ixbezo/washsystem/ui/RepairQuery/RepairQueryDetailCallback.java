/*
 * Builds and shows the full-screen detail popup for a submitted repair once its detail rows
 * arrive. fillParams adds the repair's reID to the request. onSuccess lays out a title bar named
 * after the task number, a list backed by RepairQueryDetailAdapter and a single exit button, and
 * every close action dismisses the same DialogBuilder. The title bar's picture icon is only
 * visible when the repair has a picName.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.CipherUtil;

public final class RepairQueryDetailCallback implements BaseDataFragment.ObjectCallback {
    public final RepairQueryItemClickListener owner;
    public final RepairQueryModel model;
    public RepairQueryDetailCallback(final RepairQueryItemClickListener repairQueryItemClickListener, final RepairQueryModel repairQueryModel) {
        owner = repairQueryItemClickListener;
        model = repairQueryModel;
    }
    @Override
    public final void fillParams(HashMap params) {
        // The request is keyed by the tapped repair's reID alone.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.reID);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is the list of RepairQueryDetailModel rows that RepairQueryItemClickListener
        // asked for.
        ArrayList data = (ArrayList)obj;
        String picName = model.picName;
        DialogBuilder dialog = new DialogBuilder();
        final RepairQueryFragment fragment = owner.fragment;
        final BrickLinearLayout mainLayout = new BrickLinearLayout(fragment.getSafeContext(), null); // 主布局
        mainLayout.setPadding(0, 0, 0, 0);

        final CellTitleBar titleBar = mainLayout.addCellTitleBar(model.taskNo);


        titleBar.clearClickListener();
        titleBar.backIcon.setOnClickListener(new DialogCloseOnClick(dialog)); // 点关闭按钮关闭弹窗
        titleBar.titleText.setOnClickListener(new DialogHideOnClick(dialog)); // 点标题按钮关闭弹窗
        // A GONE icon cannot be tapped, so the picture listener attached below only fires when
        // picName is non-empty.
        titleBar.actionIcon.setVisibility(TextUtils.isEmpty(picName)?View.GONE:View.VISIBLE);
        titleBar.setActionIconDefault();
        titleBar.actionIcon.setOnClickListener(new PicNameClickListener(this, picName));

        RecyclerView recyclerView
                = mainLayout.addRecyclerView(
                new LinearLayoutManager(fragment.getSafeContext()), 1);

        final RepairQueryDetailAdapter adapter = new RepairQueryDetailAdapter(this, data, fragment.getSafeContext());
        // The adapter is attached 300 ms later through SetAdapterRunnable, on the RecyclerView's
        // message queue, instead of right away.
        recyclerView.postDelayed(new SetAdapterRunnable(recyclerView, adapter), 300);

        //动态加了个按钮行 显示一个退出
        mainLayout.addTwoButtonRow()
                .setLeftOnlyText(fragment.getString(R.string.exit), new DialogExitOnClick(dialog)); // 退出按钮

        // The content view and params are both set on the builder before showFullScreen, which is
        // the last step.
        dialog.contentView = mainLayout;

        final DialogBuilder.DialogParams param = new DialogBuilder.DialogParams();
        param.windowAnimations=R.style.ChooseMouldDialogAnimation;
        param.gravity = Gravity.CENTER;
        param.makeFullScreen(); // 全屏弹窗
        dialog.params = param;
        dialog.showFullScreen(fragment.getHostActivity(), null);//FullScreen

    }
}
