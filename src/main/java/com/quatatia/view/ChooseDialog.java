/*
 * Builds a single-choice dialog around a SmartChooseView, whose title, adapter and layout manager
 * come from a ChooseProvider, and shows it using the window setup inherited from DialogBuilder.
 * Each constructor calls initView. initView wires the provider's cached adapter, the search
 * visibility, the confirm and cancel listener and an item-click handler, and stores the view as
 * contentView. Callers must then pass params through setParams before show, or show does nothing.
 * Clicks go through toggleSelection, which keeps selectedItems and each item's selected flag in
 * step. A ChooseDismissListener hands selectedItems to provider.applySelection when the dialog
 * closes.
 */
package com.quatatia.view;

import selection.SelectableItem2;
import base.DialogHost;
import compat.WindowParamsHelper;
import app.util2.StringUtils;
import app.util3.ThemeValues;
import app.core.AppUpdater;
import app.util2.ScreenUtils;
import com.quatatia.ItemClickable;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 通用单选对话框
 */
@Deprecated
public final class ChooseDialog<T extends SelectableItem2> extends DialogBuilder {

    /**
     * Supplies what the dialog displays and receives its callbacks; one provider can be reused
     * across dialogs because its adapter is cached on it.
     */
    public abstract static class ChooseProvider<T extends SelectableItem2> {
        /**
         * Filled from createAdapter only while null, by initView, the options constructor and
         * ChooseDismissListener, so reopening a dialog with the same provider keeps the same
         * adapter and its data.
         */
        public BaseSearchableRawObjectListAdapterExt<T> adapter;

        public abstract String getTitle();
        public abstract BaseSearchableRawObjectListAdapterExt<T> createAdapter();
        public abstract RecyclerView.LayoutManager createLayoutManager();
        /**
         * Called after each accepted click, once toggleSelection has already flipped the item's
         * flag and updated selectedItems.
         */
        public abstract void onItemSelected(SelectableItem2 item);
        /**
         * Called only by the default confirm listener, just before the dialog is dismissed.
         */
        public abstract void onConfirm();
        /**
         * Receives the dialog's own selectedItems list on every dismissal; after a default cancel
         * that list has already been emptied.
         */
        public abstract void applySelection(ArrayList selectedItems);
    }

    // 扩展选项：支持额外按钮和搜索提示
    public interface ChooseOptions {
        /**
         * Text for the extra button; null or empty leaves the button's layout text unchanged.
         */
        @Nullable
        String getTitle();
        /**
         * Set on the extra button as given, so null leaves it with no click action.
         */
        @Nullable View.OnClickListener getClickListener();
        /**
         * Hint for the search input; null or empty keeps the layout's hint.
         */
        @Nullable String getHint();
    }

    /**
     * Final so ChooseDismissListener reads this same list; when a new item is picked,
     * toggleSelection drops the earlier entry first.
     */
    public final ArrayList<T> selectedItems = new ArrayList<>();
    public SmartChooseView chooseView;
    /**
     * After initView this is the same object as provider.adapter.
     */
    public BaseSearchableRawObjectListAdapterExt adapter;
    public ChooseProvider provider;

    @Override
    public final DialogBuilder setParams(DialogParams params) {
        // Only stores the params; show later reads width, height, fullScreen and windowAnimations
        // from them.
        this.params=params;
        return this;
    }


    /**
     * Unselects the held items and redraws the list only when the list is non-empty and an adapter
     * is passed; selectedItems itself is emptied in every case.
     */
    public final void clearSelection(ChooseProvider provider,BaseSearchableRawObjectListAdapterExt adapter) {
        ArrayList<T> oldSelected = selectedItems;
        if (!StringUtils.isListEmpty(oldSelected) && adapter != null) {
            for (int i = 0; i < oldSelected.size(); i++) {
                T item = oldSelected.get(i);
                item.setSelected(false);
            }
            // chooseView is set by initView, which every constructor runs, so it exists here.
            if (chooseView.listView.getAdapter() != null) {
                chooseView.listView.getAdapter().notifyDataSetChanged();
            }
        }
        selectedItems.clear();
    }

    // 初始化选择视图
   public final void initView(@NonNull Context context, @NonNull ChooseProvider provider, boolean useNativeSearch, SmartChooseView.ChooseListener customListener) {
       // 给对象的provider赋值
       this.provider = provider;
        
        // 创建SmartChooseView
        chooseView = new SmartChooseView(context, null);
        // 只创建一次adapter并记住它
        if (provider.adapter == null) {
            // Created once per provider, so selection flags stored on the items survive reopening.
            provider.adapter = provider.createAdapter();
        }
        adapter = provider.adapter;
        
        // 使用原生搜索
        if (useNativeSearch) {
            // Links the search input to the adapter so typing filters the list; the search row is
            // shown and the extra button hidden in this mode.
            adapter.attachSearch(chooseView.searchInput);
            chooseView.searchLayout.setVisibility(View.VISIBLE);
            chooseView.extraButton.setVisibility(View.GONE);
        } else {
            chooseView.searchLayout.setVisibility(View.GONE);
        }
        
        // 初始化各部分可见性
        chooseView.titleBar.setVisibility(View.GONE);
        // The loading view that SmartChooseView hides on creation is made visible again here.
        chooseView.searchHint.setVisibility(View.VISIBLE);
        chooseView.loadingView.setVisibility(View.VISIBLE);
        chooseView.errorView.setVisibility(View.GONE);
        // 设置标题
        chooseView.setTitle(provider.getTitle());
        
        // 不使用默认的统计面板
        chooseView.countText.setVisibility(View.GONE);
        
        // 设置adapter
        chooseView.listView.setAdapter(adapter);
        
        // 设置保存和取消按钮的监听器
        if (customListener == null) {
        // Default buttons. Cancel clears the selection before dismissing, so the dismiss listener
        // applies an empty list. Confirm lets the provider commit and then dismisses, applying the
        // current selection.
        chooseView.setChooseListener(new SmartChooseView.ChooseListener() {
            @Override
            public void onCancel() {
                clearSelection(provider,adapter);
                dismissDialog();
            }

            @Override
            public void onConfirm() {
                provider.onConfirm();
                dismissDialog();
            }
        });
        } else {
            // A custom listener replaces both default actions, so neither clearSelection nor
            // dismissDialog runs for these buttons unless the listener calls them.
            chooseView.setChooseListener(customListener);
        }
        
        // 设置布局管理器
        chooseView.listView.setLayoutManager(provider.createLayoutManager());
        
        // 通用的项目点击监听器
        chooseView.listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                T item = (T) adapter.getItem(position);
                // Only items that implement ItemClickable and report false are ignored; all other
                // items toggle.
                if (item instanceof ItemClickable) {
                       ItemClickable clickableItem = (ItemClickable) item;
                       if (!clickableItem.isItemClickable()) {
                           // 不可点击，不处理
                           return;
                       }
                }

                // 切换选中状态并通知provider
                toggleSelection(item,provider);
                provider.onItemSelected(item);

                // Redraws the whole list, because a click can change two rows: the new pick and
                // the item it replaced.
                adapter.notifyDataSetChanged();
            }

        });

        // show and the DialogBuilder show methods put contentView into the window, so it must be
        // set before either runs.
        this.contentView=chooseView;
    }

    /**
     * Does nothing until initView has stored a provider.
     */
    public final void refresh() {
        if (provider != null) {
            RecyclerView list = chooseView.listView;
            if (list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Example: with selectedItems [A], clicking B unselects and removes A, then adds B, giving
     * [B]. Clicking B again removes it, giving [].
     */
    public final void toggleSelection(T item, ChooseProvider provider) {
        boolean wasSelected = item.isSelected();
        if (!wasSelected) {
            // Handle max selection (limit to 1)
            if (!selectedItems.contains(item) && selectedItems.size() > 0) {
                // Remove the previously selected item (we know there's only one)
                T previousItem = selectedItems.get(0);
                previousItem.setSelected(false);
                selectedItems.remove(previousItem);
            }
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        // The flag is flipped only after the list is updated, so wasSelected decides both the
        // branch and the new value.
        item.setSelected(!wasSelected);
    }

    // 启用原生搜索
    public ChooseDialog(@NonNull Context context, @NonNull ChooseProvider provider) {
        // Shows the search row, with the adapter filtering from its input.
        initView(context, provider, true, null);
    }

    // 不启用搜索
    public ChooseDialog(@NonNull Context context, @NonNull ChooseProvider provider, int type) {
        // Builds the dialog with the search row hidden.
        initView(context, provider, false, null);
    }

    // 更全面的简易版：支持额外按钮和搜索提示
    public ChooseDialog(BaseLoadingEnjectActivity context, ChooseProvider provider,
                        ChooseOptions options, SmartChooseView.ChooseListener listener) {
        // The options are read first; the caller's listener, which may be null, is handed to
        // initView in place of the defaults.
        String title = options.getTitle();
        View.OnClickListener clickListener = options.getClickListener();
        String hint = options.getHint();
        initView(context, provider, false, listener);
        
        if (provider.adapter == null) {
            provider.adapter = provider.createAdapter();
            
        }
        // The search row and the extra button are both shown, while the adapter is detached from
        // the search input.
        provider.adapter.detachSearch(chooseView.searchInput);
        chooseView.searchLayout.setVisibility(View.VISIBLE);
        chooseView.extraButton.setVisibility(View.VISIBLE);
        
        // 设置按钮文本
        if (!TextUtils.isEmpty(title)) {
            chooseView.extraButton.setText(title);
        }
        // 设置提示文本
        if (!TextUtils.isEmpty(hint)) {
            chooseView.searchInput.setHint(hint);
        }
        
        // 设置额外按钮
        chooseView.extraButton.setOnClickListener(clickListener);
    } 

   /**
    * Creates the Dialog only on the first call and reuses it afterwards, while setupWindow and
    * dialog.show run on every call. The context is stored before the null-params check.
    */
   public final void show(@NonNull Context context) {
        // A new listener is built on each call, but it is only attached when the dialog is first
        // created.
        DialogInterface.OnDismissListener onDismissListener = new ChooseDismissListener(this);

        this.context = context;
        if (params == null) return; // 如果没有设置dialog的布局，那么无需显示dialog

        if (dialog == null) {
            dialog = new Dialog(context, 2132018131);
            if(context instanceof DialogHost){
                ((DialogHost)context).addDialogReferences(new WeakReference<>(dialog));
            }
            contentView.setBackgroundColor(ThemeValues.largeTextSize);
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(params.width, params.height));

            Window window = dialog.getWindow();
            // Full screen pans the window above the keyboard; otherwise the keyboard starts hidden
            // and the window resizes when it opens.
            window.setSoftInputMode(params.fullScreen ?
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN :
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.getDecorView().setPadding(0, 0, 0, 0);

            window.setWindowAnimations(params.windowAnimations);
            WindowManager.LayoutParams lp = window.getAttributes();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowParamsHelper.adjustAttributes(lp);
            }

            lp.dimAmount = 0.5f;
            // Replaces all window flags with the dim flag alone, so nothing added earlier survives
            // this assignment.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(lp);
            dialog.setOnDismissListener(onDismissListener);
            // Size comes from the display width and ScreenUtils content height, whatever
            // params.width and params.height hold.
            int height = ScreenUtils.getContentHeight(this.context);
            lp.width = AppUpdater.getContext().getResources().getDisplayMetrics().widthPixels;// 使用全屏宽度
            lp.height = height;// 使用全屏高度

            dialog.onWindowAttributesChanged(lp);
            this.dialog.setCanceledOnTouchOutside(true);
        }

        // Reapplies the immersive flags and show listener each time, including on a reused dialog.
        setupWindow(dialog); // 每次显示都更新窗口状态
        dialog.show();
    }

    // 此类不支持该显示方式
    @Override
    public final DialogBuilder showInContext(@NonNull Context context) {
        // Always throws: throw null raises a NullPointerException, so this dialog must be opened
        // with show.
        throw null;
    }
    
    }
