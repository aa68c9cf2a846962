/*
 * Routes list-item clicks for two host screens, chosen by the mode given at construction. Mode 0
 * casts the host to PartRulePage and shows its quantity dialog with a null argument, ignoring the
 * clicked position. Every other mode casts the host to ChemicalUsageManagerPage and loads usage
 * detail keyed by the clicked row. Because of these casts, the mode must match the activity passed
 * in, or the click throws ClassCastException.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.ChemicalUsageClient;
import com.ixbezo.washsystem.entity.ChemicalUsageDan;
import com.ixbezo.washsystem.entity.ChemicalUsageEmp;
import com.ixbezo.washsystem.entity.ChemicalUsageRaw;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUsageItem;
import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUsageManagerPage;

/**
 * 列表项点击派发器，按 mode 分发：
 * mode 0：PartRulePage 弹出对话框
 * 其他：ChemicalUsageManagerPage 按列表项类型加载用量明细
 */
public final class ItemClickDispatcher2 extends OnItemClickListener {
    public final BaseLoadingEnjectActivity activity;
    public final int mode;

    public ItemClickDispatcher2(BaseLoadingEnjectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0: {
                PartRulePage fragment = (PartRulePage) activity;
                PartRulePage.showQuantityDialog(fragment, null);
                break;
            }
            // 根据列表项类型加载用量明细
            default: {
                ChemicalUsageManagerPage page = (ChemicalUsageManagerPage) activity;
                // The adapter's position is used directly as an index into the page's displayList.
                ChemicalUsageItem item = page.displayList.get(position);
                // The four loadUsageDetail arguments are filled by position: client guid first,
                // raw guid second, employee id third and task number fourth, with empty strings
                // elsewhere. Only the employee row fills two of them, its raw guid and employee
                // id. An item of any other type does nothing.
                if (item instanceof ChemicalUsageDan) {
                    String taskNo = ((ChemicalUsageDan) item).taskNo;
                    page.loadUsageDetail("", "", "", taskNo);
                } else if (item instanceof ChemicalUsageClient) {
                    String clientId = ((ChemicalUsageClient) item).clientGuid;
                    page.loadUsageDetail(clientId, "", "", "");
                } else if (item instanceof ChemicalUsageRaw) {
                    String rawGuid = ((ChemicalUsageRaw) item).rawGuid;
                    page.loadUsageDetail("", rawGuid, "", "");
                } else if (item instanceof ChemicalUsageEmp) {
                    ChemicalUsageEmp empItem = (ChemicalUsageEmp) item;
                    page.loadUsageDetail("", empItem.rawGuid, empItem.employeeId, "");
                }
                break;
            }
        }
    }
}
