/*
 * Loads and shows a to-do task's detail on the tabular submit page. Request parameters come from
 * the current user, the page's to-do number and a stored session value. The reply fills the title
 * bar picture, six text fields and the process list. If no process item has a color flag below 2,
 * the page posts a refresh event and closes instead of showing the list.
 */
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

public final class TodoDetailLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    public final SumbitTodoPageForTablize page;

    public TodoDetailLoadCallback(SumbitTodoPageForTablize page) {
        this.page = page;
    }

    @Override
    public void onException(Exception exc) {
        page.showMessage(exc);
    }

    @Override
    public void fillParams(HashMap hashMap) {
        String value = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        UserEntity user = UserSession.getUserOrNotify();
        // Without a user, none of the four parameters are added.
        if (null == user) {
            return;
        }
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), user.craftCode);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.todoItem.tNo);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), value);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), user.employeeGuid);
    }

    @Override
    public void onResult(Object obj) {
        WaitDetailResultVo detail = (WaitDetailResultVo) obj;
        page.waitDetail = detail;
        // The picture list is stored on the page in the same step that tests it, so later code
        // reads it from page.pictures.
        boolean empty = StringUtils.isListEmpty(page.pictures = page.waitDetail.picInfo);
        if (!empty) {
            // With pictures, the first URL is loaded into the picture view; without them, the
            // button shows a no-picture image, and it is made visible either way.
            page.titleBar.pictureButton.setVisibility(View.VISIBLE);
            AppUtils.loadImage(page.getcontext(),
                    page.pictures.get(0).getUrl(), page.titleBar.pictureView);
        } else {
            page.titleBar.pictureButton.setImageResource(R.drawable.no_picture);
            page.titleBar.pictureButton.setVisibility(View.VISIBLE);
        }

        page.tvTitle.setText(page.waitDetail.taskInfo.taskNo);
        // The quantity is also kept in the page's dataId field as the code text is set.
        page.tvCode.setText(String.valueOf(page.dataId = page.waitDetail.taskInfo.quantity));
        page.tvQuantity.setText(page.waitDetail.taskInfo.clientName);
        page.tvStatus.setText(page.waitDetail.taskInfo.clientNo);
        // Craft style text is parsed as HTML so its markup renders.
        page.tvDescription.setText(Html.fromHtml(page.waitDetail.taskInfo.craftStyle));
        page.tvRemark.setText(page.waitDetail.taskInfo.signFlag);

        page.tvTitle.setTextColor(page.getResources().getColor(R.color.erp_color_black));
        page.tvCode.setTextColor(page.getResources().getColor(R.color.erp_color_black));
        page.tvQuantity.setTextColor(page.getResources().getColor(R.color.erp_color_black));
        page.tvStatus.setTextColor(page.getResources().getColor(R.color.erp_color_black));
        page.tvDescription.setTextColor(page.getResources().getColor(R.color.erp_color_black));
        page.tvRemark.setTextColor(page.getResources().getColor(R.color.erp_color_black));

        List<ProcessDetailAllEntity> itemInfos = page.waitDetail.itemInfos;
        for (int i = 0; i < itemInfos.size(); i++) {
            // At the first item with colorFlag below 2, the whole item list is appended, not just
            // that item, and the method returns; e.g. flags [3, 1, 5] add all three entries.
            if (itemInfos.get(i).itemMajorInfo.colorFlag < 2) {
                page.processDetails.addAll(itemInfos);
                page.adapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached only when the list is empty or every flag is 2 or more.
        page.postRefreshEvent();
        page.finish();

    }

    @Override
    public void onFailed() {

    }
}
