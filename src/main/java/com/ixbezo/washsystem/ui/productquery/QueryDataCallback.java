/*
 * Request callback for the production query. fillParams reads the page's date views, its order,
 * craft and client codes, and the tag Ids in buffer. onResult copies the four result lists into
 * the page's per-tab lists, each behind its fixed All row. It rebuilds page.tagList from the
 * crafts when reset is true, then refreshes the visible rows and shows the tabs.
 */
package com.ixbezo.washsystem.ui.productquery;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import header.HeaderInflater;

import com.ixbezo.washsystem.entity.ProductionClientModel;
import com.ixbezo.washsystem.entity.ProductionCraftModel;
import com.ixbezo.washsystem.entity.ProductionDepartModel;
import com.ixbezo.washsystem.entity.ProductionEmpModel;
import com.ixbezo.washsystem.entity.ProductionQueryData;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class QueryDataCallback implements BaseLoadingEnjectActivity.ObjectCallback
{
   /**
    * True for a fresh query; false leaves the current tag chips and their selection untouched.
    */
   public final boolean reset;
   
   @Override
   public void fillParams(HashMap map)
   {
      HeaderInflater.putText(page.startDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
      HeaderInflater.putText(page.endDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
      map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.orderNo);
      map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.craftCode);
      map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.clientCode);
      // Empty for a fresh query, since queryProduction fills it only when notSelectAll is false.
      map.put(CipherUtil.decodeXorUtf8(new byte[]{}), buffer.toString());
      map.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
   }
   
   public QueryDataCallback(ProductionQueryManagerPage page, boolean reset, StringBuffer buffer)
   {
      this.page = page;
      this.reset = reset;
      this.buffer = buffer;
   }
   
   public final ProductionQueryManagerPage page;
   public final StringBuffer buffer;
   
   @Override
   public void onResult(Object o)
   {
      ProductionQueryData data = (ProductionQueryData) o;
      ArrayList<ProductionCraftModel> craftList = data.craftList;
      ArrayList<ProductionClientModel> clientList = data.clientList;
      ArrayList<ProductionEmpModel> emps = data.empList;
      ArrayList<ProductionDepartModel> departList = data.departList;
      // Tags are rebuilt only on a reset, so a filtered query does not replace the chips it was
      // filtered by.
      if (reset)
      {
         ArrayList<IdTagEntity> entities = page.tagList;
         entities.clear();
         // Each craft becomes a tag from its CraftCode and CraftCodeName unless a tag with that
         // name already exists or either value is empty; with two crafts both named Wash, only the
         // first one's code is kept.
         for (int i = 0; i < craftList.size(); i++)
         {
            ProductionCraftModel model = craftList.get(i);
            String code = model.CraftCodeName;
            String value = model.CraftCode;
            IdTagEntity tagEntity = null;
            for (int j = 0; j < entities.size(); j++)
            {
               IdTagEntity temple = entities.get(j);
               if (temple.getString().equals(code))
               {
                  tagEntity = temple;
                  break;
               }
            }
            if (tagEntity == null && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(value))
            {
               entities.add(new IdTagEntity(value, code));
            }
         }
         
      }
      
      // Each list is cleared and refilled in place with the fixed All row at index 0; the result
      // lists must be non-null, because addAll throws on null.
      page.craftItems.clear();
      page.craftItems.add(new AllCraftItem());
      page.craftItems.addAll(craftList);
      
      page.clientItems.clear();
      page.clientItems.add(new AllClientItem());
      page.clientItems.addAll(clientList);
      
      page.empItems.clear();
      page.empItems.add(new AllEmpItem());
      page.empItems.addAll(emps);
      
      page.departItems.clear();
      page.departItems.add(new AllDepartItem());
      page.departItems.addAll(departList);
      
      page.refreshVisibleItems();
      page.listAdapter.notifyDataSetChanged();
      
      // The tag filter appears only when crafts came back; the tabs always reappear.
      page.tagFilterView.setVisibility(StringUtils.isListEmpty(craftList) ? View.GONE : View.VISIBLE);
      page.tabLayout.setVisibility(View.VISIBLE);
   }
   
   
}
