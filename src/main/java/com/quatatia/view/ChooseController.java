/*
 * Builds a selection dialog from a ChooseDataSource. The constructor takes the adapter, title and
 * layout manager from the source, configures a SmartChooseView, and seeds selectedItems with the
 * items whose temp flag is set. Row taps go to ItemClickHandler, which edits temp state and
 * selectedItems. Confirm and cancel go to ChooseCallback, which commits or resets and then
 * dismisses. DismissHandler later passes selectedItems to the source's onResult, so that list is
 * the state these classes share.
 */
package com.quatatia.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quatatia.base.adapter.BaseSearchableListAdapter;

import java.util.ArrayList;
import java.util.List;

import model.BaseSelectableItem;
import app.util2.StringUtils;

@Deprecated
public final class ChooseController<T extends BaseSelectableItem> extends DialogBuilder {
    public final ChooseDataSource<T> dataSource;
    public final BaseSearchableListAdapter<T> adapter;

    /**
     * 临时选中列表
     */
    public final ArrayList<T> selectedItems = new ArrayList<>();

    public final SmartChooseView chooseView;
    /**
     * Set to true by the only constructor, and ItemClickHandler toggles items only when this is
     * true.
     */
    public final boolean multiSelect;
    /**
     * Set to false by the only constructor, so the button row is hidden and every accepted tap
     * commits and closes.
     */
    public final boolean keepOpen;

    public ChooseController(Context context, ChooseDataSource<T> dataSource, ItemFilter<T> filter) {
        this.dataSource = dataSource;
        this.chooseView = new SmartChooseView(context, null);
        // The adapter's existing data becomes the list shown, and the constructor loads nothing
        // itself.
        this.adapter = dataSource.createAdapter();

        this.chooseView.searchLayout.setVisibility(View.GONE);
        this.multiSelect = true;
        String title = dataSource.getTitle();
        this.keepOpen = false;
        GridLayoutManager layoutManager = dataSource.createLayoutManager();

        chooseView.loadingView.setVisibility(View.GONE);
        chooseView.topLayout.setVisibility(View.VISIBLE);
        chooseView.contentLayout.setVisibility(View.VISIBLE);
        chooseView.errorView.setVisibility(View.GONE);
        chooseView.setTitle(title);
        chooseView.countText.setVisibility(View.GONE);
        chooseView.listView.setAdapter(adapter);
        List<T> allItems = adapter.getData();
        if (!StringUtils.isListEmpty(adapter.getData())) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((T) adapter.getData().get(i)).stateFromSelectToTemp();
            }
        }
        // Rebuilds the temp-selected list by passing each item through stateFromSelectToTemp and
        // keeping it if isTempSelected then reports true. For example, items A, B and C where only
        // B reports true give selectedItems = [B].
        selectedItems.clear();
        for (int i = 0; i < allItems.size(); i++) {
            T item = allItems.get(i);
            item.stateFromSelectToTemp();
            if (item.isTempSelected()) {
                selectedItems.add(item);
            }
        }

        adapter.setNewData(allItems);
        // Confirm and cancel clicks reach ChooseCallback, which commits or resets the temp state
        // and then dismisses.
        chooseView.setChooseListener(new ChooseCallback(dataSource, filter, this));
        chooseView.listView.setLayoutManager(layoutManager);
        // Row taps go to ItemClickHandler, which updates the temp state and selectedItems through
        // this controller.
        chooseView.listView.addOnItemTouchListener(new ItemClickHandler(dataSource, filter, this));
        if (!keepOpen) {
            chooseView.buttonLayout.setVisibility(View.GONE);
            dismissDialog();
        }
        if (!keepOpen) {
            chooseView.buttonLayout.setVisibility(View.GONE);
        }

        // contentView comes from DialogBuilder, and assigning it makes the configured chooseView
        // the dialog body.
        this.contentView = chooseView;
        chooseView.confirmButton.setText(2131951879);
    }

    /**
     * Commits each item's temp state through stateFromTempToSelect, then refreshes the whole list,
     * and does nothing when the adapter is null. ChooseCallback.onConfirm and ItemClickHandler
     * both use it.
     */
    public static <T extends BaseSelectableItem> void restoreSelection(ChooseController<T> chooser) {
        if (chooser.adapter != null) {
            for (int i = 0; i < chooser.adapter.getData().size(); i++) {
                T item = (T) chooser.adapter.getData().get(i);
                item.stateFromTempToSelect();
            }
            chooser.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final DialogBuilder showInContext(Context context) {
        throw null;
    }

    @Override
    public final DialogBuilder setParams(DialogParams p) {
        // Stores the params and returns this so that calls can be chained.
        this.params = p;
        return this;
    }

    /**
     * 数据类型过滤器
     *
     * @param <T> 数据泛型
     */
    public interface ItemFilter<T extends BaseSelectableItem> {
        /**
         * 判断是否接受本项
         *
         * @param item 列表项
         * @return 返回 true 时, 代表不排除本项; 返回 false 时, 代表排除本项.
         */
        boolean accept(BaseSelectableItem item);
    }

    /**
     * 数据源
     *
     * @param <T> 数据泛型
     */
    @Deprecated
    public static abstract class ChooseDataSource<T extends BaseSelectableItem> {
        /**
         * Called once by the constructor, and that adapter's current data becomes both the list
         * shown and the source of selectedItems.
         */
        @Deprecated
        public abstract BaseSearchableListAdapter<T> createAdapter();

        /**
         * Read once in the constructor and passed to chooseView.setTitle.
         */
        @Deprecated
        public abstract String getTitle();

        /**
         * 创建列表样式
         */
        @Deprecated
        public abstract GridLayoutManager createLayoutManager();

        /**
         * 数据被勾选回调
         * @param item 对应数据项
         */
        public abstract void onItemToggled(BaseSelectableItem item);

        /**
         * 选择结果, 如果需要接收处理选择结果, 请将类型强制转换为 {@link ArrayList<T>} 类型
         *
         * @param items 选中的数据列表
         */
        public abstract void onResult(ArrayList items);

    }
}
