/*
 * Binds menu function tiles in a leanback list: each FunctionSubListItemDesc is shown in an
 * OpenCardView inflated from lb_h_item. Each bind sets the focus zoom, the shadow, an icon loaded
 * by URL, the label and a click handler that passes the item's ID and name to the view's context.
 * The mIsSelect flag dims every card to half opacity. It is read only while binding, so setSelect
 * affects cards bound after the call.
 */
package com.ixbezo.washsystem.ui.home.phone.presenter;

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
import com.ixbezo.washsystem.ui.home.phone.model.OpenCardView;
import com.ixbezo.washsystem.util.SPUtil;

public class SubItemListPresenter extends DefualtListPresenter {
    /**
     * One flag for the whole presenter, so all cards are dimmed or none are.
     */
    boolean mIsSelect;

    @Override
    public RecyclerView.LayoutManager getLayoutManger(Context context) {
        return super.getLayoutManger(context);
    }

    public SubItemListPresenter() {
    }

    @Override
    public void onBindViewHolder(OpenPresenter.ViewHolder holder, int position) {
        // Requires every item to be a FunctionSubListItemDesc and the root of lb_h_item to be an
        // OpenCardView; otherwise these casts throw.
        final FunctionSubListItemDesc functionItem = (FunctionSubListItemDesc) getItem(position);
        final OpenCardView openCardView = (OpenCardView) holder.view;
        // Listeners are set again on every bind because holders are recycled across positions.
        openCardView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus scales the card to 1.2 over 300 ms, and losing focus scales it
                    // back to 1.
                    v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start();
                } else {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                }
            }
        });
        openCardView.setShadowDrawable(holder.view.getResources().getDrawable(R.drawable.ic_sp_block_focus));

        ImageView iv = openCardView.findViewById(R.id.iv);
        TextView tv = openCardView.findViewById(R.id.tv);

        String iconURL = "http://www." + Constans.getServerHost() + "/icon/" + functionItem.ID + ".png?v=" + SPUtil.getString("version_1", "");
        GlideUtils.initImageWithFileCache(openCardView.getContext(), iconURL, iv);

        tv.setText(functionItem.FunctionName);

        openCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing unless the card's context implements
                // OnFunctionClickCallback.
                if (openCardView.getContext() instanceof OnFunctionClickCallback) {
                    OnFunctionClickCallback context = (OnFunctionClickCallback) openCardView.getContext();
                    context.onFunctionClick(functionItem.ID, functionItem.FunctionName);
                }
            }
        });
        tv.setText(functionItem.FunctionName);
        if (mIsSelect) {
            openCardView.setAlpha(0.5f);
        } else {
            openCardView.setAlpha(1.0f);
        }
    }

    @Override
    public OpenPresenter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_h_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * This does not rebind or invalidate, so cards that are already bound keep their alpha until
     * they are bound again.
     */
    public void setSelect(boolean isSelect) {
        this.mIsSelect = isSelect;
    }
}
