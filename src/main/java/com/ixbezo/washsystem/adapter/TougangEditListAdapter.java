package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;

import java.util.List;

/**
 * TougangEditListAdapter是一个抽象适配器类，继承自BaseQuickAdapter。
 * 此适配器类为基类，不能直接实例化。子类需要实现onAfterConvert方法来定义转换后的操作。
 *
 * @param <T> 数据项的类型
 */
public abstract class TougangEditListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * 当转换后执行的操作。
     *
     * 该方法是一个抽象方法，需要在子类中实现。
     *
     */
    //在帮助数据转换后，执行。
    public abstract void onAfterConvert();


    /**
     * 默认构造器，以布局资源 ID 0 调用父类构造函数。
     */
    protected TougangEditListAdapter() {
        super(0);
    }

    /** Same layout id as the default constructor, with the given rows. */
    protected TougangEditListAdapter(List<T> data) {
        super(0, data);
    }

    /** Binds one row: its position (headers not counted), item, the two check boxes and the top line. */
    protected void onBindView(int position, T item, CheckBox checkBox, CheckBox checkBox1, View topLine) {
    }

    /**
     * 根据传入的BaseViewHolder和数据实体，进行视图的绑定和数据的填充
     *
     * @param baseHolder BaseViewHolder对象，用于获取视图组件和设置数据
     * @param ent 数据实体，包含需要填充到视图中的数据项
     */
    @Override
    public final void convert(BaseViewHolder baseHolder, T ent) {
        int currentIndex = baseHolder.getLayoutPosition();
        //忽略头部占用的索引
        int index = currentIndex - getHeaderLayoutCount();
        CheckBox check_balanceEdit_editserial = baseHolder.getView(R.id.check_balanceEdit_editserial);
        CheckBox check_balanceEdit_editgroup = baseHolder.getView(R.id.check_balanceEdit_editgroup);
        LinearLayout lineLayout = baseHolder.getView(R.id.lineLayout);
        View topLine = baseHolder.getView(R.id.toptopLine);

        lineLayout.setBackgroundResource(R.drawable.buttoncornor2);

        onBindView(index, ent, check_balanceEdit_editserial, check_balanceEdit_editgroup, topLine);
        onAfterConvert();

    }
}
