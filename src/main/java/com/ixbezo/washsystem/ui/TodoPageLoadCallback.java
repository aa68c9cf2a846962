package com.ixbezo.washsystem.ui;

import android.text.Html;
import android.view.View;

import app.crypto.CipherUtil;
import app.util2.AppUtils;
import app.util2.StringUtils;
import app.util3.UserSession;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class TodoPageLoadCallback implements BaseLoadingEnjectActivity.LoadCallback {
    public final SumbitTodoPageForPublicSubmit page;

    public TodoPageLoadCallback(SumbitTodoPageForPublicSubmit page) {
        this.page = page;
    }

    @Override
    public final void onException(Exception e) {
        // Exceptions are passed straight to the page to show as a message.
        page.showMessage(e);
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void fillParams(HashMap p) {
        // Device code and user are read fresh on each request; a null user sends craft code 0 and
        // an empty employee guid.
        String deviceCode = UserSession.getDeviceCode();
        UserEntity user = UserSession.getCurrentUser();
        p.put(CipherUtil.decodeXorUtf8(new byte[]{}), user != null ? user.craftCode : 0);
        p.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.todoItem.tNo);
        p.put(CipherUtil.decodeXorUtf8(new byte[]{}), deviceCode);
        p.put(CipherUtil.decodeXorUtf8(new byte[]{}), user != null ? user.employeeGuid : "");

    }

    @Override
    public final void onResult(Object o) {
        WaitDetailResultVo r = (WaitDetailResultVo) o;
        page.waitDetail = r;
        // A null result is still stored on the page, but the method stops here after a message and
        // leaves the views untouched.
        if (page.waitDetail == null) {
            page.showMessage(page.getString(R.string.data_from_server_none));
            return;
        }
        page.pictures = page.waitDetail.picInfo;
        // With photos, the first one's URL is loaded into the action icon and the extra icon is
        // shown. Without photos, the extra icon shows the take-photo image.
        if (!StringUtils.isListEmpty(page.pictures)) {
            page.titleBar.extraIcon.setVisibility(View.VISIBLE);
            AppUtils.loadImage(page.getcontext(), page.pictures.get(0).getUrl(), page.titleBar.actionIcon);
        } else {
            page.titleBar.extraIcon.setImageResource(R.drawable.bt_takephoto);
            page.titleBar.extraIcon.setVisibility(View.VISIBLE);
        }
        // tvCode receives the quantity, which is also stored in page.dataId, and the craft style
        // is rendered as HTML.
        page.tvTitle.setText(page.waitDetail.taskInfo.taskNo);
        //数量
        page.tvCode.setText(String.valueOf(page.dataId = page.waitDetail.taskInfo.quantity));
        //客户
        page.tvQuantity.setText(page.waitDetail.taskInfo.clientName);
        //客户号
        page.tvStatus.setText(page.waitDetail.taskInfo.clientNo);
        //工艺描述
        page.tvDescription.setText(Html.fromHtml(page.waitDetail.taskInfo.craftStyle));
        //备注
        page.tvRemark.setText(page.waitDetail.taskInfo.signFlag);


        // All six detail texts are switched to white after they are filled.
        page.tvTitle.setTextColor(page.getResources().getColor(R.color.white));
        page.tvCode.setTextColor(page.getResources().getColor(R.color.white));
        page.tvQuantity.setTextColor(page.getResources().getColor(R.color.white));
        page.tvStatus.setTextColor(page.getResources().getColor(R.color.white));
        page.tvDescription.setTextColor(page.getResources().getColor(R.color.white));
        page.tvRemark.setTextColor(page.getResources().getColor(R.color.white));


        // One item with a colour flag below 2 is enough to add every item, not just that one, and
        // then return. For example, flags 3 and 1 show both items, while flags 2 and 5, or an
        // empty list, reach the refresh-and-finish path.
        List<ProcessDetailAllEntity> p = page.waitDetail.itemInfos;
        for (int i = 0; i < p.size(); i++) {
            int color = (p.get(i)).itemMajorInfo.colorFlag;
            if (color < 2) {
                // Items are appended, so any entries already in processDetails stay.
                page.processDetails.addAll(p);
                page.adapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached only when no item has a colour flag below 2.
        page.postRefreshEvent();
        page.finish();
    }
}
