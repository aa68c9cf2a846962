/*
 * Sends a like for the job shown on the news detail page, using the current employee guid, empty
 * when signed out, and the job guid from the page's intent.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.util3.UserSession;
import app.crypto.CipherUtil;

public final class LikeClickListener implements View.OnClickListener {
    public final NewsDetailPage page;

    public LikeClickListener(NewsDetailPage page) {
        this.page = page;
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
            }

            @Override
            public void onResult(Object o) {
                BaseResult res = (BaseResult) o;
                // The server message is shown either way; on success the liked icon is set and
                // likeNum rises by one, so a count of 4 is shown as 5. Nothing in this handler
                // removes a like.
                page.showMessage(res.result.message);
                if (res.result.isSuccess()) {
                    page.likeView.setImageResource(2131230938);
                    page.mHireDetailItem.likeNum++;
                    page.likeView.setLabelText("" + page.mHireDetailItem.likeNum);
                }
            }
        });
    }
}
