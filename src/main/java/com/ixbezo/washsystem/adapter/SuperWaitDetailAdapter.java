/*
 * Binds process-detail rows in one of two modes. simpleMode shows the craft name, with the start
 * quantity as a badge, and selects through a tap on the row. The other mode shows an editable
 * quantity field, the worker name and a nested list of child rows. editEnabled gates every
 * listener that can change data and hides the selection icon when off. Quantity edits reach the
 * entity through a QuantityTextWatcher stored in the EditText's tag, so a reused view retargets
 * one watcher instead of stacking several.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import ui.listener.QuantityTextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

import java.util.List;

public class SuperWaitDetailAdapter extends BaseQuickAdapter<ProcessDetailAllEntity, BaseViewHolder> {

    /**
     * Read on every bind, so a change shows only on rows that are bound again.
     */
    public boolean simpleMode;
    public boolean editEnabled;

    public SuperWaitDetailAdapter() {
        super(0);
    }

    public SuperWaitDetailAdapter(int layoutResId, List<ProcessDetailAllEntity> data) {
        super(layoutResId, data);
    }

    // Gives the listeners of this adapter access to the adapter's context
    public static Context getAdapterContext(SuperWaitDetailAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder holder, ProcessDetailAllEntity item) {
        // Index within the data list, excluding header views. It is handed to the selection
        // listeners.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        View root = holder.getConvertView();
        ImageView chooseIcon = (ImageView) holder.getView(R.id.choose_icon);
        TextView tv_craftName = (TextView) holder.getView(R.id.spread_title);
        EditText et_input = (EditText) holder.getView(R.id.value_show);
        TextView tv_workerName = (TextView) holder.getView(R.id.spread_second_title);
        RecyclerView childRv = (RecyclerView) holder.getView(R.id.recyclerContent);
        Button fold = (Button) holder.getView(R.id.btb_fold);

        if (item.isSelected()) {
            chooseIcon.setImageResource(R.drawable.checked);
        } else {
            chooseIcon.setImageResource(R.drawable.unchecked);
        }
            if (simpleMode) {
                et_input.setVisibility(View.GONE);
                childRv.setVisibility(View.GONE);

                // The start quantity is shown as plain text, so zero appears as "0" here.
                tv_workerName.setText(item.itemMajorInfo.startQuantity + "");

                tv_workerName.setBackgroundResource(R.drawable.defect_redio_button_checked);
                tv_workerName.setPadding(DeviceInfo2.dpToPx(20.0F), DeviceInfo2.dpToPx(3.0F), DeviceInfo2.dpToPx(20.0F), DeviceInfo2.dpToPx(3.0F));
                tv_craftName.setText(item.itemMajorInfo.craftName);
                // Rows that block interaction hide the icon and drop any row click listener left
                // on the view. Interactive rows get one only when editing is enabled.
                if (!item.isAllowerUserInteract()) {
                    chooseIcon.setVisibility(View.INVISIBLE);
                    root.setOnClickListener(null);
                } else {
                    chooseIcon.setVisibility(View.VISIBLE);
                    if (editEnabled) {
                        root.setOnClickListener(new SuperWaitSelectListener(this, item, position));
                    }
                }
            } else {
                if (editEnabled) {
                    et_input.setOnClickListener(new EditTextFocusListener(et_input));
                }
                tv_craftName.setText(item.itemMajorInfo.craftName);
                tv_workerName.setText(item.itemMajorInfo.employeeName);

                // A state of 1 makes the field not focusable by touch and switches it to the other
                // theme color.
                boolean ed = item.itemMajorInfo.state != 1;
                et_input.setFocusableInTouchMode(ed);
                int mColor = ed ? ThemeValues.smallTextSize : ThemeValues.headerTextSize;
                et_input.setTextColor(mColor);

                int mInputHash = R.id.input_hash;
                // The old watcher is removed before setText. Otherwise filling the field would
                // write this row's quantity into the entity the watcher last targeted.
                QuantityTextWatcher watcher = (QuantityTextWatcher) et_input.getTag(mInputHash);
                if (watcher != null) {
                    et_input.removeTextChangedListener(watcher);
                }

                // A zero quantity leaves the field empty instead of showing "0".
                if (item.itemMajorInfo.startQuantity == 0) {
                    et_input.setText("");
                } else {
                    et_input.setText(item.itemMajorInfo.startQuantity + "");
                }


                if (watcher == null) {
                    watcher = new QuantityTextWatcher();
                }

                // The watcher is re-added and pointed at this item only for interactive rows with
                // editing on. In every other case it stays detached.
                if (item.isAllowerUserInteract() && editEnabled) {
                    et_input.addTextChangedListener(watcher);
                    et_input.setTag(mInputHash, watcher);
                    watcher.quantityTarget = item;
                }

                View[] others = new View[]{chooseIcon, tv_craftName, tv_workerName};

                if (!item.isAllowerUserInteract()) {
                    chooseIcon.setVisibility(View.INVISIBLE);
                    et_input.setVisibility(View.GONE);
                    for (int i = 0; i < others.length; i++) {
                        others[i].setOnClickListener(null);
                    }
                } else {
                    chooseIcon.setVisibility(View.VISIBLE);
                    et_input.setVisibility(View.VISIBLE);
                    if (item.isAllowerUserInteract() && editEnabled) {
                        for (int i = 0; i < others.length; i++) {
                            others[i].setOnClickListener(new WaitDetailSelectListener(this, item, et_input, position));
                        }
                    } else {
                        for (int i = 0; i < others.length; i++) {
                            others[i].setOnClickListener(null);
                        }
                    }
                }

                // The child adapter is created once per view and reused. The fold label given to
                // childRows is null for rows that cannot fold.
                BaseQuickAdapter mCAdapter = (WaitDetailContentAdapter) childRv.getAdapter();

                if (mCAdapter == null) {
                    mCAdapter = new WaitDetailFoldContentAdapter();
                    childRv.setAdapter(mCAdapter);
                    childRv.setLayoutManager(new LinearLayoutManager(mContext));
                }
                mCAdapter.setNewData(item.childRows(getFoldLabel(item)));
                mCAdapter.setOnItemClickListener(new ProcessDetailItemClickListener(this, item));

                et_input.clearFocus();
            }
            if (editEnabled) {
                et_input.setOnTouchListener(new SelectTouchListener(this, item.isAllowerUserInteract(), item, chooseIcon, tv_craftName, et_input, tv_workerName));
            }
            fold.setVisibility(View.GONE);

            // Overrides the icon visibility chosen above: the icon shows only when the row allows
            // interaction and editing is on.
            chooseIcon.setVisibility(item.isAllowerUserInteract() && editEnabled ? View.VISIBLE : View.INVISIBLE);

            if (!editEnabled) {
                et_input.setBackgroundDrawable(null);
            }
        }


    /**
     * Returns null for entities that cannot fold, and the cancel label while expanded. Otherwise
     * it formats fold_up with the child count, so three child infos give fold_up filled with 3.
     */
    public final String getFoldLabel(ProcessDetailAllEntity entity)
    {
        if (!entity.foldable()) return null;
        if (entity.expanded)
        {
            return mContext.getString(R.string.cancel_fold_up);
        }
        return mContext.getString(R.string.fold_up,entity.itemChildInfo.size());
    }

    /** The context the adapter's rows were created in, for its click listeners. */
    public static Context getContext(SuperWaitDetailAdapter adapter) {
        return adapter.mContext;
    }
}
