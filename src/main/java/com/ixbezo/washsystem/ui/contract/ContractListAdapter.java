/*
 * Renders each contract as a row of three text columns for the list tab of ContractListFragment:
 * the handYM value, the client name and the handMemo text, with blank column titles.
 */
package com.ixbezo.washsystem.ui.contract;

import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.ContractModel;

import java.util.List;

public final class ContractListAdapter extends BaseRawObjectListAdapter<ContractModel> {

    @Override
    public int getTextSize() {
        return 15;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public void convertItem(com.ixbezo.washsystem.entity.ContractModel itemObj, TextView titleView, TextView subtitleTopView, TextView subtitleView, TextView metaView, TextView primaryView, TextView secondaryView) {
        titleView.setText(itemObj.handYM);
        subtitleTopView.setText(itemObj.clientName);
        subtitleView.setText(itemObj.handMemo);
        // The weights pair with the views in order: 1 for handYM, 1 for the client name and 3 for
        // handMemo.
        setWeights(new TextView[]{titleView, subtitleTopView, subtitleView}, new int[]{1, 1, 3});
    }

    @Override
    public String[] getColumnTitles() {
        return new String[]{"", "", ""};
    }

    public ContractListAdapter(List<ContractModel> contracts) {
        super(contracts);
    }
}
