/*
 * One searchable list adapter renders several item classes, chosen by the type fixed at
 * construction. Type 2 rows are bound here by convert through bindReDanItem. Every other type goes
 * to the base adapter's convert, and bindText, overridden from that base, styles a single TextView
 * per item. The casts in both methods hold only if the list contains the class that matches type.
 */
package com.ixbezo.washsystem.ui;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.crypto.CipherUtil;
import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import java.util.List;

public class ReDanSearchAdapter extends BaseSearchableRawObjectListAdapterExt {
    public final int type;// 0、3: GetStyleItem；1: IdTagEntity；2: ReDanEntity；其他: UserEntity


    @Override
    public void convert(BaseViewHolder helper, SelectableItem2 item) {
        // Only type 2 has its own row binding; every other value falls through to the base class.
        switch (type) {
            case 2:
                bindReDanItem(helper, (ReDanEntity) item);
                break;
            default:
                super.convert(helper, item);
                break;
        }
    }

    /**
     * Binds the two-line ReDan row: styleName shows SendCraftStyle parsed as HTML and name shows
     * getString(). Both views take the same selected state and colour, so they highlight together.
     */
    public void bindReDanItem(BaseViewHolder helper, ReDanEntity entity) {
        TextView styleName = (TextView) helper.getView(R.id.styleName);
        TextView name = (TextView) helper.getView(R.id.name);
        styleName.setText(Html.fromHtml(entity.SendCraftStyle));
        styleName.setSelected(entity.isSelected());
        styleName.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.smallTextSize);
        name.setText(entity.getString());
        name.setSelected(entity.isSelected());
        name.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.smallTextSize);
    }

    /**
     * The caller picks the type here, and the list goes to the base adapter's constructor without
     * a layout id.
     */
    public ReDanSearchAdapter(List data, int type) {
        super(data);

        this.type = type;
    }

    /**
     * Supplying a layout id always gives a type 2 adapter, so the list must hold ReDanEntity
     * items.
     */
    public ReDanSearchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.type = 2;
    }

    @Override
    public final void bindText(int index, SelectableItem2 data, TextView convertView, BaseViewHolder helper) {
        switch (type) {
            // Types 0 and 3 highlight by isTempSelected, while type 1 and the default branch use
            // isSelected.
            case 0:
                GetStyleItem s0 = (GetStyleItem) data;
                convertView.setText(s0.getString());
                convertView.setSelected(s0.isTempSelected());
                convertView.setBackgroundResource(R.drawable.selector_cornor_bg);
                ColorResolver.styleText(convertView, s0.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17).setFakeBoldText(s0.isTempSelected());
                break;
            case 3:
                GetStyleItem s3 = (GetStyleItem) data;
                convertView.setText(s3.getString());
                convertView.setSelected(s3.isTempSelected());
                convertView.setBackgroundResource(R.drawable.selector_cornor_bg);
                ColorResolver.styleText(convertView, s3.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17).setFakeBoldText(s3.isTempSelected());
                break;
            case 1:
                IdTagEntity d = (IdTagEntity) data;
                convertView.setText(d.getString());
                convertView.setSelected(d.isSelected());
                convertView.setBackgroundResource(R.drawable.selector_cornor_bg);
                ColorResolver.styleText(convertView, d.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17).setFakeBoldText(d.isSelected());
                break;
            case 2:
                ReDanEntity re = (ReDanEntity) data;
                break;
            default:
                // Every type not matched above, including negative ones, is cast to UserEntity.
                UserEntity u = (UserEntity) data;
                // A null or empty duty gives an empty suffix, so the cell shows only the user's
                // name.
                String duty = TextUtils.isEmpty(u.duty) ? "" : a_2.g(new byte[]{83}, new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(u.duty));
                convertView.setText(ColorResolver.newBuilder(u.getString()).append(duty).toString());
                convertView.setSelected(u.isSelected());
                convertView.setTextColor(u.isSelected() ? ThemeValues.paddingSmall : ThemeValues.smallTextSize);
                convertView.setTextSize(17);
                // Backgrounds alternate in bands of three indexes. For example, index 4 gives
                // 4/3=1 and 1%2=1, so it gets largeTextSize, while indexes 0-2 and 6-8 get the
                // getDimen value for gray_background_viewpager.
                convertView.setBackgroundColor((index / 3) % 2 == 1 ? ThemeValues.largeTextSize : ThemeValues.getDimen(R.color.gray_background_viewpager));
                convertView.getPaint().setFakeBoldText(u.isSelected());

        }
    }
}
