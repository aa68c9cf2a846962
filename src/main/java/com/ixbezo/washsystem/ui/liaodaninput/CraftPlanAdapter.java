/*
 * Renders each craft plan as one rounded, outlined label showing craftCodeName. The text, fill and
 * stroke colours are chosen from isSelected(), so selected plans look different from the rest.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.error.ViewHelper;
import app.imageupload.ColorResolver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.CraftPlanModel;

import java.util.ArrayList;

public final class CraftPlanAdapter extends BaseQuickAdapter<CraftPlanModel, BaseViewHolder> {
    public final ChemicalInputPage page;

    public CraftPlanAdapter(ChemicalInputPage page, ArrayList<CraftPlanModel> craftPlanModels) {
        super(2131558761, craftPlanModels);
        this.page = page;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, CraftPlanModel entity) {

        TextView m = baseViewHolder.getView(2131363688);
        m.setText(entity.craftCodeName);
        m.setTextSize(18.0F);

        // When selected, the fill and the stroke use the same resource, and the text takes the
        // resource that unselected rows use for their outline.
        m.setTextColor(page.getResources().getColor(entity.isSelected()? 2131100731:2131099706));
        final int strokeColor = ColorResolver.resolve(entity.isSelected() ? 2131100691 : 2131100731);
        // The stroke is resolved to a colour value first, while the fill argument is passed as the
        // resource id. Stroke width 1 and corner value 50 are applied the same way to every row.
        ViewHelper.setStrokedBackground(m, (entity.isSelected() ? 2131100691 : 2131099703), strokeColor, 1, 50);
    }

}
