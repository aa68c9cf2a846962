/*
 * Click handler that marks the clicked salary item as the manager's selected item and opens a
 * routed screen. It passes two string extras and the object returned by toSalaryListItemSimple(),
 * and starts navigation from the manager's activity with request code 99.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import android.view.View;

import com.ixbezo.washsystem.entity.SalaryListItem;

import app.crypto.CipherUtil;
import router.RouteNavigator;

public final class SalaryItemNavigateClickListener implements View.OnClickListener {
    public final ContractToolsSalaryQueryManage manager;
    public final SalaryListItem item;

    public SalaryItemNavigateClickListener(ContractToolsSalaryQueryManage manager, SalaryListItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ContractToolsSalaryQueryManage manager = this.manager;
        // selectedItem is written before navigation, so the manager keeps the chosen item while
        // the other screen is open.
        SalaryListItem selected = manager.selectedItem = this.item;
        String path = CipherUtil.decodeXorUtf8(new byte[]{});
        // The instance returned here is discarded; build is then called statically.
        RouteNavigator.getInstance();
        RouteNavigator.build(path)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}))
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}))
                .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), selected.toSalaryListItemSimple())
                .navigation(manager.getActivity(), 99);
    }
}
