package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.NetworkUtil;
import app.crypto.CipherUtil;
import data.DataFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmpJijianItem;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TodoCraftListItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class CraftListQuery$12 extends  OnItemClickListener {
    public final DialogBuilder dialog;
    public final CraftListQuery query;
    public final TodoCraftListItem item;

    public CraftListQuery$12(DialogBuilder dialog, TodoCraftListItem item, CraftListQuery query) {
        super();
        this.query = query;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
        final SearchEmployeeEntity employee = (SearchEmployeeEntity) adapter.getData().get(position);

        if(TextUtils.isEmpty(employee.employeeName)){
            return;
        }
        Type type = new CraftListQuery$12$2().getType();
        String action = CipherUtil.decodeXorUtf8(new byte[]{});
        DataFragment.ListCallback<EmpJijianItem> callback = new DataFragment.ListCallback<EmpJijianItem>() {

            @Override
            public final void fillParams(HashMap target) {
                target.put(CipherUtil.decodeXorUtf8(new byte[]{}), CraftListQuery$12.this.item.processId);
                target.put(CipherUtil.decodeXorUtf8(new byte[]{}), employee.employeeGuid);
                target.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
            }

            @Override
            public final void onSuccess(List<EmpJijianItem> list) {
                DialogBuilder pickerDialog = CraftListQuery$12.this.dialog;
                CraftListQuery page = CraftListQuery$12.this.query;
                // 显示所选员工的计件记录
                DialogBuilder jijianDialog = new DialogBuilder();
                BrickLinearLayout ll = new BrickLinearLayout(page.context, null);
                ll.setPadding(0, 0, 0, 0);
                ll.addDefaultHeader(CraftListQuery$12.this.item.employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(2131952414));
                View footer = ll.addRecyclerView(null, 0);
                ll.addDivider();
                RecyclerView grid = ll.addRecyclerView(new GridLayoutManager(page.context, 3), 1);
                footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footer.setMinimumWidth(NetworkUtil.dpToPx(40.0F));
                grid.setAdapter(new EmpJijianAdapter(2131558702, 0, list));
                grid.addOnItemTouchListener(new EmpJijianItemClickListener(page, pickerDialog));
                BrickLinearLayout.ButtonRowViews buttons = ll.addTwoButtonRow();
                buttons.setLeftText(page.getString(R.string.Cancel), new JijianDialogCancelListener(jijianDialog));
                buttons.leftButton.setVisibility(View.GONE);
                jijianDialog.view = ll;
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                params.windowAnimations = com.quatatia.view.R.style.BottomAnim2;
                params.gravity = Gravity.CENTER;
                params.makeFullScreen();
                jijianDialog.params = params;
                jijianDialog.show(page.context);
            }

            @Override
            public final void onError(Exception e) {
                query.showMessage(e);
            }

            @Override
            public final void onComplete() {

            }
        };
        query.requestList(true, type, action, callback, true, null);
    }
}
