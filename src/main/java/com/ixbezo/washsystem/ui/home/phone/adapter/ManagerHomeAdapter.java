/*
 * Binds the manager home screen's mixed list, choosing a binding by each holder's view type. Type
 * 1 loads chart data, type 2 binds a grouped table, type 3 builds a row of selectable text cells
 * from a pick wrapper, and type 9 fills a four-column grid menu. For each type the item is cast to
 * one fixed class, so the list must pair each view type with that class. Other view types are not
 * bound in convert.
 */
package com.ixbezo.washsystem.ui.home.phone.adapter;


import com.ixbezo.washsystem.ui.home.phone.view.listener.ContainerStyle;
import com.ixbezo.washsystem.ui.home.phone.view.listener.MultiTextConfig;

import app.util2.ScreenUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.home.viewdata.HomeBarData;
import com.ixbezo.washsystem.entity.newhome.BossGridMenuData;
import com.ixbezo.washsystem.entity.newhome.NewManagerHomePickWrapper;
import com.ixbezo.washsystem.ui.home.phone.view.MPChartMultilineView;
import com.ixbezo.washsystem.ui.home.phone.view.TablizedMultiTextView;

import java.util.List;

public class ManagerHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The constructor registers no item layouts. Each view type in the list must be mapped to a
     * layout on the adapter before its items are bound.
     */
    public ManagerHomeAdapter(List<MultiItemEntity> data) {
        super(data);


    }


    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The view type, not the item's class, picks the branch. A type with no case is not bound,
        // so its recycled view keeps its old content.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 1:
                HomeBarData barData = (HomeBarData) item;
                MPChartMultilineView chartMultilineView = helper.getView(2131362154);
                // The chart view receives the item's raw json field and does its own parsing in
                // loadChartData.
                chartMultilineView.loadChartData(barData.json);
                break;
            case 2:
                GroupTable table = (GroupTable) item;
                TablizedMultiTextView bossHomeView2 = helper.getView(2131363309);
                // The table is stored as the view's tag before binding. Each rebind then puts a
                // new TableTextClickListener on every text view, replacing the earlier one.
                bossHomeView2.setTag(table);
                bossHomeView2.bindTable(table);
                for (TextView textView : bossHomeView2.getTextViews()) {
                    textView.setOnClickListener(new TableTextClickListener());

                }
                break;
            case 3:
                NewManagerHomePickWrapper wrapper = (NewManagerHomePickWrapper) item;
                TablizedMultiTextView bossHomeView = helper.getView(2131363309);
                bossHomeView.setTag(wrapper);
                MultiTextConfig config = wrapper.getMultiTextConfig();
                ContainerStyle containerStyle = wrapper.getContainerStyle();
                // The column count decides how many cells are shown. For example, column 3 with
                // five text views shows cells 0 to 2 and hides cells 3 and 4. A count of 0, or one
                // larger than the number of text views, skips this whole block, but the listeners
                // below are still attached.
                int count = config.column;
                if (count > 0 && count <= bossHomeView.textViews.size()) {
                    //刷新布局
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) bossHomeView.container.getLayoutParams();
                    // Margins come from the wrapper's ContainerStyle in dp and are converted to
                    // pixels before being applied to the container.
                    containerParams.leftMargin = ScreenUtils.dpToPx(containerStyle.marginLeft);
                    containerParams.topMargin = ScreenUtils.dpToPx(containerStyle.marginTop);
                    containerParams.rightMargin = ScreenUtils.dpToPx(containerStyle.marginRight);
                    containerParams.bottomMargin = ScreenUtils.dpToPx(containerStyle.marginBottom);
                    bossHomeView.container.setLayoutParams(containerParams);

                    for (int i = 0; i < bossHomeView.textViews.size(); i++) {
                        TextView textView = bossHomeView.textViews.get(i);
                        boolean show = i < count;
                        textView.setVisibility(show ? View.VISIBLE : View.GONE);

                        if (show) {
                            int fillColor = wrapper.getSelectedFillColor(i);
                            boolean status = wrapper.getSelectedState(i);
                            int textColor = wrapper.getSelectedTextColor(i);
                            String text = wrapper.getShowText(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                            // The last visible cell gets no right margin, so gaps appear only
                            // between cells. With count 3 and hGap 8, cells 0 and 1 get 8dp and
                            // cell 2 gets 0.
                            params.rightMargin = ScreenUtils.dpToPx(i == count - 1 ? 0 : config.hGap);
                            textView.setLayoutParams(params);
                            //选中
                            int selectColor = 0;
                            if (status) {
                                // A selected cell's text colour of 0 counts as unset and falls
                                // back to a themed colour. Because of this, colour value 0 itself
                                // can never be chosen.
                                selectColor = textColor == 0 ? ThemeValues.getDimenAlt(2131100731) : textColor;
                            }
                            //未选中
                            else {
                                // Unselected cells always take ThemeValues.smallTextSize as their
                                // colour, whatever text colour the wrapper gives.
                                selectColor = ThemeValues.smallTextSize;
                            }

                            textView.setTextColor(selectColor);

                            int backgroundColor = 0;
                            //选中
                            if (status) {
                                // The fill colour follows the same rule as the text colour: 0 on a
                                // selected cell falls back to a themed value, and an unselected
                                // cell uses ThemeValues.toolbarHeight.
                                backgroundColor = fillColor == 0 ? ThemeValues.getDimenAlt(2131100632) : fillColor;
                            }
                            //未选中
                            else {
                                backgroundColor = ThemeValues.toolbarHeight;
                            }
                            //设置背景
                            textView.setBackground(DrawableUtils.createFilledDrawable(backgroundColor));


                            textView.getPaint().setFakeBoldText(true);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            textView.setText(text);
                            // Every visible cell gets weight 1, so the visible cells share the
                            // row's spare width equally.
                            params.weight = 1;
                            textView.setLayoutParams(params);

                            //唯一标识内容
                            textView.setTag(i);
                        }
                        //不显示的清空tag
                        else {
                            textView.setTag(null);
                        }
                    }
                }
                for (TextView textView : bossHomeView.getTextViews()) {
                    // Every text view gets a new listener holding this adapter and the current
                    // wrapper, including the hidden cells and the case where the layout block
                    // above was skipped.
                    textView.setOnClickListener(new PickClickListener(this, wrapper));
                }
                break;
            case 9:
                BossGridMenuData menuData = (BossGridMenuData) item;
                
                RecyclerView recyclerView = helper.getView(2131363113);
                // The cast requires the RecyclerView's parent to be the list item itself, laid out
                // by an outer RecyclerView. It gets 5dp margins on the left, top and right, and
                // none at the bottom.
                LinearLayout parent = (LinearLayout) recyclerView.getParent();
                ((RecyclerView.LayoutParams) parent.getLayoutParams()).setMargins(DeviceInfo2.dpToPx(5), DeviceInfo2.dpToPx(5), DeviceInfo2.dpToPx(5), 0);

                // The grid manager is created only once per view. Recycled holders keep their
                // four-column grid.
                if (recyclerView.getLayoutManager() == null)
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                
                // 设置适配器
                BossGridMenuAdapter adapter = new BossGridMenuAdapter(menuData.menuItems);
                // Each bind builds a new BossGridMenuAdapter over the item's menu entries,
                // replacing the previous adapter.
                recyclerView.setAdapter(adapter);
                break;
        }
    }
}
