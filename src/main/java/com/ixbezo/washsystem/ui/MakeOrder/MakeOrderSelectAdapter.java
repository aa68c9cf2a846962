/*
 * Grid adapter for the order selection dialogs; its mode field decides how each row is bound. In
 * mode 1, both convert overloads send the row to bindReDanEntity, which fills a category text and
 * an id text. Other modes use the parent's convert. The overridden bindText hook casts each item
 * to the entity type for its mode, then sets text, selected state, background and a colour that
 * follows the selection.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.text.Html;
import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import selection.SelectableItem2;

import java.util.List;

public final class MakeOrderSelectAdapter extends BaseSearchableRawObjectListAdapterExt {
    // selects which item type the adapter binds
    public final int mode;

    /**
     * Layout-id constructor. The mode is fixed at 1, so every row from an adapter built this way
     * is bound as a ReDanEntity.
     */
    public MakeOrderSelectAdapter(int layoutId, List list) {
        super(layoutId, list);
        mode = 1;
    }

    /**
     * Untyped entry point. In mode 1 the object must be a ReDanEntity, and in any other mode a
     * SelectableItem2, or the cast throws ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        switch (mode) {
            case 1:
                bindReDanEntity(helper, (ReDanEntity) obj);
                return;
            default:
                super.convert(helper, (SelectableItem2) obj);
                return;
        }
    }

    /**
     * Same mode dispatch as the untyped overload, so either entry point binds a row the same way.
     */
    @Override
    public void convert(BaseViewHolder helper, SelectableItem2 item) {
        switch (mode) {
            case 1:
                bindReDanEntity(helper, (ReDanEntity) item);
                return;
            default:
                super.convert(helper, item);
                return;
        }
    }

    /**
     * Each mode expects one entity type. Modes 0, 4 and 5 take a GetStyleItem styled by its
     * temporary selection. Mode 2 takes an Employeelist2, and any other value except 1 takes a
     * FactoryEntity; both are styled by their confirmed selection. A wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public final void bindText(int position, SelectableItem2 item, TextView textView, BaseViewHolder extraHolder) {
        switch (mode) {
            case 0:
                {
                    GetStyleItem styleItem = (GetStyleItem) item;
                    textView.setText(styleItem.getString());
                    textView.setSelected(styleItem.isTempSelected());
                    textView.setBackgroundResource(2131231467);
                    // The selected flag picks the colour passed to styleText along with size 17,
                    // and the same flag sets fake bold on the object styleText returns.
                    ColorResolver.styleText(textView, styleItem.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.textColorNormal, 17.0F)
                            .setFakeBoldText(styleItem.isTempSelected());
                    return;
                }
            case 1:
                {
                    // Nothing is written to the view here, because convert handles mode 1 through
                    // bindReDanEntity instead.
                    ReDanEntity redan = (ReDanEntity) item;
                    return;
                }
            case 2:
                {
                    Employeelist2 employee = (Employeelist2) item;
                    textView.setText(employee.getString());
                    textView.setSelected(employee.isSelected());
                    textView.setBackgroundResource(2131231467);
                    ColorResolver.styleText(textView, employee.isSelected() ? ThemeValues.paddingSmall : ThemeValues.textColorNormal, 17.0F)
                            .setFakeBoldText(employee.isSelected());
                    return;
                }
            case 3:
                {
                    // Client rows set bold, size 17 and colour directly instead of going through
                    // styleText, and end with a background from DrawableUtils.createStateDrawable.
                    ClientModel client = (ClientModel) item;
                    textView.getPaint().setFakeBoldText(client.isSelected());
                    textView.setText(client.ClientName);
                    textView.setTextSize(17.0F);
                    textView.setTextColor(client.isSelected() ? ThemeValues.paddingSmall : ThemeValues.textColorNormal);
                    textView.setBackgroundResource(2131231467);
                    textView.setBackgroundDrawable(DrawableUtils.createStateDrawable());
                    return;
                }
            case 4:
                {
                    GetStyleItem styleItem = (GetStyleItem) item;
                    textView.setText(styleItem.getString());
                    textView.setSelected(styleItem.isTempSelected());
                    textView.setBackgroundResource(2131231467);
                    ColorResolver.styleText(textView, styleItem.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.textColorNormal, 17.0F)
                            .setFakeBoldText(styleItem.isTempSelected());
                    return;
                }
            case 5:
                {
                    GetStyleItem styleItem = (GetStyleItem) item;
                    textView.setText(styleItem.getString());
                    textView.setSelected(styleItem.isTempSelected());
                    textView.setBackgroundResource(2131231467);
                    ColorResolver.styleText(textView, styleItem.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.textColorNormal, 17.0F)
                            .setFakeBoldText(styleItem.isTempSelected());
                    return;
                }
            default:
                {
                    // Any mode outside 0 to 5 lands here, so a caller passing such a mode must
                    // supply FactoryEntity items.
                    FactoryEntity factory = (FactoryEntity) item;
                    textView.setText(factory.getString());
                    textView.setSelected(factory.isSelected());
                    textView.setBackgroundResource(2131231467);
                    ColorResolver.styleText(textView, factory.isSelected() ? ThemeValues.paddingSmall : ThemeValues.textColorNormal, 17.0F)
                            .setFakeBoldText(factory.isSelected());
                    return;
                }
        }
    }

    /**
     * The category view shows SendCraftStyle parsed as HTML, and the id view shows getString().
     * Both views take their selected state and one of two colours from the entity's isSelected.
     */
    public void bindReDanEntity(BaseViewHolder helper, ReDanEntity redan) {
        TextView textView = (TextView) helper.getView(R.id.categoryTextView);
        TextView textView2 = (TextView) helper.getView(R.id.idTextView);
        textView.setText(Html.fromHtml(redan.SendCraftStyle));
        textView.setSelected(redan.isSelected());
        textView.setTextColor(redan.isSelected() ? ThemeValues.paddingSmall : ThemeValues.smallTextSize);
        textView2.setText(redan.getString());
        textView2.setSelected(redan.isSelected());
        textView2.setTextColor(redan.isSelected() ? ThemeValues.paddingSmall : ThemeValues.smallTextSize);
    }

    /**
     * Constructor for callers that pick a mode, such as StyleItemSelectListener, which passes mode
     * 0 for sub categories. It calls the parent's list-only constructor, so no layout id is given.
     */
    public MakeOrderSelectAdapter(List list, int mode) {
        super(list);
        this.mode = mode;
    }
}
