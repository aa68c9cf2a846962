/*
 * Grid adapter for wash tasks in the multi-craft dialog that styles each cell from the task's
 * selected flag. Selected tasks are drawn fake-bold in ThemeValues.paddingSmall, and the others in
 * ThemeValues.paddingLarge.
 */
package craft.dialog;

import app.util3.ThemeValues;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.MockTaskCraft;

import java.util.List;

public final class MultiCraftAdapter extends BaseSearchableRawObjectListAdapterExt<MockTaskCraft>{
    @Override
    public void bindText(int position, MockTaskCraft data, TextView vview, BaseViewHolder helper) {
        vview.getPaint().setFakeBoldText(data.isSelected());

        vview.setText(data.getString());
        // setTextSize with a single argument uses scaled pixels, so 17 follows the user's font
        // scale.
        vview.setTextSize(17);
        vview.setTextColor(data.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        vview.setBackgroundResource(R.drawable.bg_zhongyaocaozuo_gradle);
    }

    public MultiCraftAdapter(List<MockTaskCraft> crafts) {
        super(crafts);
    }
}
