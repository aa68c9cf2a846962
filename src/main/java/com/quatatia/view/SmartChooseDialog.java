/*
 * Shows a list dialog in which the user picks one or many SelectableItem2 entries and reports the
 * picks to a SmartChooseCallbackClass. Every constructor leads into setup, which builds a
 * SmartChooseView, takes the adapter from the callback, and wires the search bar, title and list.
 * It also installs the confirm/cancel listener and a row-click listener. Row clicks go through
 * selectItem and onRealSetItem, which flip each item's selected flag and keep the filter list in
 * step with it. show opens the dialog and, on dismissal, hands the filter list and the adapter's
 * full data to the callback's onDimiss, so the callback sees the result after confirm, cancel or
 * any other dismissal.
 */
package com.quatatia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.ItemClickable;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import selection.SelectableItem2;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated

public class SmartChooseDialog<T extends SelectableItem2> extends HeadUpDialog {
    /**
     * Items the user has picked, in the order they were picked; onRealSetItem keeps it in step
     * with each item's selected flag, and clearFilter empties it. getFilter and the dismiss
     * callback hand out this same list object, so later changes show through to anyone holding it.
     */
    public final ArrayList<T> filter = new ArrayList<>();
    /**
     * Set by setup and read by setSelected and the dismiss listener; when it is null, setup builds
     * a view with no adapter and no listeners.
     */
    public SmartChooseCallbackClass<T> callback;
    /**
     * Taken from callback._getRcvAdapter, which caches its result, so the constructor taking
     * OnButtonClick changes the search binding on this same adapter instance.
     */
    public BaseSearchableRawObjectListAdapterExt<T> rcvAdapter;
    public Context context;
    public SmartChooseView chooseView;

    /**
     * Shows the search bar and uses the default confirm/cancel behaviour.
     */
    public SmartChooseDialog(final Context context, final SmartChooseCallbackClass<T> sccc) {
        setup(context, sccc, true, null);
    }

    public SmartChooseDialog(final Context context, final SmartChooseCallbackClass<T> sccc, final boolean needSearchBar) {
        setup(context, sccc, needSearchBar, null);
    }


    public SmartChooseDialog(final Context context, final SmartChooseCallbackClass<T> sccc, final boolean needSearchBar, SmartChooseView.ChooseListener onClick) {
        setup(context, sccc, needSearchBar, onClick);
    }

    /**
     * When customizeOnClick is false the given listener is dropped and setup installs its default
     * confirm/cancel listener instead.
     */
    public SmartChooseDialog(final Context context, final SmartChooseCallbackClass<T> sccc,final boolean needSearchBar,SmartChooseView.ChooseListener onClick,boolean customizeOnClick) {
        setup(context, sccc, needSearchBar, customizeOnClick?onClick:null);
    }

    /**
     * Reads all five OnButtonClick settings first, then runs setup with no search bar, which hides
     * the search layout, and only then decides the search UI itself. Both callback and
     * onButtonClick must be non-null here, since both are dereferenced directly.
     */
    public SmartChooseDialog(Context context, SmartChooseCallbackClass<T> callback, OnButtonClick onButtonClick, SmartChooseView.ChooseListener onClick) {
        final boolean isShowSearchBar = onButtonClick.isShowSearchBar();
        final boolean isAutoBind = onButtonClick.isAutoBind();
        final String queryBtnText = onButtonClick.queryBtnText();
        final View.OnClickListener queryBtnClick = onButtonClick.onQueryBtnClick();
        final String queryHint = onButtonClick.queryHint();
        setup(context, callback, false, onClick);
        if (isShowSearchBar) {
            // In auto-bind mode the adapter filters the list from the search input, and the extra
            // button is hidden.
            if (isAutoBind) {
                callback._getRcvAdapter().bindSearchEdittext(chooseView.searchInput);
                chooseView.searchLayout.setVisibility(View.VISIBLE);
                chooseView.extraButton.setVisibility(View.GONE);
            } else {
                // In manual mode the input no longer drives the adapter. The extra button is shown
                // and runs queryBtnClick so the caller performs the query; an empty button text or
                // hint leaves the view's own text in place.
                callback._getRcvAdapter().clearBind(chooseView.searchInput);
                chooseView.searchLayout.setVisibility(View.VISIBLE);
                chooseView.extraButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(queryBtnText))
                    chooseView.extraButton.setText(queryBtnText);
                if (!TextUtils.isEmpty(queryHint))
                    chooseView.searchInput.setHint(queryHint);
                chooseView.extraButton.setOnClickListener(queryBtnClick);
            }
        } else {
            // Without a search bar only the input itself is hidden, because setup already hid the
            // search layout.
            chooseView.searchInput.setVisibility(View.GONE);
        }

    }

    /**
     * Final, so subclasses cannot change how the constructors build the dialog. All wiring that
     * needs the callback is skipped when it is null, yet customView is always called, so the
     * dialog still gets its content view.
     */
    public final void setup(Context context, final SmartChooseCallbackClass<T> callback, final boolean needSearchBar, SmartChooseView.ChooseListener onClick) {
        this.context = context;
        this.callback = callback;
        chooseView = new SmartChooseView(context, null);
        if (callback != null) {
            rcvAdapter = callback._getRcvAdapter();
            if (needSearchBar) {
                rcvAdapter.bindSearchEdittext(chooseView.searchInput);
                chooseView.searchLayout.setVisibility(View.VISIBLE);
                chooseView.extraButton.setVisibility(View.GONE);
            } else
                chooseView.searchLayout.setVisibility(View.GONE);
            // As ChooseController sets the view up; SmartChooseView has no separator lines, so the
            // line flags have nothing to show or hide.
            chooseView.titleBar.setVisibility(callback.isShowTitleBar() ? View.VISIBLE : View.GONE);
            chooseView.setTitle(callback.getTitle());
            chooseView.countText.setVisibility(View.GONE);
            chooseView.listView.setAdapter(rcvAdapter);
            // Default listener. Confirm calls onSure, then dismisses. Cancel unselects and clears
            // the filter first, then calls onReset and dismisses. Because dismissal runs the
            // listener set in show, onDimiss after a cancel receives an empty list.
            if (onClick == null)
                chooseView.setChooseListener(new SmartChooseView.ChooseListener() {
                    @Override
                    public void onConfirm() {
                        callback.onSure();
                        dismiss();
                    }

                    @Override
                    public void onCancel() {
                        clearFilter(callback, rcvAdapter);
                        callback.onReset();
                        dismiss();
                    }
                });
            else
                chooseView.setChooseListener(onClick);

            // Applied only when non-null; otherwise the list's layout manager is left unchanged.
            final RecyclerView.LayoutManager layoutManager = callback.getLayoutManager();
            if (layoutManager != null)
                chooseView.listView.setLayoutManager(layoutManager);
            chooseView.listView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items that implement ItemClickable and report themselves not clickable are
                    // ignored entirely: no selection change, no onRcvItemClick and no refresh.
                    T data = (T) adapter.getItem(position);
                    //第一层不更改isItemClick,逻辑交由上层处理,检查是否实现ItemclickAble接口
                    //so 第一层简单写呗
                    if (data instanceof ItemClickable) {
                        if (!((ItemClickable) data).isItemClickable())
                            return;
                    }
                    if (callback != null) {
                        // The selection changes before onRcvItemClick, so the callback sees the
                        // item's new state. A full refresh follows because in single choice a
                        // second row, the one just deselected, has changed too.
                        selectItem(data, callback);
                        callback.onRcvItemClick(adapter, view, position, data);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        customView(chooseView);
    }

    @Override
    public HeadUpDialog customView(View customView) {
        return super.customView(customView);
    }

    /**
     * Refreshes whatever adapter the list view holds; it does nothing without a callback, since
     * setup then set no adapter.
     */
    public void notifyDataSetChanged() {
        if (callback != null) {
            chooseView.listView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * With isAutoSetSelect false a click leaves the selection untouched, and the callback must
     * call onRealSetItem itself.
     */
    public final void selectItem(final T d, final SmartChooseCallbackClass<T> callback) {
        //如果没有允许自动选中,则需要手动
        if (callback.isAutoSetSelect())
            onRealSetItem(d, callback);
    }

    /**
     * Toggles d and keeps filter matching the selected flags; deselecting removes d. In single
     * choice, selecting first drops the current pick: with filter [A] and a click on unselected B,
     * A is unselected and removed, then B is added and selected, giving [B]. In multi choice B is
     * simply appended. Membership relies on the items' equals, through ArrayList contains and
     * remove.
     */
    public void onRealSetItem(final T d, final SmartChooseCallbackClass<T> callback) {
        final boolean can = callback.isAllowMultiChoose();
        final boolean selected = d.isSelected();
        if (selected) filter.remove(d);
        else {
            if (!filter.contains(d )&& !can) {
                if (filter.size() > 0) {
                    final T first = filter.get(0);
                    first.setSelected(false);
                    filter.remove(first);
                }
            }
            filter.add(d);
        }
        //切换选中状态
        d.setSelected(!selected);
    }

    /**
     * Goes through selectItem, so it does nothing when isAutoSetSelect is false, and it needs a
     * non-null callback.
     */
    public SmartChooseDialog setSelected(final T t) {
        selectItem(t, callback);
        return this;
    }

    /**
     * Items are unselected and the list redrawn only when filter is non-empty and both arguments
     * are non-null; the list itself is emptied in every case.
     */
    public void clearFilter(SmartChooseCallbackClass<T> callback, BaseSearchableRawObjectListAdapterExt<T> adapter) {
        if (!DataUtil.isArrayEmpty(filter)) {
            if (callback != null && adapter != null) {
                for (int i = 0; i < filter.size(); i++)
                    filter.get(i).setSelected(false);
                chooseView.listView.getAdapter().notifyDataSetChanged();
            }
        }
        filter.clear();
    }

    public ArrayList<T> getFilter() {
        return filter;
    }

    /**
     * Supplies the dialog's settings, adapter and event hooks. Each underscored getter calls its
     * abstract counterpart and caches the result in a package-private field, so later calls return
     * the same object; a null result is not cached and is requested again next time.
     */
    public abstract static class SmartChooseCallbackClass<T extends SelectableItem2> {
        BaseSearchableRawObjectListAdapterExt<T> adapterExt;
        RecyclerView.LayoutManager layoutManager;

        public abstract String getTitle();

        /**
         * 是否允许多选
         *
         * @return
         */
        public abstract boolean isAllowMultiChoose();

        /**
         * 是否在点击后自动选中目标,否的话则手动选中
         * @return
         */
        public boolean isAutoSetSelect(){return true;}
        /**
         * 是否显示标题栏以及关闭按钮
         *
         * @return
         */
        public abstract boolean isShowTitleBar();

        /**
         * 是否显示顶线
         *
         * @return
         */
        public abstract boolean isShowTopLine();

        /**
         * 是否显示标题底下的分隔线
         *
         * @return
         */
        public abstract boolean isShowMiddleLine();

        /**
         * 是否显示底部确认和取消按钮的分隔线
         *
         * @return
         */
        public abstract boolean isShowButtomLine();

        /**
         * 获返回适配器,该适配器中的数据类型必须与dailog传入的类型一致,若不一致可自己写强制转换
         *
         * @return
         */
        public abstract BaseSearchableRawObjectListAdapterExt<T> getRcvAdapter();

        public RecyclerView.LayoutManager _getLayoutManager() {
            return layoutManager != null ? layoutManager : (layoutManager = getLayoutManager());
        }

        public BaseSearchableRawObjectListAdapterExt<T> _getRcvAdapter() {
            return adapterExt != null ? adapterExt : (adapterExt = getRcvAdapter());
        }

        /**
         * 若无特殊要求,可采用正常瀑布流
         *
         * @return
         */
        public abstract RecyclerView.LayoutManager getLayoutManager();

        /**
         * 点击确认
         */
        public abstract void onSure();

        /**
         * 点击取消后重置
         */
        public abstract void onReset();

        /**
         * rcv每个item被点击后,回掉该接口,模拟传统adapter的点击处理
         */
        public abstract void onRcvItemClick(BaseQuickAdapter adapter, View view, int position, T data);


        /**
         * 对话框消亡回调,向外返回已经选择的数据
         *
         * @param result
         */
        public abstract void onDimiss(List<T> result,List<T> originList);
    }

    /**
     * Hides the confirm/cancel buttons and returns this, so it can be chained before show.
     */
    public SmartChooseDialog hideSubmitBar()
    {
        if(chooseView!=null)chooseView.buttonLayout.setVisibility(View.GONE);
        return this;
    }
    public SmartChooseView getSmartChooseView()
    {
        return chooseView;
    }

    /**
     * Read once by the constructor that takes it; values it returns later have no effect.
     */
    public interface OnButtonClick {
         boolean isShowSearchBar();
         boolean isAutoBind();
         String queryBtnText();
         View.OnClickListener onQueryBtnClick();
         String queryHint();
    }

    @Override
    public SmartChooseDialog<T> show(Context context) {
        super.showAsFullscreenAndInputMethodAlwaysPanNewInSmartChooseDialog(context,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (getCallback(SmartChooseDialog.this) != null) {
                            getCallback(SmartChooseDialog.this).onDimiss(getFilterList(SmartChooseDialog.this),getCallback(SmartChooseDialog.this)._getRcvAdapter().getData());
                        }
                    }
                }, false);
        return this;
    }

    /**
     * These raw-typed static helpers let the anonymous listeners reach instance members;
     * selectItemOf just forwards to selectItem.
     */
    public static void selectItemOf(final SmartChooseDialog me, final SelectableItem2 d, final SmartChooseCallbackClass mCall) {
        me.selectItem(d, mCall);
    }

    public static SmartChooseCallbackClass getCallback(SmartChooseDialog me) {
        return me.callback;
    }

    public static ArrayList getFilterList(SmartChooseDialog me) {
        return me.filter;
    }

    @Override
    public HeadUpDialog showWay(final ShowWay showWay) {
        return super.showWay(showWay);
    }

}
