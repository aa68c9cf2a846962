/*
 * Shows function sub-items as focusable cards in a leanback list. onCreateViewHolder inflates each
 * card, and onBindViewHolder fills its icon and name, scales it on focus and passes clicks to the
 * hosting context when that context implements OnFunctionClickCallback. The mIsSelect flag, set
 * through setSelect, picks the card alpha at bind time, so cards that are already bound keep their
 * alpha until they are bound again.
 */
package com.ixbezo.washsystem.ui.home.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.androidtvwidget.leanback.mode.DefualtListPresenter;
import com.open.androidtvwidget.leanback.mode.OpenPresenter;
import com.quatatia.util.GlideUtils;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;
import com.ixbezo.washsystem.ui.home.OnFunctionClickCallback;
import com.ixbezo.washsystem.ui.home.model.OpenCardView;
import com.ixbezo.washsystem.util.SPUtil;

public class SubItemListPresenter extends DefualtListPresenter {
    /**
     * One flag shared by every item; it is read only inside onBindViewHolder.
     */
    boolean mIsSelect;

    @Override
    public RecyclerView.LayoutManager getLayoutManger(Context context) {
        return super.getLayoutManger(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {

        final FunctionSubListItemDesc functionItem=(FunctionSubListItemDesc) getItem(position);
        final  OpenCardView openCardView = (OpenCardView) holder.view;
        // The listener is set again on every bind because recycled card views keep the listeners
        // from their previous item.
        openCardView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A focused card grows to 1.2 times its size over 300 ms, and losing focus
                    // animates it back to 1.0.
                    v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start();
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                }
            }
        });
       openCardView.setShadowDrawable(holder.view.getResources().getDrawable(R.drawable.ic_sp_block_focus));
        ImageView iv= (ImageView)openCardView.findViewById(R.id.iv);
        TextView tv = (TextView) openCardView.findViewById(R.id.tv);
        // The icon URL is built from the server host and the item ID, with the string stored under
        // "version_1" appended as a query parameter ("" is passed as the fallback).
        GlideUtils.initImageWithFileCache(openCardView.getContext(),"http://www."+ Constans.getServerHost()+"/icon/"+functionItem.ID+".png?v="+  SPUtil.getString("version_1",""),iv);
        tv.setText(functionItem.FunctionName);
        openCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are forwarded only when the card's context implements
                // OnFunctionClickCallback; otherwise they do nothing.
                if(openCardView.getContext() instanceof OnFunctionClickCallback){
                    OnFunctionClickCallback functionClickCallback =(OnFunctionClickCallback)openCardView.getContext();

                    functionClickCallback.onFunctionClick(functionItem.ID,functionItem.FunctionName);
                }

            }
        });
        tv.setText(functionItem.FunctionName);
        // Both branches set alpha so a recycled card never keeps the dimming from an earlier bind.
        if(mIsSelect){
            openCardView.setAlpha(0.5f);
        }
        else {
            openCardView.setAlpha(1);
        }
    }
    public void setSelect(boolean select){
        this.mIsSelect =select;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_h_item, parent, false);
        ViewHolder viewHolder =new OpenPresenter.ViewHolder(view);
        return viewHolder;
    }
}
