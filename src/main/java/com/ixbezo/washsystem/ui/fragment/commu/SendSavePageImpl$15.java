package com.ixbezo.washsystem.ui.fragment.commu;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util3.DeviceInfo2;
import app.dialog.ActionHandler;
import ui.listener.SingleSelectClickListener;
import net.ResponseCallback;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class SendSavePageImpl$15 implements View.OnClickListener{
    public final SendSavePageImpl activity;

    public SendSavePageImpl$15(SendSavePageImpl activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        RequestMaster.getDrivers(new ResponseCallback<BaseSimpleListResult<DriverEntity>>(new SendSavePageImpl$15$2().getType()) {
            @Override
            public final void onFailure(Exception exception) {
                activity.showMessage(exception);
            }

            @Override
            public final void onResponse(Object o) {
                BaseSimpleListResult<DriverEntity> data = (BaseSimpleListResult<DriverEntity>) o;
                if (data.result.isSuccess()) {
                    List<DriverEntity> entities = data.data.list;
                    ArrayList driverList = activity.selectedDrivers;
                    if (!StringUtils.isListEmpty(driverList)) {
                        for (DriverEntity item : (ArrayList<DriverEntity>) driverList) {
                            for (DriverEntity driverEntity : entities) {
                                if (TextUtils.equals(item.EmployeeGuid, driverEntity.EmployeeGuid)) {
                                    driverEntity.setSelected(true);
                                    break;
                                }
                            }

                        }
                    }
                    DialogBuilder builder = new DialogBuilder();
                    BrickLinearLayout brickLinearLayout = new BrickLinearLayout(activity.getcontext(), null);
                    brickLinearLayout.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    brickLinearLayout.setLayoutParams(params);
                    brickLinearLayout.addDefaultHeader(activity.getString(R.string.hint_driverName));
                    brickLinearLayout.addDivider();
                    RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(activity.getcontext(), 3), 1);
                    for (int i = 0; i < entities.size(); i++) {
                        DriverEntity driverEntity = entities.get(i);
                        driverEntity.stateFromSelectToTemp();
                    }
                    DriverRuleAdapter driverRuleAdapter = new DriverRuleAdapter(R.layout.item_driver, 0, entities);
                    recyclerView.setAdapter(driverRuleAdapter);
                    recyclerView.addOnItemTouchListener(new SingleSelectClickListener<>());

                    BrickLinearLayout.ButtonRowViews layout_btn = brickLinearLayout.addTwoButtonRow();
                    layout_btn.setAllClickListeners(new DismissClickListener(builder));
                    layout_btn.setRightClickListeners(new DriverSelectClickListener(activity, entities, builder));
                    builder.contentView = brickLinearLayout;

                    DialogBuilder.DialogParams params2 = ActionHandler.createPopup();
                    params2.windowAnimations = R.style.Animation_SlideAlpha;
                    params2.gravity = Gravity.RIGHT;
                    builder.params = params2;
                    builder.showDialog(activity.getcontext(), null, false);

                }
            }
        });
    }
}
