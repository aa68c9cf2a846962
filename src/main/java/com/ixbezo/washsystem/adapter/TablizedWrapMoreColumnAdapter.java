package com.ixbezo.washsystem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 抽象类 TablizedWrapMoreColumnAdapter，继承自 BaseQuickAdapter。
 * 此适配器用于处理多列数据的展示。
 *
 * @param <T> 数据类型
 */
abstract public class TablizedWrapMoreColumnAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * 绑定数据到指定的 ViewHolder。
     *
     * @param helper            ViewHolder 实例
     * @param item              数据项
     * @param needHighLightMode 是否需要高亮显示
     */
    public abstract void bindColumns(BaseViewHolder helper, T item, boolean needHighLightMode);

    /**
     * 当需要进行转换操作时调用此方法。
     *
     * @param helper 基础 ViewHolder 对象，用于绑定视图数据
     * @param item   数据对象，用于填充视图
     *
     * 此方法的主要作用是调用 bindColumns 方法（不启用高亮），执行具体的数据绑定操作。
     *
     */
    @Override
    public final void convert(BaseViewHolder helper, T item) {
        bindColumns(helper, item, false);
    }


    /**
     * 无参构造函数，以布局资源 ID 0 调用父类构造函数。
     */
    public TablizedWrapMoreColumnAdapter() {
        super(0);
    }

    /**
     * 构造函数，初始化适配器的布局ID和数据列表。
     *
     * @param layoutResId 适配器布局的资源ID
     * @param data        适配器需要绑定的数据列表
     */
    public TablizedWrapMoreColumnAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
