/*
 * Shows one driver way-confirm entry passed in the intent and lets the user pick a way for it and
 * submit it. initData fills nine labels from the entry, builds a bottom, full-screen way picker
 * and loads the way list. It then wires the submit button, which sends the entry's keyId with the
 * chosen way's id. In read-only mode the hint gets no click listener and submit is hidden. When
 * the intent carries no entry, only the views are looked up and nothing else is set up.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverWayConfirmListEntity;
import com.ixbezo.washsystem.entity.WayEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import selection.SelectableItem2;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;

import java.util.ArrayList;

import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.google.gson.reflect.TypeToken;

public class DriverwayConfirmSumbitPage extends BaseLoadingEnjectActivity {
    public TextView modeView;
    public TextView sfDateView;
    public ChooseDialog wayPicker;
    public Button submitButton;
    public TextView hintInput;
    public CellTitleBar titleBar;
    public TextView taskNoView;
    /**
     * Stays null until a way is chosen; submit shows a message and sends nothing while it is null.
     */
    public WayEntity selectedWay = null;
    public TextView clientView;
    public TextView styleView;
    public TextView stateView;
    public TextView quantityView;
    public TextView driverView;
    public TextView titleLabel;

    public final ArrayList<SelectableItem2> wayList = new ArrayList<>();
    public DriverWayConfirmListEntity confirmEntity;
    public TextView clientNoView;
    /**
     * Defaults to true when the intent lacks the flag, so the page is view-only unless the caller
     * asks otherwise.
     */
    public boolean isReadOnly;

    @Override
    public final String getPageName() {
        return this.getString(2131953166);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return this.titleBar;
    }

    @Override
    public final void bindViews(Bundle bundle) {
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final void initData(Bundle bundle) {
        // Stays null, and no label is filled, when no entry came in.
        ArrayList<String> pageInfo = null;
        this.titleBar = (CellTitleBar) findViewById(2131362209);
        FlexboxLayout flexboxLayout = (FlexboxLayout) findViewById(2131362445);
        this.hintInput = (TextView) findViewById(2131363260);
        this.submitButton = (Button) findViewById(2131362104);
        LinearLayout linearLayout = (LinearLayout) findViewById(2131362783);
        this.titleLabel = (TextView) findViewById(2131363393);
        this.taskNoView = (TextView) findViewById(2131363394);
        this.clientView = (TextView) findViewById(2131363397);
        this.clientNoView = (TextView) findViewById(2131363401);
        this.styleView = (TextView) findViewById(2131363402);
        this.modeView = (TextView) findViewById(2131363403);
        this.driverView = (TextView) findViewById(2131363404);
        this.stateView = (TextView) findViewById(2131363405);
        this.quantityView = (TextView) findViewById(2131363406);
        this.sfDateView = (TextView) findViewById(2131363407);
        this.confirmEntity = (DriverWayConfirmListEntity)this.getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        this.isReadOnly = this.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        DriverWayConfirmListEntity entity = this.confirmEntity;
        if (entity != null) {
            pageInfo = new ArrayList();
            // Each line is a label string plus a separator plus one field, in the same order as
            // the labels array below.
            pageInfo.add(this.getString(2131952146) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.taskNo);
            pageInfo.add(this.getString(2131952009) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.ClientName);
            pageInfo.add(this.getString(2131952433) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.ClientNo);
            pageInfo.add(this.getString(2131952434) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.StyleName);
            pageInfo.add(this.getString(2131952827) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.ModeName);
            pageInfo.add(this.getString(2131952211) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.driverName);
            pageInfo.add(this.getString(2131953107) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.state);
            pageInfo.add(this.getString(2131952917) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.quantity);
            // The last line joins two label strings before the separator and the date.
            pageInfo.add(this.getString(2131953107) + this.getString(2131953210) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.sfDate);
            final TextView taskNoView = this.taskNoView;
            final TextView styleView = this.styleView;
            final TextView modeView = this.modeView;
            final TextView driverView = this.driverView;
            final TextView stateView = this.stateView;
            final TextView quantityView = this.quantityView;
            final TextView sfDateView = this.sfDateView;

            // Indexed in step with pageInfo, so both must hold nine entries; adding a tenth line
            // to pageInfo would run past this array.
            final TextView labels[] = {taskNoView, clientView, this.clientNoView, styleView, modeView, driverView, stateView, quantityView, sfDateView};
            for(int i = 0; i < pageInfo.size(); ++i) {
               TextView label = labels[i];
               label.setText(pageInfo.get(i));
               label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
               label.setTextColor(-16777216);
               // Every label gets 16 sp text, a fixed colour and 5 dp padding above and below.
               label.setPadding(0, DeviceInfo2.dpToPx(5.0F), 0, DeviceInfo2.dpToPx(5.0F));
            }
            this.hintInput.setHint(2131951932);
            this.hintInput.setGravity(Gravity.CENTER);
            // The picker is built once per page, wrapping a WayPickPage for this activity.
            this.wayPicker = new ChooseDialog(this, new WayPickPage(this));
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
            params.windowAnimations = 2132018660;
            params.gravity = Gravity.BOTTOM;
            params.makeFullScreen();
            this.wayPicker.params = params;
            // Only in editable mode does tapping the hint reach DriverwayConfirmClickListener.
            if (!isReadOnly) {
                this.hintInput.setOnClickListener(new DriverwayConfirmClickListener(this));
            } else {
                submitButton.setVisibility(View.GONE);
            }

            // The way list loads in both modes and goes to WayLoadCallback.
            this.loadDataNoPage(false, new TypeToken<BaseSimpleListResult<WayEntity>>() {}.getType(),
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    new WayLoadCallback(this));
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (confirmEntity == null) {
                        return;
                    }
                    // Submitting with no way chosen shows a message and stops before any request
                    // is built.
                    if (selectedWay == null) {
                        showMessage(2131952682);
                        return;
                    }

                    String wayId = selectedWay.wayId;
                    String wayName = selectedWay.wayName;
                    // A secure request bound to this page's lifecycle, run with a loading
                    // indicator; SubmitResultCallback also gets the chosen way's name.
                    HttpRequest request = HttpRequest.newSecure();
                    request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.bindLifecycle(DriverwayConfirmSumbitPage.this);
                    String keyIdName = CipherUtil.decodeXorUtf8(new byte[]{});
                    request.putParamRaw(confirmEntity.keyId, keyIdName);
                    request.putParamRaw(wayId, CipherUtil.decodeXorUtf8(new byte[]{}));
                    (new RequestHelper<>(request)).requestWithLoading(new SubmitResultCallback(DriverwayConfirmSumbitPage.this, wayName), DriverwayConfirmSumbitPage.this, null);
                }
            });
            // The button uses the same string resource as the page name.
            this.submitButton.setText(2131953166);
            // A read-only entry with a non-empty distanceflag also hides submit.
            if (isReadOnly && !TextUtils.isEmpty(confirmEntity.distanceflag)) {
                this.submitButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int setRootView() {
        return 2131559018;
    }

    @Override
    public void onClick(View view) {
    }

}
