/*
 * Shows an action sheet for a tapped contract in ContractListFragment. The first option opens
 * ContractPreviewPage with the contract's keyId. The second sends a request carrying the keyId,
 * shows the returned message and, on success, re-runs the search by clicking the fragment's search
 * button. The third option is added with no listener.
 */
package com.ixbezo.washsystem.ui.contract;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ContractModel;
import com.ixbezo.washsystem.ui.ResultCallback;
import com.ixbezo.washsystem.view.ActionSheetDialog;

import java.util.HashMap;

public final class ContractItemClickListener extends OnItemClickListener {
    public final ContractListFragment page;

    public ContractItemClickListener(ContractListFragment page) {
        this.page = page;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
        final ContractListFragment page = this.page;
        // position indexes page.contracts, the single list that both of the fragment's adapters
        // display.
        final ContractModel clicked = page.contracts.get(position);
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
        builder.addOption(page.getString(R.string.shenhe), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = clicked.keyId;
                Intent intent = new Intent(page.getcontext(), ContractPreviewPage.class);
                byte[] bArr = new byte[0];
                // The contract's keyId goes into the intent as an extra, under a key produced by
                // CipherUtil.
                intent.putExtra(CipherUtil.decodeXorUtf8(bArr), id);
                page.startActivityWithExtras(page.getHostActivity(), intent);
            }
        });
        builder.addOption(page.getString(R.string.juetongguo), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                byte[] bArr = new byte[0];
                // The callback supplies the request parameters through onMapLoaded and handles the
                // reply in onResultReceived.
                page.requestObjectShowingMessage(true, CipherUtil.decodeXorUtf8(bArr), new ResultCallback<BaseResult>() {

                    @Override
                    public void onMapLoaded(HashMap params) {
                        byte[] bArr = new byte[0];
                        params.put(CipherUtil.decodeXorUtf8(bArr), clicked.keyId);
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        page.showMessage(result.result.message);
                        if (result.result.isSuccess()) {
                            // Clicking the search button reloads the list for the current tab, so
                            // a successful action is reflected in the rows.
                            page.searchButton.performClick();
                        }
                    }
                });
            }
        });
        builder.addOption(page.getString(R.string.no), null);
        
        builder.build();
        ActionSheetDialog sheetDialog = builder.build();
        sheetDialog.textColor = ThemeValues.smallTextSize;
        sheetDialog.showSafely(page.getFragmentManager());
    }
}
