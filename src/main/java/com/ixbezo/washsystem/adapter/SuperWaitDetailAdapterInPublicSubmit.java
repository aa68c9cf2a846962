/*
 * Binds ProcessDetailAllEntity rows for a public-submit screen in one of two modes, chosen by
 * readOnly. Read-only rows show the start quantity as boxed text, and when interaction is allowed
 * a row click does single selection. Editable rows show the employee name, a quantity field wired
 * to a reused QuantityTextWatcher, and a nested list of the item's child info. In both modes the
 * quantity field gets a touch listener and the select icon's visibility follows
 * isAllowerUserInteract. Listeners receive this adapter and the position with headers subtracted.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

import ui.listener.QuantityTextWatcher;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.List;

public class SuperWaitDetailAdapterInPublicSubmit extends BaseQuickAdapter<ProcessDetailAllEntity, BaseViewHolder> {
    /**
     * Read in convert at bind time, so a change only shows once rows are bound again.
     */
    public boolean readOnly;

    public SuperWaitDetailAdapterInPublicSubmit(int layoutResId, List<ProcessDetailAllEntity> data) {
        super(layoutResId, data);
    }

    public SuperWaitDetailAdapterInPublicSubmit() {
        super(0);
    }


    @Override
    public final void convert(BaseViewHolder helper, ProcessDetailAllEntity item) {
        // Header rows are subtracted, so the first data row is 0 whatever the header count; this
        // is the index the click listeners receive.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        View itemView = helper.getConvertView();

        // The row layout must contain all six ids looked up here, since each view is used below
        // without a null check.
        ImageView mselect = (ImageView) helper.getView(R.id.select);
        TextView prcessName = (TextView) helper.getView(R.id.processName);
        EditText editquantity = (EditText) helper.getView(R.id.editquantity);
        TextView textquantity = (TextView) helper.getView(R.id.textquantity);
        RecyclerView contentList = helper.getView(R.id.content_list);
        Button doComplete = (Button) helper.getView(R.id.doComplete);


        if (item.isSelected()) {
            mselect.setImageResource(R.drawable.ic_mine_select_yes);
        } else {
            mselect.setImageResource(R.drawable.ic_mine_select_no);
        }

        boolean allowerUserInteract = item.isAllowerUserInteract();

        if (readOnly) {
            editquantity.setVisibility(View.GONE);
            contentList.setVisibility(View.GONE);
            // Read-only mode shows the start quantity as text even when it is 0, whereas edit mode
            // below shows 0 as an empty field.
            textquantity.setText(item.itemMajorInfo.startQuantity + "");
            textquantity.setBackgroundResource(R.drawable.buttoncornor2);
            textquantity.setPadding(DeviceInfo2.dpToPx(20), DeviceInfo2.dpToPx(3), DeviceInfo2.dpToPx(20), DeviceInfo2.dpToPx(3));
            prcessName.setText(item.itemMajorInfo.craftName);
            if (allowerUserInteract == false) {
                mselect.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
            } else {
                mselect.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new SingleSelectClickListener(SuperWaitDetailAdapterInPublicSubmit.this,item,position));
            }
        } else {
            editquantity.setOnClickListener(new EditFocusClickListener(editquantity));
            prcessName.setText(item.itemMajorInfo.craftName);
            textquantity.setText(item.itemMajorInfo.employeeName);

            // State 1 counts as having no employee: the field then cannot take focus by touch and
            // is given headerTextSize as its colour instead of smallTextSize.
            boolean hasEmployee = item.itemMajorInfo.state != 1;

            editquantity.setFocusableInTouchMode(hasEmployee);


            editquantity.setTextColor(hasEmployee ? ThemeValues.smallTextSize : ThemeValues.headerTextSize);
            // A recycled view may still carry the watcher from its previous row; removing it first
            // keeps the setText below from reaching a watcher whose quantityTarget still points at
            // the old item.
            QuantityTextWatcher oldWatcher = (QuantityTextWatcher) editquantity.getTag(R.id.tag_textwatcher);
            if (oldWatcher != null) {
                editquantity.removeTextChangedListener(oldWatcher);
            }

            if (item.itemMajorInfo.startQuantity == 0) {
                editquantity.setText("");
            } else {
                editquantity.setText(item.itemMajorInfo.startQuantity + "");
            }

            // The watcher stored in the tag is reused rather than a new one being made on each
            // bind; it is re-added and pointed at this item only when interaction is allowed.
            QuantityTextWatcher watcher = oldWatcher;
            if (watcher == null) {
                watcher = new QuantityTextWatcher();
            }
            if (allowerUserInteract) {
                editquantity.addTextChangedListener(watcher);
                editquantity.setTag(R.id.tag_textwatcher, watcher);
                watcher.quantityTarget = item;
            }


            // When interaction is allowed, tapping the icon, the name or the quantity text goes to
            // WaitDetailPublicSelectListener; otherwise all three listeners are cleared so a
            // recycled row loses listeners from an earlier item.
            View[] views = new View[]{mselect, prcessName, textquantity};
            if (allowerUserInteract == false) {
                mselect.setVisibility(View.INVISIBLE);
                editquantity.setVisibility(View.GONE);
                for (View view : views) {
                    view.setOnClickListener(null);
                }
            } else {
                mselect.setVisibility(View.VISIBLE);
                editquantity.setVisibility(View.VISIBLE);

                if (allowerUserInteract) {
                    for (View view : views) {
                        view.setOnClickListener(new WaitDetailPublicSelectListener(SuperWaitDetailAdapterInPublicSubmit.this,item, editquantity,position));
                    }
                } else {
                    for (View view : views) {
                        view.setOnClickListener(null);
                    }
                }
            }

            // The nested adapter and its LinearLayoutManager are created once per row view and
            // after that only get new data.
            WaitDetailContentAdapter adapter = (WaitDetailContentAdapter)contentList.getAdapter();
            if(adapter == null)
            {
                adapter = new WaitDetailContentAdapter();
                contentList.setAdapter(adapter);
                contentList.setLayoutManager(new LinearLayoutManager(mContext));
            }

            adapter.setNewData(item.itemChildInfo);

            //清掉焦点
            editquantity.clearFocus();
        }


        // Set in both modes, with a new listener on each bind that carries the current item, the
        // interaction flag and the row's views.
        editquantity.setOnTouchListener(new PublicSubmitSelectTouchListener(SuperWaitDetailAdapterInPublicSubmit.this,allowerUserInteract, item, mselect, prcessName, editquantity, textquantity));
        // The complete button is hidden in every row.
        doComplete.setVisibility(View.GONE);
        // This has the last word on the icon's visibility in both modes, after the earlier calls.
        mselect.setVisibility(allowerUserInteract ? View.VISIBLE : View.INVISIBLE);

    }

    /** The context the adapter's rows were created in, for its click listeners. */
    public static Context getAdapterContext(SuperWaitDetailAdapterInPublicSubmit adapter) {
        // mContext is a protected BaseQuickAdapter field, so this static accessor makes it
        // reachable outside the adapter.
        return adapter.mContext;
    }
}
