/*
 * Binds department cards for the in-process view in the same way as the selection adapter. Each
 * card's title comes from its department, and its flexbox holds reused check boxes, one per craft
 * from the filtered or full list. Every box uses the theme text color instead of the craft's own
 * color. Clicks go to a CraftCheckBoxClickListener that receives this adapter, the craft and the
 * box.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import util.task.CallbackAdapter;
import app.core.AppUpdater;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.ui.MakeProcess.CraftSelectionManager;

import java.util.ArrayList;

public class MakeProcessAdapterInProcessCard extends BaseQuickAdapter {

    public final ArrayList items;
    public final ArrayList selectedItems = new ArrayList<>();
    public final android.os.Handler handler;
    public boolean filterEnabled = false; // Flag for filtering items

    public CallbackAdapter callback;

    public CraftSelectionManager presenter;

    /**
     * Gives outside code the context held by the base adapter.
     */
    public static Context getCardContext(MakeProcessAdapterInProcessCard card) {
        return card.mContext;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        // Items are untyped, so each must be a MockTaskCraftV2 or this cast throws.
        MockTaskCraftV2 item = (MockTaskCraftV2) o;
        TextView tv_cardTitle = helper.<TextView>getView(2131363629);
        com.google.android.flexbox.FlexboxLayout cardd = helper.<FlexboxLayout>getView(2131362455);

        TaskCraftInfo.DataEntity.CraftInfoEntity depart = item.depart;
        ArrayList<CraftStruct> crafts = this.filterEnabled ? item.filltered : item.crafts;

        tv_cardTitle.setText(depart.getString());
        tv_cardTitle.setTextSize(17);

        // Boxes created for this flexbox earlier are kept on its tag and reused when the card is
        // recycled.
        ArrayList<UnClickCheckBox> checkboxes = (ArrayList<UnClickCheckBox>) cardd.getTag();
        if (checkboxes == null) {
            checkboxes = new ArrayList<>();
            cardd.setTag(checkboxes);
        }

        int targetSize = crafts.size();
        int currentSize = checkboxes.size();

        // Example: 4 kept boxes and 1 craft leave box 0 visible and boxes 1–3 GONE; 0 boxes and 2
        // crafts create two.
        if (currentSize >= targetSize) {
            for (int i = 0; i < currentSize; i++) {
                UnClickCheckBox cb = checkboxes.get(i);
                if (i <= targetSize - 1) {
                    cb.setVisibility(View.VISIBLE);
                } else
                    cb.setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < currentSize; i++) {
                UnClickCheckBox cb = checkboxes.get(i);
                cb.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < targetSize - currentSize; i++) {
                UnClickCheckBox cb1 = new UnClickCheckBox(mContext);
                cb1.setTextSize(17);
                Drawable drawableLeft = AppUpdater.getContext().getResources().getDrawable(2131230911);
                cb1.setButtonDrawable(null);
                cb1.setCompoundDrawablePadding(0);
                drawableLeft.setBounds(0, 0, DeviceInfo2.dpToPx(20), DeviceInfo2.dpToPx(20));
                cb1.setCompoundDrawables(drawableLeft, null, null, null);
                cb1.setPadding(DeviceInfo2.dpToPx(5), 0, 0, 0);
                cardd.addView(cb1);
                checkboxes.add(cb1);
            }
        }

        // Unlike the selection adapter, the craft is not put on the box's tag; the listener
        // receives it directly.
        for (int i = 0; i < crafts.size(); i++) {
            final CraftStruct craft = crafts.get(i);
            final UnClickCheckBox uncb = checkboxes.get(i);
            uncb.setChecked(craft.isSelected());
            uncb.setTextColor(ThemeValues.textColor);
            uncb.setText(craft.getString());
            TextPaint paint = uncb.getPaint();
            // Anti-aliasing is set in both branches because setFlags replaces every flag; deleted
            // crafts are also struck through.
            paint.setFlags(craft.isDeleted() ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);
            uncb.setOnClickListener(new CraftCheckBoxClickListener(MakeProcessAdapterInProcessCard.this,craft,uncb));

        }
    }

    public MakeProcessAdapterInProcessCard(ArrayList data) {
        super(2131558681, data);
        // The same list object goes to the base adapter and to items.
        this.items = data;
        // The no-argument Handler binds to the constructing thread's Looper.
        this.handler = new Handler();
    }

}
