/*
 * Adapter base that filters its list as the user types into attached EditTexts. The shared watcher
 * cancels any pending search on each change. An empty trimmed keyword restores data at once, and
 * any other keyword schedules a new search 200 ms later. Each search refills the reused
 * filteredData list from data and shows it with setNewData. data keeps the constructor's list so
 * it can be restored.
 */
package com.ixbezo.washsystem.ui.base;

import selection.SelectableItem2;

import app.util2.StringUtils;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拼音搜索的列表 Adapter 基类
 * <p>
 * 功能：
 * 1. 约束列表项必须是 SelectableItem2
 * 2. 内置搜索防抖 + 拼音模糊搜索 + 大小写不敏感
 * 3. 输入为空立即恢复原始列表
 *
 * @param <T> 泛型，必须继承 SelectableItem2
 */
public abstract class BaseSearchableOriginalAdapter<T extends SelectableItem2> extends BaseQuickAdapter<T, BaseViewHolder> {

    // 原始数据 + 搜索防抖Handler
    public final List<T> data;
    /**
     * new Handler() binds to the Looper of the thread that builds the adapter, normally the UI
     * thread, and searches run there.
     */
    public final Handler handler;
    // 复用过滤结果集合
    public final ArrayList<T> filteredData = new ArrayList<>();

    /**
     * 搜索文本监听器（仅保留afterTextChanged，核心防抖逻辑）
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Because of trim, a keyword made only of spaces counts as empty and restores the full
            // list.
            final String keyword = s.toString().trim();
            // 空关键词：清空Handler旧任务 + 重置原始数据
            if (TextUtils.isEmpty(keyword)) {
                handler.removeCallbacksAndMessages(null);
                setNewData(data);
                return;
            }

            // 防抖核心：清空旧任务 → 延迟200ms执行搜索
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // filteredData is cleared and refilled on every run, so the list last given to
                    // setNewData changes its contents each time.
                    filteredData.clear();
                    // 遍历原始数据，双条件过滤（原字符串 + 拼音）
                    for (int i = 0; i < data.size(); i++) {
                        T item = data.get(i);
                        // Pinyin initials are recomputed for every item on every search.
                        String pinyin = StringUtils.toPinyinInitials(item.getString());

                        // && binds tighter than ||, so the raw-string test needs a non-empty
                        // string while both pinyin tests always run. Only the second pinyin test
                        // ignores case: keyword "ab" matches initials "AB" through toUpperCase.
                        boolean isMatch = !TextUtils.isEmpty(item.getString()) && item.getString().contains(keyword)
                                || pinyin.contains(keyword)
                                || pinyin.toUpperCase().contains(keyword.toUpperCase()); // 大小写不敏感

                        if (isMatch) {
                            filteredData.add(item);
                        }
                    }

                    // 刷新列表（BaseQuickAdapter原生方法）
                    setNewData(filteredData);
                }
            }, 200);
        }

        // TextWatcher要求的空实现，无冗余逻辑
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * 构造方法：必须传递原始数据集合
     *
     * @param layoutResId 列表项布局资源ID
     * @param data        原始列表数据（必须是SelectableItem2类型）
     */
    public BaseSearchableOriginalAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        // data is the same list object given to super, kept so an empty keyword can show it again.
        this.data = data;
        this.handler = new Handler();
    }

    /**
     * 【极简调用】绑定搜索框：一行代码完成所有搜索功能初始化
     *
     * @param et 项目里的任意EditText（自动去重，不会重复添加监听器）
     */
    public void attachSearch(EditText et) {
        // Null is ignored. Several EditTexts can be attached, and they share one handler, so
        // typing in one cancels another's pending search.
        if (et == null) return;
        // 先移除（如果已存在），防止重复添加
        detachSearch(et);
        // 再添加同一个 searchWatcher 实例
        et.addTextChangedListener(searchWatcher);
    }

    /**
     * 移除搜索框上的监听器
     *
     * @param et 绑定过的EditText
     */
    public void detachSearch(EditText et) {
        // Only the listener is removed, so a search already posted to the handler can still run
        // after detaching.
        if (et != null && searchWatcher != null) {
            // 移除监听器，打破 EditText → Watcher → Adapter 的引用链
            et.removeTextChangedListener(searchWatcher);
        }
    }

    /**
     * 外部获取原始数据集合
     *
     * @return 原始列表数据
     */
    public List<T> getOriginalData() {
        // Returns the constructor's list itself, not a copy.
        return data;
    }
}
