/*
 * List adapter for AverageEntity rows. It displays its own items list, empty at construction,
 * while the entities passed in are kept apart. Each bound row gets a 1-based number, the entity's
 * text, a checked or empty icon from isSelect, and a fresh AverageClickListener.
 */
package com.ixbezo.washsystem.zenterix.adapter;

import app.zenterix.AverageClickListener;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.zenterix.PieceAverageUpdateRunnable;
import com.ixbezo.washsystem.entity.AverageEntity;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ZenteRixAverageAdapter extends BaseQuickAdapter<AverageEntity, BaseViewHolder> {
    /**
     * Set from outside; ZenteRixClickListener clears it to null.
     */
    public PieceAverageUpdateRunnable callback;
    public final ArrayList<AverageEntity> entities;
    public final ArrayList<AverageEntity> items;

    public ZenteRixAverageAdapter(ArrayList<AverageEntity> averageEntities) {
        super(R.layout.item_total_process_for_piece, null);
        // Stored as given; this is not the list the adapter displays.
        this.entities = averageEntities;
        new Handler();
        items = new ArrayList<>();
        // The adapter displays items, so rows appear only once items gains elements.
        setNewData(items);
    }

    @Override
    public final void convert(BaseViewHolder helper, AverageEntity item) {
        TextView textView = helper.getView(R.id.text1);
        ImageView imageView = helper.getView(R.id.img1);
        // Header rows are subtracted so numbering starts at 1: with one header, layout position 1
        // gives 1 and position 3 gives 3.
        String index = (helper.getLayoutPosition() - getHeaderLayoutCount() + 1) + CipherUtil.decodeXorUtf8(new byte[]{});
        String craftName = item.getString();
        textView.setText(index + craftName);
        imageView.setImageResource(item.isSelect ? R.drawable.ic_checked : R.drawable.ic_empty_checked);
        View container = helper.getConvertView();
        AverageClickListener averageClickListener = new AverageClickListener(this, item);
        // A new listener is set on each bind, replacing the one left from the row's previous item.
        container.setOnClickListener(averageClickListener);
    }
}
