/*
 * Renders Tablizable items as four-column table rows and adds extra content for ChemicalItem rows:
 * a shared text colour, a background that shows selection, a first-picture thumbnail, a memo line
 * and click listeners. The query-mode flag goes to the superclass in a one-entry map, and
 * applyExtras reads it back under the same decoded key into isQueryMode. That flag only changes
 * the first column header built in getTableHeaders. Cells five and six are hidden on every bind,
 * so rows and headers both have exactly four columns.
 */
package com.ixbezo.washsystem.ui.RawList.adapter;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.util3.LogHelper;
import app.util3.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterOld;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.rawlist.ui.ChemicalItemClickListener;
import app.rawlist.ui.ShowSelectedListClickListener;

public class RawListQueryAdapter extends BaseRawObjectListAdapterOld<Tablizable> {
    /**
     * Stays false unless applyExtras finds a true value; getTableHeaders reads it to choose the
     * first header.
     */
    public boolean isQueryMode = false;
    @Override
    public final void applyExtras(Map extraValues) {
        // The null check comes first because casting a missing value to boolean would unbox null
        // and throw. A missing key gives false, and a value that is not a Boolean would throw
        // ClassCastException.
        isQueryMode = extraValues.get(CipherUtil.decodeXorUtf8(new byte[]{})) != null
                && (boolean) extraValues.get(CipherUtil.decodeXorUtf8(new byte[]{}));
    }
    public ImageLoader picHelper;

    /**
     * No data list is passed here. The flag is boxed into an immutable single-entry map under the
     * key that applyExtras looks up.
     */
    public RawListQueryAdapter(Activity context, boolean isQueryMode1) {
        super(R.layout.item_rawlist2_query, null, context, null,
                Collections.singletonMap(CipherUtil.decodeXorUtf8(new byte[]{}), isQueryMode1));
    }

    @Override
    public final int getTextSize() {
        return 15;
    }

    @Override
    public final boolean isExpandable() {
        // Rows never expand. The selection look in bindItem comes from the item's own isSelected
        // flag, not from the adapter.
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    /**
     * Left empty; all cell content is set in bindItem.
     */
    @Override
    public final void convertItem(Tablizable it, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6) {

    }

    @Override
    public final void bindItem(Tablizable it, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6, BaseViewHolder viewHolder) {
        ImageView ivPic = viewHolder.getView(R.id.ivPic);
        TextView tvMemo = viewHolder.getView(R.id.tvMemo);
        LinearLayout llBg = viewHolder.getView(R.id.llBg);
        if (it instanceof ChemicalItem) {
            ChemicalItem chemicalItem = (ChemicalItem) it;
            // One colour from the item is applied to all four visible columns.
            final int color = chemicalItem.txtColor();
            t1.setTextColor(color);
            t2.setTextColor(color);
            t3.setTextColor(color);
            t4.setTextColor(color);
            // Equal weights of 1 give each of the four columns the same share of the row.
            setWeights(new View[]{t1, t2, t3, t4}, new int[]{1, 1, 1, 1});
            boolean selected = chemicalItem.isSelected();
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the background.
            llBg.setVisibility(selected ? View.VISIBLE : View.GONE);
            ArrayList<String> imgs = chemicalItem.provideAllPics();
            boolean picEmpty = StringUtils.isListEmpty(imgs);
            boolean memoEmpty = TextUtils.isEmpty(chemicalItem.memo);
            // Visibility is set on every bind, in both directions, because a recycled row view
            // keeps whatever state the previous item left.
            ivPic.setVisibility(picEmpty ? View.GONE : View.VISIBLE);
            tvMemo.setVisibility(memoEmpty ? View.GONE : View.VISIBLE);
            if (!picEmpty) {
                // Only the first picture is loaded into the thumbnail; the click listener below
                // receives the whole list.
                String str = imgs.get(0);
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), str);
                app.util2.AppUtils.loadImage(mContext, str, ivPic);
            }
            if (!memoEmpty) {
                tvMemo.setText(chemicalItem.memo);
            }
            // The row's click handler gets this adapter and the item. It is attached only for
            // ChemicalItem rows.
            viewHolder.itemView.setOnClickListener(new ChemicalItemClickListener(this, chemicalItem));
            if (!picEmpty) {
                ivPic.setOnClickListener(new ShowSelectedListClickListener(this, imgs));
            }
        }
        // Column text is set for every Tablizable, whether or not it is a ChemicalItem.
        t1.setText(it.getColumn1());
        t2.setText(it.getColumn2());
        t3.setText(it.getColumn3());
        t4.setText(it.getColumn4());
        // Reset padding
        t1.setPadding(0, 0, 0, 0);
        t2.setPadding(0, 0, 0, 0);
        t3.setPadding(0, 0, 0, 0);
        t4.setPadding(0, 0, 0, 0);
        // Hiding t5 and t6 keeps the row at four columns, matching the four headers.
        t5.setVisibility(View.GONE);
        t6.setVisibility(View.GONE);
    }

    @Override
    public final void resetTextColors(TextView t1, TextView t2, TextView t3, TextView t4, TextView t5) {
        // Only the equal column weights are reapplied here; no colour is changed.
        setWeights(new View[]{t1, t2, t3, t4}, new int[]{1, 1, 1, 1});
    }

    @Override
    public final String[] getTableHeaders() {
        String string;
        // Only the leading resource text differs between query mode and normal mode; both append
        // the same trailing resource.
        if (isQueryMode) {
            StringBuilder builder = new StringBuilder();
            header.HeaderInflater.appendResString(2131952299, builder);
            string = text.TextAppender.appendAndBuild(new byte[]{}, builder, 2131953246);
        } else {
            StringBuilder builder = new StringBuilder();
            header.HeaderInflater.appendResString(2131951925, builder);
            string = text.TextAppender.appendAndBuild(new byte[]{}, builder, 2131953246);
        }
        // Four headers, one for each of the visible columns t1 to t4.
        String[] headers = new String[4];
        headers[0] = string;
        headers[1] = AppUpdater.getContext().getString(R.string.nowStorage);
        headers[2] = AppUpdater.getContext().getString(2131952419);
        StringBuilder builder = new StringBuilder();
        header.HeaderInflater.appendResString(2131953181, builder);
        // The fourth header is built the same way as the first, from two resource strings joined
        // with a builder.
        headers[3] = text.TextAppender.appendAndBuild(new byte[]{}, builder, 2131952156);
        return headers;
    }
}
