/*
 * Binds ReworkSetCraft entries as text cells with an optional mark. Selected crafts are bold. A
 * craft not yet submitted shows an add mark and a cancelable one shows a revert mark. The mark's
 * container gets a ReworkSetClickListener4 carrying both flags and the craft. parentAdapter is
 * stored but not read in this class.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;

import java.util.List;

public final class ReworkSetCraftAdapter2 extends BaseWrapTextItemAdapter {
    public final ReworkSetListAdapterRaw parentAdapter;


    public ReworkSetCraftAdapter2(ReworkSetListAdapterRaw parentAdapter, List data) {
        super(data);
        this.parentAdapter=parentAdapter;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        ReworkSetCraft entity = (ReworkSetCraft) item;
        
        TextView textView = (TextView) helper.getView(R.id.header1);

        textView.getPaint().setFakeBoldText(entity.isSelected());

        FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.markContainer);

        ImageView imageView = (ImageView) helper.getView(R.id.markIcon);
         
        textView.setText(entity.getString());
        textView.setTextColor(entity.getTextColor());
        boolean mAdd = entity.notSubmited();
        boolean mRevert = entity.cancelable();
        if (mAdd || mRevert) {
            frameLayout.setVisibility(View.VISIBLE);

            if (mAdd) {
                imageView.setImageResource(R.drawable.craftsp_add);
            }

            // When both flags are true the revert icon is the one shown, because it is set second.
            if (mRevert) {
                imageView.setImageResource(R.drawable.craftsp_revert);
            }

        } else {


            // INVISIBLE keeps the mark's space, unlike GONE, so cells keep the same layout with or
            // without a mark. The listener below is still attached, with both flags false.
            frameLayout.setVisibility(View.INVISIBLE);
        }
        frameLayout.setOnClickListener(new ReworkSetClickListener4(this, mAdd, mRevert, entity));
    }
}
