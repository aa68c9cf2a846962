/*
 * Reacts to a selection change in a PartCodeGxBean list on the chemical-making page. It rewrites
 * the name label, copies the chosen craft code and name into the shared ChemicalRaw, and switches
 * the confirm button text. The raw object and button row are changed in place, so the page sees
 * the choice without any return value.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.PartCodeGxBean;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

public final class ChemicalMakeSelectListener implements ListSelectClickListener.SelectChangeListener<PartCodeGxBean> {
    public final ChemicalMakePage page;
    public final TextView nameView;
    public final ChemicalRaw raw;
    public final BrickLinearLayout.ButtonRowViews holder;

    public ChemicalMakeSelectListener(ChemicalMakePage page, TextView nameView, ChemicalRaw raw, BrickLinearLayout.ButtonRowViews holder) {
        this.page = page;
        this.nameView = nameView;
        this.raw  = raw;
        this.holder = holder;
    }

    @Override
    public void onSelectChanged(BaseQuickAdapter adapter, int which, SelectableItem item) {
        PartCodeGxBean craftCodeBean = (PartCodeGxBean) item;
        // The label is rebuilt from the chemMethod string plus the item's name on both select and
        // deselect.
        nameView.setText(page.getString(R.string.chemMethod) + CipherUtil.decodeXorUtf8(new byte[]{}) + craftCodeBean.craftCodeName);
        // Deselecting stores empty strings rather than null in both raw fields.
        raw.craftCodeName = craftCodeBean.isSelected() ? craftCodeBean.craftCodeName : "";
        raw.craftCode = craftCodeBean.isSelected() ? craftCodeBean.craftCode : "";
        holder.rightText.setText(craftCodeBean.isSelected() ? R.string.confirm_select : R.string.confirm);
    }
}
