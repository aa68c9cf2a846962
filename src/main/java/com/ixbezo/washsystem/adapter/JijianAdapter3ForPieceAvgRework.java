/*
 * Binds a craft row with an all-crafts checkbox and one checkbox per sub-process inside a
 * FlexboxLayout. The checkboxes are kept in a list stored in the layout's tag and reused across
 * binds; the list grows when more are needed and the surplus is hidden. Each click toggles
 * selection on the NewCraftEntity and then calls notifyDataSetChanged, so every row is rebound
 * from the model.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class JijianAdapter3ForPieceAvgRework extends JijianAdapter {
    @Override
    public final void convert(BaseViewHolder helper, NewCraftEntity item) {
        TextView tvCraftTitle = helper.getView(R.id.tv_craft_title);
        FlexboxLayout multiFlexboxLayout = helper.getView(R.id.multiFlexboxLayout);
        UnClickCheckBox chkAllCraft = helper.getView(R.id.chkAllCraft); // 全部复选框
        // The listener is replaced on each bind, so a recycled view always toggles the item it
        // currently shows.
        chkAllCraft.setOnClickListener(v -> {
            item.toggleSelectStata();
            this.notifyDataSetChanged();
        });
        chkAllCraft.setChecked(item.isAllSelected());
        chkAllCraft.setText(R.string.qbgy);
        chkAllCraft.setVisibility(View.VISIBLE);

        String craftTitle = item.craftName;
        List<GxBean> craftBeanList = item.gx;
        tvCraftTitle.setText(craftTitle);
        tvCraftTitle.setTextSize(17);

        // 复用保存在 tag 中的复选框
        ArrayList<UnClickCheckBox> tags = (ArrayList<UnClickCheckBox>) multiFlexboxLayout.getTag();
        if (tags == null) {
            tags = new ArrayList<>();
            multiFlexboxLayout.setTag(tags);
        }
        int length = craftBeanList.size();
        int tagsSize =tags.size();
        // 确保tags集合有足够的元素
        if (tagsSize >= length) {
            // 更新现有元素的Visibility
            for (int i = 0; i < tagsSize; i++) {
                tags.get(i).setVisibility(i <= length - 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            // 显示现有元素，再添加不足的元素
            for (int i = 0; i < tagsSize; i++) {
                tags.get(i).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < length - tagsSize; i++) {
                UnClickCheckBox chk = new UnClickCheckBox(mContext);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = DeviceInfo2.dpToPx(3.0F);
                lp.topMargin = DeviceInfo2.dpToPx(3.0F);
                lp.leftMargin = DeviceInfo2.dpToPx(5.0F);
                lp.rightMargin = DeviceInfo2.dpToPx(5.0F);
                chk.setLayoutParams(lp);
                chk.setTextSize(17);
                multiFlexboxLayout.addView(chk);
                // Each new box is added to both the layout and tags at the same time. This keeps
                // them in step, so tags index i always serves sub-process i in the loop below.
                tags.add(chk);
            }
        }

        for (int i = 0; i < craftBeanList.size(); i++) {
            GxBean item2 = craftBeanList.get(i);
            UnClickCheckBox chk = tags.get(i);
            chk.setText(item2.getString());
            chk.setTextColor(AppUpdater.getContext().getResources().getColor(!item2.isSelected() ? R.color.gray_darker : R.color.newred));
            chk.setOnClickListener(view -> {

                boolean tempCkbStat;
                // toggleSubGxSelect returns the new checked state for this box. On click the color
                // uses newredDeep while the bind uses newred, and the notifyDataSetChanged that
                // follows rebinds the row with the bind colors.
                tempCkbStat = item.toggleSubGxSelect(item2);
                int tempColor = AppUpdater.getContext().getResources().getColor(!item2.isSelected() ? R.color.gray_darker : R.color.newredDeep);

                chk.setTextColor(tempColor);
                chk.setText(item2.getString());
                chk.setChecked(tempCkbStat);
                JijianAdapter3ForPieceAvgRework.this.notifyDataSetChanged();
            });
            // The checked state is set on every bind, so a reused box reflects item2 and not the
            // item it showed before.
            chk.setChecked(item2.isSelected());
        }

    }

    public JijianAdapter3ForPieceAvgRework() {
        super(null);
    }

    public JijianAdapter3ForPieceAvgRework(List<NewCraftEntity> data) {
        super(data);
    }

}
