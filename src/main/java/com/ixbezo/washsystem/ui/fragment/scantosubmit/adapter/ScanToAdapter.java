/*
 * Binds each process detail entity to a scan-to-submit row: a select icon, craft name, employee
 * name, editable quantity and a nested list of child records. Row style follows two entity flags,
 * selected and interaction allowed. Taps on the icon or name go through ItemClickListener.
 * Quantity edits go through a reused QuantityTextWatcher, whose emptiness callback reaches
 * selectionListener via SelectionForwarder. The nested list gets its own
 * ScanWaitDetailContentAdapter, created once per row view and reused when the view is bound again.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter;

import app.util2.StringUtils;

import ui.listener.QuantityTextWatcher;

import app.util3.ThemeValues;


import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;

/**
 * 扫描提交页的工序列表 Adapter。
 */
public class ScanToAdapter extends BaseQuickAdapter<ProcessDetailAllEntity, BaseViewHolder> {

    /**
     * Host activity; while it is null the more link stays hidden and every child record is shown.
     */
    public BaseLoadingEnjectActivity activity;
    /**
     * Told about selection changes; it may be null, and the click and quantity forwarders check
     * for that before calling.
     */
    public SelectionChangeListener selectionListener;

    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

    public ScanToAdapter(ArrayList<ProcessDetailAllEntity> data) {
        super(R.layout.item_scan_to_submit, data);
        new Handler();
    }

    /** 根据选中与可交互状态刷新条目样式。 */
    public static void updateItemStyle(ProcessDetailAllEntity item, ImageView imageView,
                                       TextView textName, EditText editQuantity, TextView textEmployeeName, boolean allowerUserInteract) {
        // Text color goes by precedence: selected first, then interactive, then the
        // non-interactive color, and the icon depends only on selection. Example: a selected row
        // that disallows interaction still gets the selected color paddingSmall.
        imageView.setImageResource(item.isSelected() ? R.drawable.ic_item_select : R.drawable.ic_item_no_select);
        editQuantity.setTextColor(item.isSelected() ? ThemeValues.paddingSmall : allowerUserInteract ? ThemeValues.smallTextSize : ThemeValues.itemHeight);
        textName.setTextColor(item.isSelected() ? ThemeValues.paddingSmall : allowerUserInteract ? ThemeValues.smallTextSize : ThemeValues.itemHeight);
        textEmployeeName.setTextColor(item.isSelected() ? ThemeValues.paddingSmall : allowerUserInteract ? ThemeValues.smallTextSize : ThemeValues.itemHeight);
    }

    /**
     * Row views are recycled, so each visual property set in one branch is reset in the other.
     */
    @Override
    public final void convert(BaseViewHolder helper, ProcessDetailAllEntity item) {
        ImageView imageSelect = helper.getView(R.id.iv_select);
        TextView textName = helper.getView(R.id.tv_craft_name);
        EditText editQuantity = helper.getView(R.id.et_final_quantity);
        TextView textEmployeeName = helper.getView(R.id.tv_employee_name);
        RecyclerView rv = helper.getView(R.id.rv_child);
        TextView textMore = helper.getView(R.id.tv_more);
        textMore.getPaint().setUnderlineText(true);
        Button btJumpReturn = helper.getView(R.id.bt_jump_return);
        boolean allowerUserInteract = item.isAllowerUserInteract();
        updateItemStyle(item, imageSelect, textName, editQuantity, textEmployeeName, allowerUserInteract);
        // Bold is set both ways because a recycled TextView's paint keeps the previous row's
        // setting.
        if (item.isSelected()) {
            textName.getPaint().setFakeBoldText(true);
        } else {
            textName.getPaint().setFakeBoldText(false);
        }

        textName.setText(item.itemMajorInfo.craftName);
        textEmployeeName.setText(item.itemMajorInfo.employeeName);
        if (allowerUserInteract) {
            // The watcher is stored as a tag on the EditText and reused. Removing it before
            // setText keeps the programmatic text change from being reported as a user edit.
            QuantityTextWatcher qTextWatcher = (QuantityTextWatcher) editQuantity.getTag(R.id.quantity_watcher);
            if (qTextWatcher != null) {
                editQuantity.removeTextChangedListener(qTextWatcher);
            }
            editQuantity.setText(item.itemMajorInfo.startQuantity + "");
            if (qTextWatcher == null) {
                qTextWatcher = new QuantityTextWatcher();
            }
            editQuantity.addTextChangedListener(qTextWatcher);
            editQuantity.setTag(R.id.quantity_watcher, qTextWatcher);
            // Retargeting after setText makes later edits update this item rather than the row
            // that last used this view.
            qTextWatcher.quantityTarget = item;
            qTextWatcher.emptyListener = new SelectionForwarder(this, item);
        }
        ItemClickListener itemClickListener = new ItemClickListener(ScanToAdapter.this, item);
        imageSelect.setOnClickListener(itemClickListener);
        textName.setOnClickListener(itemClickListener);
        editQuantity.setOnTouchListener(new QuantityTouchListener(this, allowerUserInteract, item, imageSelect, textName, editQuantity, textEmployeeName));

        // Non-interactive rows keep the icon's space (INVISIBLE) but drop the quantity field from
        // the layout (GONE).
        if (!allowerUserInteract) {
            imageSelect.setVisibility(View.INVISIBLE);
            editQuantity.setVisibility(View.GONE);
        } else {
            imageSelect.setVisibility(View.VISIBLE);
            editQuantity.setVisibility(View.VISIBLE);
        }


        // The child adapter is cached on the nested RecyclerView, so a recycled row reuses it and
        // gets its layout manager only once.
        ScanWaitDetailContentAdapter adapter = (ScanWaitDetailContentAdapter) rv.getAdapter();
        if (adapter == null) {
            adapter = new ScanWaitDetailContentAdapter();
            rv.setAdapter(adapter);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // The more link is reset to hidden with no listener before deciding, so a recycled view
        // doesn't show a previous row's link.
        textMore.setVisibility(View.GONE);
        textMore.setOnClickListener(null);

        if (StringUtils.isListEmpty(item.itemChildInfo)) {
            adapter.setNewData(null);
        } else {
            // Example: five children with an activity set show children 0 to 2 plus the more link.
            // Three or fewer children, or no activity, show the full list.
            if (item.itemChildInfo.size() > 3 && activity != null) {
                textMore.setVisibility(View.VISIBLE);
                // subList returns a view backed by itemChildInfo, not a copy.
                adapter.setNewData(item.itemChildInfo.subList(0, 3));
                textMore.setTextColor(ThemeValues.smallTextSize);
                textMore.setOnClickListener(new ShowMoreClickListener(this, item));
            } else {
                adapter.setNewData(item.itemChildInfo);
            }
            // The flag is read when child rows are bound, which happens after this data change.
            adapter.interactive = allowerUserInteract;
        }
    }
}
