/*
 * Binds CraftPlanModel rows into view_chemical_search_item cells for the chemical search page.
 * Each cell is text on a stroked background whose colours follow the item's selected flag.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftPlanModel;

import app.imageupload.ColorResolver;
import app.error.ViewHelper;

import java.util.ArrayList;

public class ChemicalSearchAdapter extends BaseQuickAdapter<CraftPlanModel, BaseViewHolder> {
    public final ChemicalSearchPage page;
    @Override
    public void convert(BaseViewHolder helper, CraftPlanModel item) {
        TextView craftName = helper.getView(R.id.editText);
        craftName.setText(item.craftCodeName);
        craftName.setTextSize(18);
        // The page is held only to reach its Resources: selected rows get white text, other rows
        // text_primary.
        craftName.setTextColor(page.getResources().getColor(item.isSelected()?R.color.white:R.color.text_primary));
        // Selected rows use the same resource for stroke and fill, while unselected rows get a
        // white fill; the width 1 and corner value 50 go straight to ViewHelper.
        ViewHelper.setStrokedBackground(craftName, item.isSelected()?2131100691:2131099703, ColorResolver.getColor(item.isSelected()?2131100691:R.color.white), 1, 50);
    }

    public ChemicalSearchAdapter(ChemicalSearchPage page, ArrayList<CraftPlanModel> data) {
        super(R.layout.view_chemical_search_item, data);
        this.page = page;
    }
}
