/*
 * Handles the server reply listing salary employees for SalaryInputByEmpPage: it fills the page's
 * employee lists, adds one checked duty entry and groups employees by duty through
 * SalaryEmpBean.getDutyToSC. Whatever the result flag says, it then refreshes both adapters, loads
 * the start date and day count from UserSession into their views, attaches the date picker
 * listener and gives both fields identical stroked backgrounds.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import callback.ResponseCallback;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.UserSession;

import com.ixbezo.washsystem.entity.DutyCheckBean;
import com.ixbezo.washsystem.entity.SalaryEmpBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class SalaryEmpCallback extends ResponseCallback<BaseObjectDataResult<ArrayList<SalaryEmpBean>>> {
    /**
     * The page whose lists, adapters and views this callback writes; it is set once in the
     * constructor.
     */
    public final SalaryInputByEmpPage page;

    public SalaryEmpCallback(SalaryInputByEmpPage page, Type type) {
        super(type);
        this.page = page;
    }

    @Override
    public void onError(Exception ex) {
    }

    @Override
    public void onSuccess(BaseObjectDataResult<ArrayList<SalaryEmpBean>> entity) {
        if (entity.result.isSuccess()) {
            page.allEmps.addAll(entity.data);
            // currentEmps is filled from allEmps after allEmps grows, so it receives every
            // employee allEmps holds, not just the ones in this reply.
            page.currentEmps.addAll(page.allEmps);

            page.dutyList.add(new DutyCheckBean(CipherUtil.decodeXorUtf8(new byte[]{}), true));
            // This must run after the new duty entry and the employees are added, because the
            // grouping is computed from both lists.
            page.empsByDuty = SalaryEmpBean.getDutyToSC(page.dutyList, page.allEmps);
        }

        //刷新UI
        page.empAdapter.notifyDataSetChanged();
        // Both adapter refreshes and all the setup below run whether or not the result reported
        // success.
        page.dutyAdapter.notifyDataSetChanged();


        // 初始化选择器与输入框
        String initDate = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.startDateView.setText(initDate);
        String daySum = UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        page.dayCountInput.setText(daySum);

        // The listener gets this callback, and through it a path back to page.
        page.startDateView.setOnClickListener(new DatePickerClickListener(this));

        page.startDateView.setBackground(DrawableUtils.createStrokedDrawable(
                ColorResolver.getColor(2131100731),
                DeviceInfo2.dpToPx(1.0F),
                DeviceInfo2.dpToPx(10.0F),
                ColorResolver.getColor(2131099706)
        ));

        page.dayCountInput.setBackground(DrawableUtils.createStrokedDrawable(
                ColorResolver.getColor(2131100731),
                DeviceInfo2.dpToPx(1.0F),
                DeviceInfo2.dpToPx(10.0F),
                ColorResolver.getColor(2131099706)
        ));
    }
}
