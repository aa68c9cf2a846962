/*
 * Runs a claim screen. A delivery code is typed or scanned, normalized and used to load matching
 * deliveries; drivers are picked, and the chosen deliveries are submitted with those drivers. The
 * ClSeForm owns the delivery and driver lists, and the page's list fields point at those same
 * lists, so the adapter, the callbacks and the form all see one set of data. Both the search
 * button and the scan result go through handleCode, which resets the driver defaults and clears
 * the old list before loading. Submit asks the form whether anything blocks it, then hands the
 * selected ids and names to ClaimSubmitCallback.
 */
package com.ixbezo.washsystem.ui.claimsend;

import app.dialog.ActionHandler;

import app.util3.UserSession;

import app.crypto.CipherUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClSeForm;
import com.ixbezo.washsystem.entity.ClaimSendEntity;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class ClaimSendPage extends BaseLoadingEnjectActivity {

    /**
     * Must stay declared before sendList and driverList, whose initializers read its lists.
     */
    public final ClSeForm form = new ClSeForm();
    public final ArrayList<ClaimSendEntity> sendList = form.sendList;
    public final ArrayList<DriverEntity> driverList = form.driverList;
    /**
     * Paired with driverList by index: view i shows the selection of driver i.
     */
    public final ArrayList<TextView> driverViews = new ArrayList<>();

    public CellTitleBar titleBar;
    public ClaimSendAdapter adapter;
    public EditText searchInput;
    public Button searchButton;
    public Button scanButton;
    public Button submitButton;
    public FlexboxLayout driverFlexbox;
    public RecyclerView recyclerView;
    public View emptyView;
    public View loadingView;
    public TextView statusText;
    /**
     * While false, initData requests the drivers, and a tap on the driver title retries when the
     * driver list is still empty.
     */
    public boolean loaded = false;

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final int setRootView() {
        return 2131558999;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.cell_title);
        searchInput = findViewById(R.id.ed_search);
        searchButton = findViewById(R.id.btn_search);
        scanButton = findViewById(R.id.btn_scan);
        submitButton = findViewById(R.id.btn_submit);
        driverFlexbox = findViewById(R.id.flex_driver);
        recyclerView = findViewById(R.id.recycerview);
        emptyView = findViewById(R.id.tv_empty);
        loadingView = findViewById(R.id.tv_netloading);
        statusText = findViewById(R.id.tv_type);

        // Stays hidden until setButtonsVisible finds claimable deliveries in the form.
        submitButton.setVisibility(View.GONE);

        searchButton.setOnClickListener(v -> {
            hideSoftInput();
            String value = ActionHandler.getTrimmedText(searchInput);
            if (TextUtils.isEmpty(value)) {
                // An empty search shows the field's own hint text as the message.
                showMessage(searchInput.getHint().toString().trim());
                return;
            }
            handleCode(value);
        });
        scanButton.setOnClickListener(v -> {
            hideSoftInput();
            // Request code 1 is matched in onActivityResult to pick up the scanned text.
            startActivityForResult(new Intent(getcontext(), CustomViewFinderScannerActivity.class), 1);
        });
        submitButton.setOnClickListener(v -> {
            hideSoftInput();
            // checkBeforeSubmit returns a single block value; each blocking value shows its own
            // message and stops the submit.
            ClSeForm.SubmitBlock block = form.checkBeforeSubmit();
            if (block == ClSeForm.SubmitBlock.NO_DELIVERY) {
                showMessage(2131951989);
                return;
            }
            if (block == ClSeForm.SubmitBlock.NO_DRIVER) {
                showMessage(2131951955);
                return;
            }
            // The ids and names are read now, so the callback sends the selection as it stood at
            // the tap.
            String postBody = form.selectedDeliveryGuids();
            String selectedDriverGuid = form.selectedDriverGuids();
            String selectedDriverName = form.selectedDriverNames();
            loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ClaimSubmitCallback(ClaimSendPage.this, postBody, selectedDriverGuid, selectedDriverName));
        });

        adapter = new ClaimSendAdapter(ClaimSendPage.this, sendList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));
        recyclerView.setAdapter(adapter);
        // Starts with the empty view, status text and loading view hidden; the submit button
        // follows form.hasClaimable.
        setButtonsVisible(false);

        if (!loaded) {
            RequestMaster.getDrivers(new PageResultCallback(ClaimSendPage.this, new DriverListToken().getType(), 0x07));
        }
        findViewById(R.id.tvDriverTitle).setOnClickListener(v -> {
            if (driverList.isEmpty() && !loaded) {
                RequestMaster.getDrivers(new PageResultCallback(ClaimSendPage.this, new DriverListToken().getType(), 0x07));
            }
        });
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final String getPageName() {
        return getString(2131951629);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored without a message; an empty scanned text gets one.
        if (requestCode == 1 && data != null) {
            String result = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (TextUtils.isEmpty(result)) {
                showMessage(2131952678);
                return;
            }
            handleCode(result);
        }
    }

    public final void handleCode(String rawCode) {
        // Both typed and scanned text pass through parseQrCode; an empty result stops here with a
        // message.
        String code = ClSeForm.parseQrCode(rawCode);
        if (TextUtils.isEmpty(code)) {
            showMessage(2131952678);
            return;
        }
        searchInput.setText(code);
        // Puts the cursor after the code, for example at index 6 for a six-character code.
        searchInput.setSelection(code.length());
        UserEntity user = UserSession.getCurrentUser();
        // With no logged-in user, an empty id is used for the default driver choice.
        String employeeGuid = user == null ? "" : user.employeeGuid;
        form.applyDefaultDriverSelection(employeeGuid);
        refreshDriverSelection();
        // Clears the previous code's rows and hides the buttons before the new request.
        clearList();
        loadObjectData(true, new ClaimSendListToken().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ClaimSendLoadCallback(ClaimSendPage.this, code));
    }

    public final void clearList() {
        sendList.clear();
        // The null checks let this run before initData has created the adapter and views.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (statusText != null) statusText.setText("");
        setButtonsVisible(false);
    }

    public final void refreshDriverSelection() {
        // Stops at the shorter list; for example, with 4 drivers and 3 views only the first 3
        // views are updated.
        for (int i = 0; i < driverList.size() && i < driverViews.size(); i++) {
            boolean selected = driverList.get(i).isSelected();
            driverViews.get(i).setBackgroundResource(selected ? 2131230873 : 2131230872);
        }
    }

    public final void setButtonsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (emptyView != null) emptyView.setVisibility(visibility);
        // The status text is shown only when it has text and visible is true.
        if (statusText != null) statusText.setVisibility(TextUtils.isEmpty(statusText.getText()) ? View.GONE : visibility);
        if (loadingView != null) loadingView.setVisibility(visibility);
        // The submit button ignores the argument and follows form.hasClaimable alone.
        if (submitButton != null) submitButton.setVisibility(form.hasClaimable() ? View.VISIBLE : View.GONE);
    }

}
