/*
 * Binds each waiting-work entry (ToMakeProcessEntity) to a row: client number, client name, style
 * name, task number, quantity and accept time, all at 16 sp, plus an optional craft-style label.
 * Text is bold when isMake is 1. The row background alternates by layout position when canFlag()
 * is true and is a single accent colour otherwise. The top divider line is hidden on every row.
 */
package com.ixbezo.washsystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ToMakeProcessEntity;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.List;

/**
 * 待工列表适配器，显示待工列表
 */
public class ToMakeProcessAdapter extends BaseQuickAdapter<ToMakeProcessEntity, BaseViewHolder> {

    /**
     * 构造 ToMakeProcessAdapter 实例。
     *
     * @param layoutResId 布局资源 ID，用于指定列表项的布局
     * @param data 数据集，包含要显示在列表中的数据
     *
     * 此构造函数初始化适配器，并将布局资源 ID 和数据集传递给父类 BaseQuickAdapter。
     * 父类负责管理列表项的显示和数据绑定。
     *
     */
    public ToMakeProcessAdapter(int layoutResId, List<ToMakeProcessEntity> data) {
        super(layoutResId, data);
    }

    /**
     * 根据实体对象设置文本的加粗样式
     *
     * @param entity 实体对象，其 isMake 属性决定是否加粗，不能为空
     * @param view 文本视图对象，用于设置加粗，不能为空
     *
     * 该方法的主要逻辑是根据实体对象的 isMake 属性来决定是否对文本视图中的文本进行加粗。
     * 如果 isMake 等于 1，则将文本视图的加粗样式设置为 true，否则设置为 false。
     * 这一步操作是通过调用 getPaint().setFakeBoldText(boolean) 方法来实现的。
     *
     */
    public static void applyMakeStyle(ToMakeProcessEntity entity, TextView view){
        // The paint flag is set directly in both cases, so calling this on every bind also clears
        // bold from a recycled view; any isMake value other than 1 gives normal weight.
        view.getPaint().setFakeBoldText(entity.isMake == 1);
    }


    /**
     * 转换方法，将数据项与视图进行绑定。
     *
     * @param helper BaseViewHolder 对象，用于获取和操作视图
     * @param item 数据项对象，包含需要显示的数据
     *
     * 此方法将数据项的各个属性与对应的视图进行绑定，并设置相应的样式和背景颜色。
     * 文本是否加粗由 isMake 决定；canFlag 为 true 时按行交替设置背景颜色，否则使用默认的背景颜色。
     */
    @Override
    public final void convert(BaseViewHolder helper, ToMakeProcessEntity item) {
      View line = helper.getView(R.id.toptopLine);
        TextView itemClientNo = helper.getView(R.id.text1);
        TextView itemTaskNo = helper.getView(R.id.taskNo);
        TextView itemQuantity = helper.getView(R.id.quantity);
        TextView itemTime = helper.getView(R.id.time);
        TextView itemClientName = helper.getView(R.id.text2);
        TextView itemStyleName = helper.getView(R.id.text3);
        TextView itemCraftStyle = helper.getView(R.id.craftStyle);

        // The line is hidden on every row, yet it still gets a colour and a 1 dp height through
        // its existing layout params.
        line.setVisibility(View.GONE);
        line.setBackgroundColor(ThemeValues.marginMedium);
        line.getLayoutParams().height = DeviceInfo2.dpToPx(1);

        itemClientNo.setText(item.ClientNo);
        itemClientName.setText(item.ClientName);
        itemStyleName.setText(item.StyleName);
        itemTaskNo.setText(item.taskNo);
        itemQuantity.setText(item.quantity + "");
        // Only the first piece of acceptTime, split on the decoded separator, is shown; a null
        // acceptTime throws NullPointerException.
        itemTime.setText(item.acceptTime.split(CipherUtil.decodeXorUtf8(new byte[]{}))[0]);

        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the label;
        // VISIBLE is set again for text because the view may come from a row where it was hidden.
        if (TextUtils.isEmpty(item.SendCraftStyle)) {
            itemCraftStyle.setVisibility(View.GONE);
        } else {
            itemCraftStyle.setText(item.SendCraftStyle);
            itemCraftStyle.setVisibility(View.VISIBLE);
        }


        itemClientNo.setTextSize(16f);
        itemClientName.setTextSize(16f);
        itemStyleName.setTextSize(16f);
        itemTaskNo.setTextSize(16f);
        itemQuantity.setTextSize(16f);
        itemTime.setTextSize(16f);
        itemCraftStyle.setTextSize(16f);

        // The craft-style label gets the 16 sp size but never the bold style.
        applyMakeStyle(item, itemClientNo);
        applyMakeStyle(item, itemClientName);
        applyMakeStyle(item, itemStyleName);
        applyMakeStyle(item, itemTaskNo);
        applyMakeStyle(item, itemQuantity);
        applyMakeStyle(item, itemTime);

        // isOdd is true for even layout positions such as 0, 2 and 4, which get white, while odd
        // positions get windowbackground; positions count any header rows.
        boolean isOdd = helper.getLayoutPosition() % 2 == 0;

        if (item.canFlag() == true) {
            helper.itemView.setBackgroundColor(ThemeValues.getDimen(isOdd?R.color.white:R.color.windowbackground));
        } else {
            // Every row where canFlag() is false shares the accent colour, with no alternation.
            helper.itemView.setBackgroundColor(ThemeValues.accentColor);
        }
    }
}
