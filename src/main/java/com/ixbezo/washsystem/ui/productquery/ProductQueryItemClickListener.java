/*
 * Turns a tap on a production summary row into a detail query. The row model is read from
 * page.visibleItems at the tapped position and, depending on its type, the matching ids go to
 * page.queryDetail with the other arguments left empty.
 */
package com.ixbezo.washsystem.ui.productquery;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.ProductClientEmpModel;
import com.ixbezo.washsystem.entity.ProductionClientModel;
import com.ixbezo.washsystem.entity.ProductionCraftModel;
import com.ixbezo.washsystem.entity.ProductionDanModel;
import com.ixbezo.washsystem.entity.ProductionDepartModel;
import com.ixbezo.washsystem.entity.ProductionEmpModel;

public final class ProductQueryItemClickListener extends OnItemClickListener {
    public final ProductionQueryManagerPage page;

    public ProductQueryItemClickListener(ProductionQueryManagerPage page) {
        this.page = page;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes page.visibleItems, so that list must hold the same rows in the same
        // order as the adapter.
        ProductClientEmpModel item = page.visibleItems.get(position);
        if (!(item instanceof ProductionDepartModel)) {
            if (item instanceof ProductionEmpModel) {
                ProductionEmpModel model = (ProductionEmpModel) item;
                // CraftID is converted with String.valueOf while EmployeeID is passed as is.
                // Together they fill the first and fourth arguments.
                String craftCode = String.valueOf(model.CraftID);
                String employeeId = model.EmployeeID;
                page.queryDetail(craftCode, "", "", employeeId, "", "");
                return;
            }
            if (item instanceof ProductionClientModel) {
                ProductionClientModel model = (ProductionClientModel) item;
                String clientGuid = model.ClientGuid;
                page.queryDetail("", clientGuid, "", "", "", "");
                return;
            }
            if (item instanceof ProductionCraftModel) {
                ProductionCraftModel model = (ProductionCraftModel) item;
                String craftCodeName = model.CraftCode;
                String styleGuid = model.StyleGuid;
                String price = model.Price;
                // A craft row fills the third, fifth and sixth arguments with the craft code,
                // style guid and price.
                page.queryDetail("", "", craftCodeName, "", styleGuid, price);
                return;
            }
            if (item instanceof ProductionDanModel) {
                ProductionDanModel model = (ProductionDanModel) item;
                String craftCode = model.CraftID;
                String employeeId = model.EmployeeID;
                page.queryDetail(craftCode, "", "", employeeId, "", "");
            }
            // A model of any other type reaches this return and starts no query.
            return;
        }
        ProductionDepartModel model = (ProductionDepartModel) item;
        String craftCode = String.valueOf(model.CraftID);
        // A department row queries by craft id alone, in the first argument.
        page.queryDetail(craftCode, "", "", "", "", "");
    }
}
