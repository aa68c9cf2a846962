/*
 * Detail screen for a single hire entry. initData finds each view by id, reads an id from the
 * Intent and starts loadObjectData with a TypeToken for BaseObjectDataResult<HireDetailItem> and a
 * NewsDetailCallback, which later fills these view fields. It then sets icon and label sizes on
 * the four horizontal cells. The fields are public so the callback and click listeners can read
 * and write them directly.
 */
package com.ixbezo.washsystem.ui.news;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.HireDetailItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;

@Deprecated
public class NewsDetailPage extends BaseLoadingEnjectActivity {
    public CellImageTextHorizontal addressView;
    public CellImageTextHorizontal clickView;
    public CellImageTextHorizontal collectView;
    public TextView contactView;
    public TextView detailsView;
    public TextView factoryNameView;
    public TextView jobNameView;
    public CellImageTextHorizontal likeView;
    /**
     * Set by NewsDetailCallback.onResult; it stays null until that callback runs.
     */
    public HireDetailItem mHireDetailItem;
    public TextView numberView;
    public CellTitleBar titleBar;
    public TextView timeView;
    public TextView wageView;

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final int setRootView() {
        // Layout resource inflated as the page's content; every view id looked up in initData must
        // exist in it.
        return 2131559031;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        this.titleBar = findViewById(2131362208);
        this.factoryNameView = findViewById(2131363489);
        this.addressView = findViewById(2131362163);
        this.likeView = findViewById(2131362166);
        this.collectView = findViewById(2131362169);
        this.clickView = findViewById(2131362172);
        this.timeView = findViewById(2131363626);
        this.jobNameView = findViewById(2131363512);
        this.numberView = findViewById(2131363569);
        this.wageView = findViewById(2131363581);
        this.detailsView = findViewById(2131363473);
        this.contactView = findViewById(2131363446);
        // getStringExtra returns null when the extra is absent, and that null is then passed on to
        // the callback as the record id.
        String newsId = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the response
        // can be parsed into BaseObjectDataResult<HireDetailItem> rather than a raw type.
        this.loadObjectData(false, new TypeToken<BaseObjectDataResult<HireDetailItem>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new NewsDetailCallback(this, newsId));
        // Every cell gets an icon size of 25 and a label size of 16, applied once the views have
        // been found.
        this.likeView.setIconSize(25);
        this.collectView.setIconSize(25);
        this.clickView.setIconSize(25);
        this.addressView.setIconSize(25);
        this.likeView.setLabelSize(16);
        this.collectView.setLabelSize(16);
        this.clickView.setLabelSize(16);
        this.addressView.setLabelSize(16);
        // Only the address cell's content is aligned left and centred vertically; the three
        // counter cells keep their default gravity.
        this.addressView.contentLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return this.titleBar;
    }

    @Override
    public void onClick(View v) {

    }
}
