/*
 * Toggles the collected state of a hire entry on the detail page: a click sends a request built
 * from the current employee, the job guid taken from the page's intent and the item's current
 * collState, and a successful reply flips that state and refreshes the collect icon and count
 * label.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.HireDetailItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.util3.UserSession;
import app.crypto.CipherUtil;

public final class CollectClickListener2 implements View.OnClickListener {
    public final NewsDetailPage page;
    public final HireDetailItem item2;

    public CollectClickListener2(NewsDetailPage page, HireDetailItem item2) {
        this.page = page;
        this.item2 = item2;
    }

    @Override
    public void onClick(View v) {
        String method = CipherUtil.decodeXorUtf8(new byte[]{});

        page.loadBaseResultData(false, method, new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void fillParams(HashMap param) {
                UserEntity user = UserSession.getCurrentUser();
                String jobGuid = page.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.employeeGuid);
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), jobGuid);
                // The value sent is chosen from collState before the toggle: one fixed string when
                // it is 1 and another otherwise.
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), item2.collState == 1 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public void onResult(Object o) {
                BaseResult res = (BaseResult) o;
                // On failure nothing local changes and the server message is shown; on success
                // collState flips between 1 and 0, so a repeated click sends the other value next
                // time.
                if (res.result.isSuccess()) {
                    item2.collState = item2.collState == 1 ? 0 : 1;
                    if (item2.collState == 1) {
                        page.mHireDetailItem.collectNum--;
                    } else {
                        page.mHireDetailItem.collectNum++;
                    }
                    // The icon is picked from collState after the flip.
                    page.collectView.setImageResource(item2.collState == 1 ? 2131231459 : 2131231458);
                    page.collectView.setLabelText("" + page.mHireDetailItem.collectNum);
                } else {
                    page.showMessage(res.result.message);
                }
            }
        });
    }
}
