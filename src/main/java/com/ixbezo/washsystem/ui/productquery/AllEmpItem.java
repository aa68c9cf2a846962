/*
 * Supplies the fixed first row that QueryDataCallback puts at the head of the page's employee
 * list, ahead of the server rows, with texts built from string resources.
 */
package com.ixbezo.washsystem.ui.productquery;

import app.core.AppUpdater;
import app.error.ViewHelper;
import text.TextAppender;
import header.HeaderInflater;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProductClientEmpModel;

public final class AllEmpItem extends ProductClientEmpModel
{
   @Override
   public String tv1()
   {
      // Starts from the same resource as the department row, and a second resource is appended
      // before TextAppender adds the last one and returns the text.
      StringBuilder builder = new StringBuilder();
      HeaderInflater.appendString(2131951856, builder);
      ViewHelper.appendBytesAndResource(new byte[]{87}, builder, 2131952646);
      return TextAppender.appendAndBuild(new byte[]{112}, builder, 2131952152);
   }
   
   @Override
   public String tv3()
   {
      return AppUpdater.getContext().getString(R.string.text_plan_num);
   }
   
   @Override
   public int[] weight()
   {
      // A new array is made on each call, so a caller that changes it cannot affect other rows.
      return new int[]{5, 4};
   }
   
   @Override
   public String tv2()
   {
      StringBuilder builder = new StringBuilder();
      HeaderInflater.appendString(R.string.text_plan_num, builder);
      return TextAppender.appendAndBuild(new byte[]{112}, builder, R.string.text_unit);
   }
   
   @Override
   public int textFieldNames()
   {
      return 2;
   }

   @Override
   public String tv4()
   {
      return AppUpdater.getContext().getString(R.string.text_unit);
   }
   
   @Override
   public String getString()
   {
      return null;
   }
}
