/*
 * Load callback for the hire detail page. fillParams supplies the record id and the current user's
 * employeeGuid for the request. onResult receives the HireDetailItem, stores it on the page and
 * fills the text and icon cells from it. Only after that does it attach the contact, collect and
 * like click handlers, so each handler is built with the item just loaded.
 */
package com.ixbezo.washsystem.ui.news;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.HireDetailItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.crypto.CipherUtil;
import text.TextAppender;
import app.util2.StringUtils;
import app.util3.UserSession;

/**
 * 详情页数据加载回调
 */
public final class NewsDetailCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final NewsDetailPage newsDetailPage;
    /**
     * Id of the record to fetch, read by NewsDetailPage from the launching Intent; it is null when
     * that extra was missing, and is then put into the parameters as null.
     */
    public final String newsId;

    public NewsDetailCallback(NewsDetailPage newsDetailPage, String str) {
        this.newsDetailPage = newsDetailPage;
        this.newsId = str;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.newsId);
        UserEntity currentUser = UserSession.getCurrentUser();
        // A missing session user sends an empty string instead of null.
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : currentUser.employeeGuid);
    }

    @Override
    public final void onResult(Object obj) {
        // The cast relies on the loader having parsed the response into HireDetailItem, matching
        // the TypeToken NewsDetailPage passes.
        HireDetailItem hireDetailItem = (HireDetailItem) obj;
        this.newsDetailPage.mHireDetailItem = hireDetailItem;
        this.newsDetailPage.factoryNameView.setText(hireDetailItem.factoryName);
        this.newsDetailPage.addressView.setImageResource(2131231194);
        this.newsDetailPage.addressView.setLabelText(hireDetailItem.jobAddress);
        // The counts are turned into text by concatenating them with an empty string; for example
        // a likeNum of 12 shows as "12".
        this.newsDetailPage.likeView.setLabelText(hireDetailItem.likeNum + "");
        this.newsDetailPage.collectView.setLabelText(hireDetailItem.collectNum + "");
        this.newsDetailPage.clickView.setLabelText(hireDetailItem.clickNum + "");
        this.newsDetailPage.likeView.setImageResource(2131230937);
        // Only a collState of exactly 1 picks the first collect icon; any other value, including
        // 0, gets the other icon.
        if (hireDetailItem.collState == 1) {
            this.newsDetailPage.collectView.setImageResource(2131231459);
        } else {
            this.newsDetailPage.collectView.setImageResource(2131231458);
        }
        this.newsDetailPage.clickView.setImageResource(2131231505);
        this.newsDetailPage.timeView.setText(hireDetailItem.addTime);
        this.newsDetailPage.jobNameView.setText(hireDetailItem.jobName);
        this.newsDetailPage.numberView.setText(hireDetailItem.number + CipherUtil.decodeXorUtf8(new byte[]{}));
        // A blank contact name is replaced by the default from StringUtils before it goes into the
        // contact line.
        String contacts = StringUtils.nonBlankOrDefault(hireDetailItem.contacts);
        String wage;
        // When both bounds are zero, a fixed CipherUtil label is shown. Otherwise the range is
        // minWage, a CipherUtil separator, then maxWage, so 3000 and 5000 give 3000, the
        // separator, then 5000. A zero on only one side still takes the range branch.
        if (hireDetailItem.minWage == 0 && hireDetailItem.maxWage == 0) {
            wage = CipherUtil.decodeXorUtf8(new byte[]{});
        } else {
            wage = new StringBuilder(hireDetailItem.minWage + CipherUtil.decodeXorUtf8(new byte[]{})).append(hireDetailItem.maxWage).toString();
        }
        TextView wageText = this.newsDetailPage.wageView;
        StringBuilder sb = new StringBuilder();
        // TextAppender writes into sb using the byte array and the wage text, and a CipherUtil
        // suffix is appended after it before display.
        TextAppender.appendText(new byte[]{82}, sb, wage);
        wageText.setText(sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).toString());
        this.newsDetailPage.detailsView.setText(StringUtils.nonBlankOrDefault(hireDetailItem.jobDetails));
        // Phone and contact name are joined with CipherUtil separators; a null phone shows as
        // "null".
        this.newsDetailPage.contactView.setText(hireDetailItem.phone + CipherUtil.decodeXorUtf8(new byte[]{}) + contacts + CipherUtil.decodeXorUtf8(new byte[]{}));
        // setOnClickListener replaces any earlier listener, so a second onResult would rebind
        // these three cells to the newer item.
        this.newsDetailPage.contactView.setOnClickListener(new ContactPhoneClickListener(this.newsDetailPage, hireDetailItem));
        this.newsDetailPage.collectView.setOnClickListener(new CollectClickListener2(this.newsDetailPage, hireDetailItem));
        this.newsDetailPage.likeView.setOnClickListener(new LikeClickListener(this.newsDetailPage));
    }
}
