/*
 * Renders one row per task as a wrapping set of checkboxes, one per craft, with the row title
 * hidden. Checkboxes are pooled in the FlexboxLayout's tag and reused across binds, growing or
 * hiding as each row's craft count changes. Each visible box shows its craft's text, color and
 * checked state, with a strike-through when the craft is deleted.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;
import java.util.List;

public class SimpleMakeProcessAdapter extends BaseQuickAdapter<MockTaskCraftV2,BaseViewHolder> {

    public SimpleMakeProcessAdapter(int layoutResId, @Nullable List<MockTaskCraftV2> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, MockTaskCraftV2 mockTaskCraftV2) {
        TextView textView=(TextView) baseViewHolder.getView(R.id.orderman);
        FlexboxLayout flexboxLayout=(FlexboxLayout) baseViewHolder.getView(R.id.flexbox);

        TaskCraftInfo.DataEntity.CraftInfoEntity s=mockTaskCraftV2.depart;
        ArrayList<CraftStruct> list=mockTaskCraftV2.crafts;
        // The title view is hidden, so a row shows only its craft checkboxes.
        textView.setVisibility(View.GONE);
        textView.setTextSize(17);


        List<UnClickCheckBox> sciList= (List<UnClickCheckBox>) flexboxLayout.getTag();
        if(sciList==null) {
            sciList=new ArrayList<>();
            flexboxLayout.setTag(sciList);
        }

        int sciTotalSize=list.size();
        int currentSciSize=sciList.size();
        // Example: a pool of 6 for 4 crafts keeps boxes 0 to 3 visible and hides 4 and 5.
        if(currentSciSize>=sciTotalSize) {
            for(int i=0;i<currentSciSize;i++) {
                sciList.get(i).setVisibility(i<=sciTotalSize-1?View.VISIBLE:View.GONE);
            }
        } else {
            //补齐不够的数量
            for(int i=0;i<currentSciSize;i++) {
                sciList.get(i).setVisibility(View.VISIBLE);
            }
            for(int i=0;i<sciTotalSize-currentSciSize;i++) {
                // No layout params or margins are set here, unlike the other adapters' chips.
                UnClickCheckBox checkBox=new UnClickCheckBox(mContext);
                checkBox.setTextSize(17);
                flexboxLayout.addView(checkBox);
                sciList.add(checkBox);
            }

        }

        //填入数据
        for(int sString1=0;sString1<list.size();sString1++) {
            CraftStruct e=list.get(sString1);
            UnClickCheckBox sci=sciList.get(sString1);
            // setFlags replaces the whole flag set, so a reused box loses an earlier
            // strike-through when its craft is not deleted; anti-aliasing is kept in both cases.
            sci.getPaint().setFlags(e.isDeleted()?Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG:Paint.ANTI_ALIAS_FLAG);
            // A new listener holding this adapter, the craft and the box replaces the previous one
            // on each bind.
            sci.setOnClickListener(new CraftClickListener(this,e,sci));

            sci.setChecked(e.isSelected());
            sci.setTextColor(e.getTextColor());
            sci.setText(e.getString());
        }
    }

    /** The context the rows were created in. */
    public Context getAppContext() {
        return mContext;
    }
}
