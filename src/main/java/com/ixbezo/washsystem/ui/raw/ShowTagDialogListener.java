package com.ixbezo.washsystem.ui.raw;

import android.content.Context;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import bottomsheet.BottomListSheet;
import bottomsheet.SheetCancelClickListener;
import bottomsheet.SheetDivider;
import bottomsheet.SheetItemAdapter;
import bottomsheet.SheetItemClickListener;
import bottomsheet.SheetLayoutManager;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.crypto.CipherUtil;

import decor.LayoutDecorHelper;

import theme.SkinUtil;
import theme.SkinValues;
import theme.ThemeHelper;

import java.util.ArrayList;

import uiutil.AttrUtil;
import uiutil.InsetsPaddingListener;
import uiutil.InsetsUtil;

public final class ShowTagDialogListener implements View.OnClickListener {
   public final FactoryTagListAdapter adapter;
   public final IdTagEntity tag;

   public ShowTagDialogListener(FactoryTagListAdapter adapter, IdTagEntity tag) {
      this.adapter = adapter;
      this.tag = tag;
   }

   @Override
   public final void onClick(View it) {
      FactoryManagePage page = this.adapter.page;
      BottomListSheet.Builder builder = new BottomListSheet.Builder();
      builder.markEnabled = false;
      ArrayList list = builder.items = new ArrayList<>();
      builder.markEnabled = true;
      builder.addCancelButton = true;
      builder.addItem(CipherUtil.decodeXorUtf8(new byte[]{}));
      builder.addItem(CipherUtil.decodeXorUtf8(new byte[]{}));
      builder.addItem(CipherUtil.decodeXorUtf8(new byte[]{}));
      builder.listener = new Object() {};
      Context context = (builder.sheet = new BottomListSheet(page)).getContext();
      builder.sheet.contentLayout.removeAllViews();
      BottomListSheet dialog = builder.sheet;
      RecyclerView recyclerView = new RecyclerView(context);
      recyclerView.setOverScrollMode(2);
      boolean enableEdgeEffect = builder.markEnabled;
      SheetItemAdapter listAdapter = new SheetItemAdapter(enableEdgeEffect);
      recyclerView.setAdapter(listAdapter);
      recyclerView.setLayoutManager(new SheetLayoutManager(context));
      recyclerView.addItemDecoration(new SheetDivider(context));
      ArrayList data = listAdapter.items;
      data.clear();
      data.addAll(list);
      listAdapter.notifyDataSetChanged();
      listAdapter.itemClickListener = new SheetItemClickListener(builder, dialog);
      listAdapter.selectedIndex = 0;
      listAdapter.notifyDataSetChanged();
      recyclerView.scrollToPosition(0);
      QMUIPriorityLinearLayout.LayoutParams params = new QMUIPriorityLinearLayout.LayoutParams(-1, -2);
      params.setPriority(QMUIPriorityLinearLayout.LayoutParams.PRIORITY_DISPOSABLE);
      builder.sheet.contentLayout.addView(recyclerView, params);
      BottomListSheet buttonSheet = builder.sheet;
      if (builder.addCancelButton) {
         QMUIButton button = new QMUIButton(context);
         button.setId(2131363060);
         String cancelText = builder.cancelText;
         if (cancelText == null || cancelText.isEmpty()) {
            builder.cancelText = context.getString(2131952911);
         }

         button.setPadding(0, 0, 0, 0);
         button.setBackground(AttrUtil.getDrawable(context, 2130970154, context.getTheme()));
         button.setText(builder.cancelText);
         AttrUtil.applyTextAttr(button, 2130969931);
         button.setOnClickListener(new SheetCancelClickListener(buttonSheet));
         int dividerColor = AttrUtil.getColor(2130970161, context.getTheme());
         LayoutDecorHelper layoutHelper = button.c;
         layoutHelper.topDividerInsetLeft = 0;
         layoutHelper.topDividerInsetRight = 0;
         layoutHelper.topDividerHeight = 1;
         layoutHelper.topDividerColor = dividerColor;
         layoutHelper.bottomDividerHeight = 0;
         layoutHelper.leftDividerWidth = 0;
         layoutHelper.rightDividerWidth = 0;
         button.invalidate();
         SkinValues skinValues = SkinValues.obtain();
         skinValues.textColor(2130970155);
         skinValues.values.put("topSeparator", String.valueOf(2130970161));
         skinValues.background(2130970154);
         SkinUtil.apply(button, skinValues);
         SkinValues.recycle(skinValues);
         int buttonSize = AttrUtil.getDimen(2130969930, context);
         QMUIPriorityLinearLayout.LayoutParams layoutParams = new QMUIPriorityLinearLayout.LayoutParams(-1, buttonSize);
         buttonSheet.contentLayout.addView(button, layoutParams);
      }
      BottomListSheet shownSheet = builder.sheet;
      ThemeHelper themeHelper = shownSheet.themeHelper;
      if (themeHelper != null) {
         themeHelper.unregister(shownSheet);
      }

      shownSheet.themeHelper = null;
      shownSheet.isShowing();
      BottomListSheet insetsSheet = builder.sheet;
      View anchorView = insetsSheet.contentLayout;
      anchorView.setFitsSystemWindows(true);
      int type = WindowInsetsCompat.Type.navigationBars();
      InsetsUtil.Applier insetsApplier = InsetsUtil.DEFAULT_APPLIER;
      InsetsUtil.setInsetsListener(insetsSheet.contentLayout, new InsetsPaddingListener(true, type, insetsApplier, false), true);
      anchorView.requestApplyInsets();
      BottomListSheet sheet = builder.sheet;
      sheet.behavior.k0 = false;
      sheet.show();
   }

   public static final class TagActionHolder {
      public final ShowTagDialogListener holder;

      public TagActionHolder(ShowTagDialogListener holder) {
         this.holder = holder;
      }

      public final ShowTagDialogListener getHolder() {
         return holder;
      }
   }
}
