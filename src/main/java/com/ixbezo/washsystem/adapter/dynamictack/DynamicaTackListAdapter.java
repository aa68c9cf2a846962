/*
 * Binds each dynamic-tracking record into a row with an optional head of task number, client and
 * quantity with time, followed by a title built from craft, employee and add time. Below that come
 * the record's text, up to three pictures in a nine-grid, and a collapsible list of child replies.
 * The record's showUp field decides whether the replies are open. Clicks on the open/close control
 * and on the reply count go through two small listener classes to the DynamicTackListener set on
 * this adapter. Picture names are turned into URLs by picUrls.
 */
package com.ixbezo.washsystem.adapter.dynamictack;

import app.core.AppUpdater;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.util3.DeviceInfo2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTack;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTackSon;

import app.crypto.CipherUtil;

import tackadapters.DynamicTackSonAdapter;

import label.ClientLabelBinder;

import imageclick.ImageClickListener;

import header.HeaderInflater;

import java.util.ArrayList;

/**
 * category: 动态跟踪列表的Adapter
 */
public class DynamicaTackListAdapter extends BaseQuickAdapter {
    public ImageClickListener defaultImageListener;
    /**
     * This field is null until assigned, and both click listeners check it on every click.
     */
    public DynamicTackListener listener;
    /**
     * When this is null, the grid keeps whatever image click listener it already had, because it
     * is only set when non-null.
     */
    public ImageClickListener imageClickListener;
    public DynamicaTackListAdapter(ImageClickListener imageClickListener) {
        // The adapter starts with no data; records are supplied later through the base adapter's
        // data setters.
        super(R.layout.item_dynamictack_list, null);
        this.imageClickListener = imageClickListener;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object itemPre) {
        DynamicTack item = (DynamicTack) itemPre;
        LinearLayout headLayout = helper.getView(R.id.head);
        // When hideHead is set, the whole head is hidden and the three head cells keep their
        // previous text untouched.
        if (item.hideHead) {
            headLayout.setVisibility(View.GONE);
        } else {
            headLayout.setVisibility(View.VISIBLE);
            TextView tv3 = helper.getView(R.id.id_tv3);
            TextView tv4 = helper.getView(R.id.id_tv4);
            TextView tv5 = helper.getView(R.id.id_tv5);

            tv3.setBackgroundDrawable(DrawableUtils.createFilledDrawable(AppUpdater.getContext().getResources().getColor(R.color.grey2)));
            tv4.setBackgroundDrawable(DrawableUtils.createFilledDrawable(AppUpdater.getContext().getResources().getColor(R.color.grey2)));
            tv5.setBackgroundDrawable(DrawableUtils.createFilledDrawable(AppUpdater.getContext().getResources().getColor(R.color.grey2)));

            tv3.setText(item.taskNo);
            // The client number is appended only when present, so the cell shows just the name
            // when clientNo is empty.
            tv4.setText(TextUtils.isEmpty(item.clientNo) ? item.clientName : item.clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + item.clientNo);
            // A positive classId leaves the third cell blank; otherwise it shows the quantity and
            // the accept time.
            tv5.setText(item.classId > 0 ? "" : item.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + item.acceptTime);
        }

        TextView title = (TextView) helper.getView(R.id.title);
        LinearLayout content = (LinearLayout) helper.getView(R.id.content);
        TextView context = (TextView) helper.getView(R.id.context);
        NineGridImageView gridImageView = helper.getView(R.id.niv);
        TextView complete = helper.getView(R.id.complete);
        complete.setVisibility(View.GONE);

        title.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        content.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());

        // The grid's tag marks that its image adapter has been set, so the adapter is created once
        // per view and reused when the row is recycled.
        if (gridImageView.getTag() == null) {
            DynamicNineGridViewAdapter path = new DynamicNineGridViewAdapter();
            gridImageView.setAdapter(path);
            gridImageView.setTag(path);
        }

        ArrayList<String> pics = picUrls(item.pics);
        // This caps the grid at three images, even though picUrls may return more.
        gridImageView.setMaxSize(3);
        gridImageView.setImagesData(pics);
        if(imageClickListener != null) {
            gridImageView.setItemImageClickListener(imageClickListener);
        }
        // The builder holds the craft and employee names with separators, and ClientLabelBinder
        // receives it together with addTime to set the title.
        ClientLabelBinder.appendAndSet(new StringBuilder().append(item.craftName).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(item.employeeName).append(CipherUtil.decodeXorUtf8(new byte[]{})), item.addTime, title);
        context.setText(item.dynamics);

        TextView comment = helper.getView(R.id.comment);
        TextView openOrClose = helper.getView(R.id.open);
        RecyclerView rv = helper.getView(R.id.rv);

        ArrayList<DynamicTackSon> datas = item.getSonList();
        boolean open = item.showUp;

        // With no replies, the count text stays empty. With 3 replies, for example, it reads 3,
        // then the count_of text, a separator, and the up or down label chosen by showUp.
        int count = datas.size();
        String count_of_comment = "";
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(count);
            HeaderInflater.appendResString(R.string.count_of, sb);
            count_of_comment = sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(AppUpdater.getContext().getString(open ? R.string.up : R.string.down)).toString();
        }
        comment.setText(count_of_comment);
        comment.setTextColor(ThemeValues.paddingMedium);
        openOrClose.setTextColor(ThemeValues.smallTextSize);
        openOrClose.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(ThemeValues.shadowSize, 1, DeviceInfo2.dpToPx(10.0F), ThemeValues.strokeWidth));
        // New listeners are created on every bind so each control stays tied to the row's current
        // record.
        openOrClose.setOnClickListener(new DynamicTackActionClickListener(this, item));
        comment.setOnClickListener(new DynamicTackCountClickListener(this, item));
        // The reply list's adapter and layout manager are created once per RecyclerView and kept
        // with the row.
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        if (adapter == null) {
            adapter = new DynamicTackSonAdapter(this);
            rv.setAdapter(adapter);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
        }

        // When the replies are closed, the child adapter is emptied as well as hidden, so a
        // recycled row never shows another record's replies.
        if (open) {
            adapter.setNewData(datas);
            rv.setVisibility(View.VISIBLE);
        } else {
            adapter.setNewData(null);
            rv.setVisibility(View.GONE);
        }
    }

    /** The addresses of a record's pictures (the pics field lists their names). */
    public static ArrayList<String> picUrls(String names) {
        ArrayList<String> pics = new ArrayList<>();
        // A null or empty names string gives an empty list rather than a single blank URL.
        if (!TextUtils.isEmpty(names)) {
            String[] picarray = names.split(CipherUtil.decodeXorUtf8(new byte[]{}));
            for(String pic : picarray){
                // Each name becomes the base URL, a separator and the name, kept in the original
                // order.
                pics.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pic);
            }
        }
        return pics;
    }

    /**
     * Receives the record whose open/close control or reply count was clicked.
     */
    public interface DynamicTackListener {
        void onActionClick(DynamicTack tack);
        void onCountClick(DynamicTack tack);
    }
}
