/*
 * Choose dialog for BaseSelectableItem entries that works on a pending selection, so the user's
 * taps can be undone. Each item has a selected and a temp-selected flag. Taps change only the temp
 * flag and the selectedItems list; confirmSelection copies temp into selected for every adapter
 * item, and cancelTempSelection copies selected back into temp. The constructor reads every
 * callback setting once into final fields, wires the view and seeds selectedItems through
 * setNewData. In single choice the button bar is hidden and a tap commits and closes the dialog at
 * once, while show binds search if it was enabled after construction and reports the result on
 * dismissal.
 */
package com.quatatia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.R;
import com.quatatia.base.adapter.BaseSearchableListAdapter;
import model.BaseSelectableItem;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选择弹窗 SmartChooseDialog 修改版本
 * 1.第一层不做数据基本过滤(例如是否是ItemClickable),只是做一些UI上的基本过滤
 * 2.数据示例化放在构造方法中,并作临时操作,
 *    boolean tempSelected;
 *    void stateFromTempToSelect();
 *    void stateFromSelectToTemp();
 *    一开始系统会根据selected状态对所有条目的temp状态作赋值操作,
 *
 */
@Deprecated

public class SmartChooseDialogV2<T extends BaseSelectableItem> extends HeadUpDialog {
    /**
     * Items whose temp flag is set, in tap order. setNewData and cancelTempSelection rebuild it
     * from the items, and getFilter, getSelectedItems and the dismiss callbacks hand it out
     * without copying.
     */
    public final ArrayList<T> selectedItems = new ArrayList<>();
    public SmartChooseView chooseView;
    /**
     * adapter comes from getRcvAdapter and backs the list; dialogAdapter, not adapter, is what the
     * callbackV2 hooks receive.
     */
    public BaseSearchableListAdapter<T> adapter,dialogAdapter;
    public Context context;
    /**
     * These settings are copied from the callback once in the constructor, so values it returns
     * later do not reach the dialog.
     */
    public final boolean showTitleBar;
    public final boolean showTopLine;
    public final boolean showMiddleLine;
    public final boolean showBottomLine;
    public final boolean autoSetSelect;
    public final boolean allowMultiChoose;
    public final boolean ready;
    public final String title;
    public final SmartChooseCallbackClass callback;
    public final SmartChooseCallbackClassV2 callbackV2;
    public SmartChooseView.ChooseListener clickListener;
    /**
     * Still false while the constructor runs, so the search bar appears only if this is set to
     * true before show or setEmptyView.
     */
    public boolean searchEnabled;

    /**
     * Receives the trimmed search text when the empty view is tapped; see setEmptyView.
     */
    public interface OnEmptyViewClick{
        void onEmptyViewClick(String text);
    }

    /**
     * 不带 SmartChooseCallbackClassV2 回调
     *
     * @param context
     * @param callback
     */
    public SmartChooseDialogV2(Context context, SmartChooseCallbackClass<T> callback) {
        this(context, callback, null);
    }

    @Override
    public HeadUpDialog customView(View customView) {
        return super.customView(customView);
    }

    /**
     * callback must be non-null. callbackV2 may be null, in which case every tap is allowed and
     * only callback hears confirm and cancel.
     */
    public SmartChooseDialogV2(Context context, final SmartChooseCallbackClass<T> callback, final SmartChooseCallbackClassV2<T> callbackV2) {
        ready = true;
        this.context = context;
        this.callback = callback;
        this.callbackV2 = callbackV2;
        chooseView = new SmartChooseView(context, null);
        // getRcvAdapter is called directly, once; this class keeps no caching accessor.
        adapter = callback.getRcvAdapter();
        if (searchEnabled) {
            adapter.bindSearchEdittext(chooseView.searchInput);
            chooseView.searchLayout.setVisibility(View.VISIBLE);
            chooseView.extraButton.setVisibility(View.GONE);
        } else
            chooseView.searchLayout.setVisibility(View.GONE);
        showTitleBar = callback.isShowTitleBar();
        showTopLine = callback.isShowTopLine();
        showMiddleLine = callback.isShowMiddleLine();
        showBottomLine = callback.isShowButtomLine();
        autoSetSelect = callback.isAutoSetSelect();
        title = callback.getTitle();
        allowMultiChoose = callback.isAllowMultiChoose();
        final RecyclerView.LayoutManager layoutManager = callback.getLayoutManager();
        // As ChooseController sets the view up; SmartChooseView has no separator lines, so the
        // line flags have nothing to show or hide.
        chooseView.titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        chooseView.setTitle(title);
        chooseView.countText.setVisibility(View.GONE);
        chooseView.listView.setAdapter(adapter);
        // Seeds each item's temp flag and selectedItems from the adapter's current data, so the
        // dialog opens showing the committed selection.
        setNewData(adapter.getData());
        //点击完成
        chooseView.setChooseListener(new SmartChooseView.ChooseListener() {
            // Temp flags become the real flags on every item before onSure, so callbacks read the
            // new selected state; callbackV2 then gets selectedItems and the dialog closes.
            @Override
            public void onConfirm() {
                //矫正
                confirmSelectionOf(SmartChooseDialogV2.this);
                callback.onSure();
                if (callbackV2 != null)
                    callbackV2.onSure(dialogAdapter, getFilter());
                dismiss();
            }

            // The real selected flags are not touched, so after cancel the items show the
            // selection last committed or last loaded by setNewData, and the onReset hooks see the
            // rebuilt list.
            @Override
            public void onCancel() {
                // Each item reverts its temp state through its own onCancel. selectedItems is
                // rebuilt from the reverted temp states.
                cancelSelection(SmartChooseDialogV2.this);
                callback.onReset();
                if (callbackV2 != null)
                    callbackV2.onReset(dialogAdapter, getFilter());
                dismiss();
            }
        });
        if (layoutManager != null)
            chooseView.listView.setLayoutManager(layoutManager);
        chooseView.listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // callbackV2 may veto a tap by item and position, and a vetoed tap changes
                // nothing. Only the tapped row is redrawn here; a row deselected in single choice
                // is redrawn by the full refresh in confirmSelection.
                T data = (T) adapter.getItem(position);
                //第一层不更改isItemClick,逻辑交由上层处理
                if (callbackV2 == null || callbackV2.checkIsAllowChangeState(dialogAdapter, data, position)) {
                    if (isAutoSetSelect(SmartChooseDialogV2.this))
                        onRealSetItem(data);
                    callback.onRcvItemClick(adapter, view, position, data);
                    adapter.notifyItemChanged(position);
                    // In single choice the tap itself commits. Tapping B while A is picked moves
                    // the temp flag from A to B; confirmSelection then copies temp to selected on
                    // all items, callback.onSure runs and the dialog closes. callbackV2.onSure is
                    // not called on this path.
                    if (!isAllowMultiChoose(SmartChooseDialogV2.this)) {
                        //需要将buff状态赋予实际状态中
                        confirmSelectionOf(SmartChooseDialogV2.this);
                        callback.onSure();
                        dismiss();
                    }
                }
            }
        });
        // Single choice has no confirm step, so the button bar is hidden.
        if (!allowMultiChoose) {
            //隐藏操作按钮
            chooseView.buttonLayout.setVisibility(View.GONE);
            if(clickListener!=null)
                chooseView.setChooseListener(clickListener);
        }
        if (!allowMultiChoose)
        chooseView.buttonLayout.setVisibility(View.GONE);
        customView(chooseView);
        // The cancel label comes from the popup library's string resources.
        chooseView.cancelButton.setText(R.string.cancel);
    }




    public ArrayList<T> getFilter() {
        return selectedItems;
    }

    @Deprecated
    public abstract static class SmartChooseCallbackClass<T extends BaseSelectableItem> {
        @Deprecated
        public abstract RecyclerView.LayoutManager getLayoutManager();

        @Deprecated
        public abstract BaseSearchableListAdapter<T> getRcvAdapter();

        @Deprecated
        public abstract String getTitle();

        @Deprecated
        public abstract boolean isAllowMultiChoose();

        @Deprecated
        public boolean isAutoSetSelect() {
            return true;
        }

        @Deprecated
        public abstract boolean isShowButtomLine();

        @Deprecated
        public abstract boolean isShowMiddleLine();

        @Deprecated
        public abstract boolean isShowTitleBar();

        @Deprecated
        public abstract boolean isShowTopLine();

        public abstract void onDimiss(List<T> result, List<T> originList);

        public abstract void onRcvItemClick(BaseQuickAdapter adapter, View view, int position, T data);

        public abstract void onReset();

        public abstract void onSure();
    }

    public interface SmartChooseCallbackClassV2<T extends BaseSelectableItem> {
        boolean onBackPress();

        boolean checkIsAllowChangeState(BaseSearchableListAdapter<T> adapterExt, T t, int position);

        void onReset(BaseSearchableListAdapter<T> adapterExt, ArrayList<T> selectedItems);

        void onSure(BaseSearchableListAdapter<T> adapterExtT, ArrayList<T> selectedItems);
    }

    public static void confirmSelectionOf(SmartChooseDialogV2 smartChooseDialogV2) {
        smartChooseDialogV2.confirmSelection();
    }

    public static void cancelSelection(SmartChooseDialogV2 smartChooseDialogV2) {
        smartChooseDialogV2.cancelTempSelection();
    }

    /**
     * Copies each item's selected flag back into its temp flag and rebuilds selectedItems, in
     * adapter order, from the items whose temp flag ends up set, then redraws. It does nothing
     * without an adapter.
     */
    public final void cancelTempSelection() {
        if (adapter != null) {
            selectedItems.clear();
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((T) adapter.getData().get(i)).stateFromSelectToTemp();
                if (((T) adapter.getData().get(i)).isTempSelected())
                    selectedItems.add((T) adapter.getData().get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Commits each adapter item's temp flag into its selected flag. selectedItems already follows
     * the temp flags, so it is left unchanged.
     */
    public final void confirmSelection() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((T) adapter.getData().get(i)).stateFromTempToSelect();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 通知刷新
     * 在设置完新数据之后,最好设置一下
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule as the first dialog, but applied to the temp flag. With selectedItems [A] in
     * single choice, a tap on B clears A's temp flag and removes A, then adds B, giving [B]. A tap
     * on an item already temp-selected removes it, and in multi choice a new item is just
     * appended.
     */
    public void onRealSetItem(final T d) {
        final boolean selected = d.isTempSelected();
        //!!!!!!!!!!!!!!!tempSelected only!!!!!!
        if (selected) selectedItems.remove(d);
        else {
            if (!selectedItems.contains(d) && !allowMultiChoose) {
                if (selectedItems.size() > 0) {
                    final T first = selectedItems.get(0);
                    first.setTempSelected(false);
                    selectedItems.remove(first);
                }
            }
            selectedItems.add(d);
        }
        //切换临时选中状态
        d.setTempSelected(!selected);
    }

    /**
     * Clears both flags on every item, but only when something is selected; it then empties
     * selectedItems and redraws the list. No callback is called.
     */
    public void onReset() {
        if (!DataUtil.isArrayEmpty(selectedItems)) {
            if (adapter != null) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((T) adapter.getData().get(i)).setSelected(false);
                    ((T) adapter.getData().get(i)).setTempSelected(false);
                }
            }
        }
        selectedItems.clear();
        chooseView.listView.getAdapter().notifyDataSetChanged();
    }

    public static SmartChooseCallbackClass getCallback(SmartChooseDialogV2 me) {
        return me.callback;
    }

    /**
     * These static readers let the anonymous listeners reach the cached settings through the raw
     * type.
     */
    public static boolean isAutoSetSelect(SmartChooseDialogV2 me) {
        return me.autoSetSelect;
    }

    public static boolean isAllowMultiChoose(SmartChooseDialogV2 me){return me.allowMultiChoose;}

    /**
     * Search binding is also done here, so setting searchEnabled between construction and show
     * still takes effect.
     */
    @Override
    public SmartChooseDialogV2<T> show(Context context) {
        if (searchEnabled) {
            adapter.bindSearchEdittext(chooseView.searchInput);
            chooseView.searchLayout.setVisibility(View.VISIBLE);
            chooseView.extraButton.setVisibility(View.GONE);
        }
        // On any dismissal, whether confirm, cancel or otherwise, the callback and then the extra
        // listener, each if set, receive selectedItems itself and the adapter's full data.
        super.showAsFullscreenAndInputMethodAlwaysPanNew(context,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (getCallback(SmartChooseDialogV2.this) != null) {
                            getCallback(SmartChooseDialogV2.this).onDimiss(getSelectedItems(SmartChooseDialogV2.this),adapter.getData());
                        }
                        if (mExtraDismissListener!=null) {
                            mExtraDismissListener.onDimiss(getSelectedItems(SmartChooseDialogV2.this),adapter.getData());
                        }
                    }
                }, false);
        return this;
    }

    /**
     * Optional second receiver of the dismiss result, set through setmExtraDismissListener.
     */
    protected OnSmartDialogDismissCallback mExtraDismissListener;

    public static ArrayList getSelectedItems(SmartChooseDialogV2 me) {
        return me.selectedItems;
    }

    @Override
    public HeadUpDialog showWay(final ShowWay showWay) {
        return super.showWay(showWay);
    }



    /**
     * t must be non-null. The current items first have their temp flag reset from selected, so
     * replaced items keep no pending choice. selectedItems is then rebuilt from t, taking each
     * item whose temp flag is set after stateFromSelectToTemp; an empty t leaves it empty. Finally
     * t becomes the adapter's data.
     */
    public void setNewData(List<T> t) {
        if (adapter == null)
            return;
        if (!DataUtil.isArrayEmpty(adapter.getData())) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((T) adapter.getData().get(i)).stateFromSelectToTemp();
            }
        }
        selectedItems.clear();
        for (int i = 0; i < t.size(); i++) {
            final T t0 = t.get(i);
            t0.stateFromSelectToTemp();
            if (t0.isTempSelected())
                selectedItems.add(t0);
        }
        adapter.setNewData(t);
    }
    /**
     * Does nothing unless searchEnabled is true and emptyView is non-null, so call it after
     * enabling search. Tapping the empty view passes the trimmed search text to clickListener,
     * ignoring blank text. The view is attached only when the list's adapter is a
     * BaseSearchableListAdapter.
     */
    public SmartChooseDialogV2<T> setEmptyView(final OnEmptyViewClick clickListener, final View emptyView){
        if(searchEnabled&&emptyView!=null){
            if(clickListener!=null) {
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String s = chooseView.searchInput.getText().toString().trim();
                        if(!TextUtils.isEmpty(s)){
                            clickListener.onEmptyViewClick(s);
                        }
                    }
                });
            }
            final RecyclerView.Adapter srcAdapter = chooseView.listView.getAdapter();
            if(srcAdapter!=null&&srcAdapter instanceof BaseSearchableListAdapter){
                ((BaseSearchableListAdapter) srcAdapter).setEmptyView(emptyView);
            }
        }
        return this;
    }

    public void setmExtraDismissListener(OnSmartDialogDismissCallback mExtraDismissListener) {
        this.mExtraDismissListener = mExtraDismissListener;
    }

    /**
     * Its T is its own, separate from the dialog's, and mExtraDismissListener holds it as a raw
     * type.
     */
    public interface OnSmartDialogDismissCallback<T>{
         void onDimiss(List<T> result,List<T> originList);
    }
}
