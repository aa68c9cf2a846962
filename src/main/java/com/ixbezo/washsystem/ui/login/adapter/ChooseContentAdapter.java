/*
 * Binds three kinds of rows in a multi-type RecyclerView list: an edit row with two text fields
 * plus setting and delete controls, a check-all row, and an expandable row with an image. For each
 * row, convert picks the views by view type, collects them into a view map and, while the weakly
 * held ItemBinder is still reachable, wires click listeners that receive the presenter, the row's
 * data and that map. getItemId asks a StableIdGenerator for an id keyed on the data position, so
 * ids follow the data rather than header-shifted adapter positions.
 */
package com.ixbezo.washsystem.ui.login.adapter;

import app.zalritix.DelayedAction;

import loginclick.ButtonViewMap;
import loginclick.ActionClickListener;
import loginclick.ConfirmClickListener2;
import loginclick.EditClickListener;
import loginclick.EditViewMap;
import loginclick.ExpandClickListener;
import loginclick.PostLayoutRunnable;
import loginclick.ViewMap;

import app.ui.adapter.ItemBinder;

import app.util3.DeviceInfo2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.StableIdGenerator;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.sample.DetailPart;

import app.crypto.CipherUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChooseContentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type codes, each paired with its layout in the constructor; an item is bound here only
     * if getItemType returns one of them.
     */
    private static final int ITEM_CHECK_EDIT = 0;
    private static final int ITEM_ALL_QUANTITY = 1;
    private static final int ITEM_EXPAND = 2;

    /**
     * Held weakly so the adapter does not keep the presenter alive; every bind checks it, and once
     * it has been cleared no new listeners are set during that bind.
     */
    public WeakReference<ItemBinder> presenterRef;
    public final StableIdGenerator itemIdResolver = StableIdGenerator.create();

    // Exposes the adapter's context to helper classes outside this package.
    public static Context getAdapterContext(ChooseContentAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides both which layout the holder was inflated from and which views are
        // read; every branch treats the item as a DetailPart.
        switch (helper.getItemViewType()) {
            case ITEM_CHECK_EDIT: {
                DetailPart detailPart = (DetailPart) item;
                EditText field = helper.getView(R.id.field);
                EditText secondField = helper.getView(R.id.second_field);
                TextView settingField = helper.getView(R.id.setting);
                Button simpleDelete = helper.getView(R.id.delete);
                // Edit rows carry a StringIdTag as their payload, and both the edit and the
                // confirm listener receive it.
                StringIdTag orderDetail = (StringIdTag) detailPart.data;
                // Posted through the field itself, so the DelayedAction runs on the UI thread 300
                // ms after this bind.
                field.postDelayed(new DelayedAction(field, 1), 300);
                settingField.setTag(1);
                simpleDelete.setTag(2);

                // The map gathers this row's views for the listeners; the confirm listener on
                // delete also gets the setting view and both fields directly.
                EditViewMap map = new EditViewMap();
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), field);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), secondField);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), settingField);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), simpleDelete);

                if (this.presenterRef != null && this.presenterRef.get() != null) {
                    ItemBinder _presenter = this.presenterRef.get();

                    settingField.setOnClickListener(new EditClickListener(_presenter, orderDetail, map));
                    simpleDelete.setOnClickListener(new ConfirmClickListener2(settingField, field, secondField, _presenter, orderDetail, map));
                }
                break;
            }
            case ITEM_ALL_QUANTITY: {
                DetailPart detailPart = (DetailPart) item;
                Button CheckAll = helper.getView(R.id.check_all);
                CheckAll.setTag(1);

                ButtonViewMap map = new ButtonViewMap();
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), CheckAll);

                if (this.presenterRef != null && this.presenterRef.get() != null) {
                    ItemBinder _presenter = this.presenterRef.get();

                    CheckAll.setOnClickListener(new ActionClickListener(_presenter, detailPart, map));
                }
                break;
            }
            case ITEM_EXPAND: {
                DetailPart detailPart = (DetailPart) item;
                Button expand = helper.getView(R.id.expand);
                View _item = helper.itemView;
                ImageView imgView = helper.getView(R.id.img);
                expand.setTag(1);
                imgView.setTag(1);

                ViewMap map = new ViewMap();
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), expand);

                if (this.presenterRef != null && this.presenterRef.get() != null) {
                    ItemBinder _presenter = this.presenterRef.get();


                    // Ratio handed to PostLayoutRunnable: 0.25 on phones, 0.1 when DeviceInfo2
                    // reports a tablet.
                    float rectTan = 0.25f;
                    if (DeviceInfo2.isTablet(mContext))
                        rectTan = 0.1f;

                    expand.setOnClickListener(new ExpandClickListener(_presenter, detailPart, map));

                    // Deferred 400 ms on the image view, the runnable gets the adapter, the whole
                    // row view, the ratio and the image, and runs after this bind has returned.
                    imgView.postDelayed(new PostLayoutRunnable(this, _item, rectTan, imgView), 400);
                }
                break;
            }
        }

    }

    @Override
    public final long getItemId(int position) {
        return itemIdResolver.getStableId(position - getHeaderLayoutCount(), mData);
    }

    /**
     * Registers the layout for each view type; the list is passed straight to the base adapter as
     * its data.
     */
    public ChooseContentAdapter(ArrayList list) {
        super(list);
        addItemType(ITEM_CHECK_EDIT, R.layout.item_address_edit);
        addItemType(ITEM_ALL_QUANTITY, R.layout.item_checkall);
        addItemType(ITEM_EXPAND, R.layout.item_expand);
    }
}
