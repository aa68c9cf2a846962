/*
 * Binds a flat RecyclerView list of Tablizable rows in three shapes: type 2 main rows with two
 * text columns, a picture and an expand/collapse arrow; type 4 sub rows that show two centered
 * cells; and type 5 rows that are either summary rows or summary headers filling four cells. Types
 * 4 and 5 share one six-cell layout, so each bind decides which cells show and how they are
 * weighted. A separate header held in a FrameLayout is inflated by initHeaderPart and then filled
 * by setHeaderPart, whose style depends on the public headerMode field. Click listeners receive
 * the adapter and reach its context and data through the static accessors.
 */
package com.ixbezo.washsystem.ui.Velnedor.adapter;

import app.core.AppUpdater;

import header.HeaderInflater;

import app.imageupload.ColorResolver;

import app.util2.AppUtils;

import app.util3.DrawableUtils;

import app.util3.ThemeValues;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.selection.GridSpanHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSumHeaderItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSumListItem;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import velnedor.ExpandToggleOperatorClickListener;
import velnedor.PicturePreviewOperatorClickListener;

import java.util.Arrays;
import java.util.List;

public class EmbeliishOperatorMultiItemAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /**
     * Wraps the header container on the first setHeaderPart call and is reused afterwards, so
     * later calls keep writing into that first container even if a different one is passed.
     */
    public BaseViewHolder headerHolder;
    /**
     * Header style switch read by setHeaderPart: 2 gives centered 18sp text in tv1, and any other
     * value, including the default -1, gives left-aligned 15sp text.
     */
    public int headerMode = -1;

    public EmbeliishOperatorMultiItemAdapter() {
        // Starts with no data; rows are added later through the base adapter, and each row's item
        // type picks its layout from the registrations below.
        super(null);

        addItemType(2, R.layout.item_logo_emblishtextnopicgreybg);

        // Types 4 and 5 inflate the same six-cell layout, and convert decides per type which cells
        // are visible.
        addItemType(4, R.layout.velnedor_operator_son_list_item);
        addItemType(5, R.layout.velnedor_operator_son_list_item);
    }

    // 供外部监听器读取上下文
    public static Context contextOf(EmbeliishOperatorMultiItemAdapter adapter) {
        return adapter.mContext;
    }

    // 供外部监听器读取数据集
    public static List dataOf(EmbeliishOperatorMultiItemAdapter adapter) {
        // Returns the backing list field itself, so changes made through it need a notify call
        // before they show on screen.
        return adapter.mData;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        // Every row must implement Tablizable; any other object fails this cast before the switch
        // runs.
        Tablizable item = (Tablizable) o;
        int position = helper.getLayoutPosition();
        // The view type, not the item's class, selects the branch; inside type 5 the item's class
        // then chooses between summary row and summary header.
        int itemType = helper.getItemViewType();
        AppUpdater.getContext().getResources().getColor(R.color.header_color_operator);
        switch (itemType) {

            case 2:
                // 1. 初始化
                VelnedorManagerMainlistItem itemNomal = (VelnedorManagerMainlistItem) item;
                // The resolved row color is handed to ColorResolver.resolveChild below; the inner
                // call starts from mainview and its result feeds the outer call, whose return
                // value is used as the tv1 TextView.
                int tvColor = ColorResolver.resolveColor(R.color.dtql_row_main);
                // 数据集
                if (itemNomal != null) {
                    // 2. 绑定文本
                    helper.setText(R.id.tv1, itemNomal.getColumn1Operator());
                    helper.setText(R.id.tv2, itemNomal.getColumn2Operator());

                    // 3. 设置颜色、字体
                    ((TextView) ColorResolver.resolveChild(tvColor, ColorResolver.resolveChild(tvColor, helper.getView(R.id.mainview), helper, 2131362749), helper, R.id.tv1))
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    ((TextView) helper.getView(R.id.tv2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    int layoutmoderColor = ThemeValues.smallTextSize;
                    helper.setTextColor(R.id.tv1, layoutmoderColor);
                    helper.setTextColor(R.id.tv2, layoutmoderColor);
                    // 4. 绑定图片
                    ImageView dpphoto = helper.getView(R.id.dpphoto);
                    String photoUrl = itemNomal.getFirstPic();
                    // With a URL the picture view ends visible after the load call starts; with a
                    // null or empty URL it becomes INVISIBLE rather than GONE, so the row keeps
                    // the picture's space.
                    if (!TextUtils.isEmpty(photoUrl)) {
                        dpphoto.setVisibility(View.GONE);
                        AppUtils.loadImageWithFallback(mContext, photoUrl, dpphoto);
                        dpphoto.setVisibility(View.VISIBLE);
                    } else {
                        dpphoto.setVisibility(View.INVISIBLE);
                    }
                    // 5. 绑定点击事件
                    dpphoto.setOnClickListener(new PicturePreviewOperatorClickListener(this, itemNomal));

                    // 6. 绑定展开/收起图标
                    ImageView expandCollapseIcon = helper.getView(R.id.iv_expand_collapse);
                    // The arrow reflects isExpanded at bind time, so after a toggle the row has to
                    // be bound again for the icon to change.
                    expandCollapseIcon.setImageResource(
                            itemNomal.isExpanded() ? R.drawable.arrow_dedf2dc : R.drawable.arrow_dedf5lf
                    );
                    // The toggle listener gets the adapter and the row item, which is passed in
                    // two argument positions.
                    expandCollapseIcon.setOnClickListener(new ExpandToggleOperatorClickListener(this, itemNomal, itemNomal));
                }
                break;

            case 4: {
                // Sub rows show only tv1 and tv2: tv1 takes the operator column and tv2 the plain
                // second column.
                VelnedorManagerSonListItem son = (VelnedorManagerSonListItem) item;
                // 隐藏后三列
                final TextView tvc1 = helper.getView(R.id.tv1);
                TextView tvc2 = helper.getView(R.id.tv2);
                TextView tvc3 = helper.getView(R.id.tv3);
                TextView tvc4 = helper.getView(R.id.tv4);
                tvc4.setVisibility(View.GONE);
                TextView tvc5 = helper.getView(R.id.tv5);
                tvc5.setVisibility(View.GONE);
                TextView tvc6 = helper.getView(R.id.tv6);
                tvc6.setVisibility(View.GONE);
                // 配置文本和样式

                tvc1.setText(son.getColumn1Operator());
                tvc2.setText(son.getColumn2());

                tvc1.setGravity(Gravity.CENTER);
                tvc2.setGravity(Gravity.CENTER);
                tvc1.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.dtql_row_secondary));
                tvc2.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.dtql_row_secondary));

                // A null tv1 background marks the first bind of this holder; recycled holders keep
                // the drawables set here, so they are created once per holder and not on every
                // bind.
                if(tvc1.getBackground() == null){
                    tvc1.setBackground(DrawableUtils.createDefaultDrawable());
                    tvc2.setBackground(DrawableUtils.createDefaultDrawable());
                }

                setWeights( new View[]{tvc1, tvc2, tvc3},new int[]{
                  });
                // setWeights makes every view it receives visible, tv3 included, so visibility is
                // set again after the call to leave only tv1 and tv2 showing.
                tvc1.setVisibility(View.VISIBLE);
                tvc2.setVisibility(View.VISIBLE);
                tvc3.setVisibility(View.GONE);
                tvc4.setVisibility(View.GONE);
                tvc5.setVisibility(View.GONE);
                tvc6.setVisibility(View.GONE);

                // These lookups return the same views as tvc1 to tvc3; they get 14sp, one step
                // below the 15sp used by summary cells.
                TextView t1 = helper.getView(R.id.tv1);
                t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                TextView t2 = helper.getView(R.id.tv2);
                t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                TextView t3 = helper.getView(R.id.tv3);
                t3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            }

            case 5:
                // 根据实际类型处理不同数据
                if (item instanceof VelnedorManagerSumListItem) {
                    // 显示前四列
                    final TextView tvc1 = helper.getView(R.id.tv1);
                    TextView tvc2 = helper.getView(R.id.tv2);
                    TextView tvc3 = helper.getView(R.id.tv3);
                    TextView tvc4 = helper.getView(R.id.tv4);
                    TextView tvc5 = helper.getView(R.id.tv5);
                    TextView tvc6 = helper.getView(R.id.tv6);
                    // 配置文本和样式
                    List<TextView> textViews = Arrays.asList(
                            tvc1,
                            tvc2,
                            tvc3,
                            tvc4
                    );

                    List<String> cellData = Arrays.asList(
                            item.getColumn1(),
                            item.getColumn2(),
                            item.getColumn3(),
                            item.getColumn4()
                    );

                    // Text, centering, secondary row color and 15sp size are set on every bind, so
                    // a recycled holder never shows the previous row's values.
                    for (int i = 0; i < textViews.size(); i++) {
                        TextView tv = textViews.get(i);
                        tv.setText(cellData.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.dtql_row_secondary));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    // As in type 4, backgrounds are created only on a holder's first bind; with
                    // four cells the last index is 3, so tv4 gets the filled drawable and tv1 to
                    // tv3 the default one.
                    if(textViews.get(0).getBackground() == null) {
                        for (int i = 0; i < textViews.size(); i++) {
                            TextView tv = textViews.get(i);
                            // 为最后一个TextView设置背景
                            if (i == textViews.size() - 1) {
                                tv.setBackground(
                                        DrawableUtils.createFilledDrawable(
                                                ThemeValues.shadowSize
                                        )
                                );
                            } else {
                                tv.setBackground(DrawableUtils.createDefaultDrawable());
                            }

                        }
                    }

                    // setWeights also makes all six cells visible, so tv5 and tv6 end up shown for
                    // summary rows.
                    setWeights( new View[]{tvc1, tvc2, tvc3, tvc4, tvc5, tvc6},new int[]{
                    });
                } else if (item instanceof VelnedorManagerSumHeaderItem) {
                    // 汇总表头：同汇总行，文字加粗
                    final TextView tvc1 = helper.getView(R.id.tv1);
                    TextView tvc2 = helper.getView(R.id.tv2);
                    TextView tvc3 = helper.getView(R.id.tv3);
                    TextView tvc4 = helper.getView(R.id.tv4);
                    TextView tvc5 = helper.getView(R.id.tv5);
                    TextView tvc6 = helper.getView(R.id.tv6);
                    // 配置文本和样式
                    List<TextView> textViews = Arrays.asList(
                            tvc1,
                            tvc2,
                            tvc3,
                            tvc4
                    );

                    List<String> cellData = Arrays.asList(
                            item.getColumn1(),
                            item.getColumn2(),
                            item.getColumn3(),
                            item.getColumn4()
                    );

                    for (int i = 0; i < textViews.size(); i++) {
                        TextView tv = textViews.get(i);
                        tv.setText(cellData.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.dtql_row_secondary));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        // Bold is applied through the paint's fake-bold flag rather than through a
                        // typeface.
                        tv.getPaint().setFakeBoldText(true);
                    }
                    if(textViews.get(0).getBackground() == null) {
                        for (int i = 0; i < textViews.size(); i++) {
                            TextView tv = textViews.get(i);
                            // 为最后一个TextView设置背景
                            if (i == textViews.size() - 1) {
                                tv.setBackground(
                                        DrawableUtils.createFilledDrawable(
                                                ThemeValues.shadowSize
                                        )
                                );
                            } else {
                                tv.setBackground(DrawableUtils.createDefaultDrawable());
                            }

                        }
                    }

                    setWeights( new View[]{tvc1, tvc2, tvc3, tvc4, tvc5, tvc6},new int[]{
                    });
                }
                // A type 5 item of neither class binds nothing and leaves the holder as it was
                // last bound.
                break;
        }
    }
    /**
     * Makes each given view visible and, when its layout params exist, sets their weight from the
     * same index of weights; the params are cast to LinearLayout.LayoutParams, so the views must
     * sit directly in a LinearLayout.
     */
    public final void setWeights( View[] views ,int[] weights) {
        // 遍历设置权重
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                // Setting the params again makes the view request a new layout, so the changed
                // weight takes effect.
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    public final void initHeaderPart(FrameLayout headerContainer){
        // A null container is ignored; otherwise the header layout is inflated with the container
        // passed both as target and as parent.
        if (headerContainer == null) {
            return;
        }

        HeaderInflater.inflate(
                headerContainer,
                2131558717,
                headerContainer
        );
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span handling goes to GridSpanHelper twice: once here when the adapter is attached, and
        // again for each holder in onViewAttachedToWindow.
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    /**
     * 配置独立的主头部内容
     *
     * @param data            头部数据
     * @param headerContainer 主头部容器
     */

    @Override
    public final void setHeaderPart(Tablizable data, FrameLayout headerContainer) {

        // 1. 基础参数校验
        if (headerContainer == null) {
            // Only the container is checked; data must be non-null, because its item type is read
            // next.
            return;
        }

        int itemType = data.getItemType();
        // Item type 3 selects the item4sonsum color and any other type the operator header color;
        // getColor returns the resolved color value that is handed on below.
        int dp50colorResId = AppUpdater.getContext().getResources().getColor((itemType == 3) ?
                R.color.item4sonsum : R.color.header_color_operator);

        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(headerContainer);

        }
        BaseViewHolder holderLocal = headerHolder;
        TextView headerTextView1 = (TextView) holderLocal.getView(R.id.tv1);

        // Both branches set the same tv1 text and differ only in gravity and text size.
        if(headerMode == 2){
            headerTextView1.setGravity(Gravity.CENTER);
            holderLocal.setText(R.id.tv1, data.getColumn1());
            headerTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }else{
            headerTextView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holderLocal.setText(R.id.tv1, data.getColumn1());
            headerTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        androidx.appcompat.graphics.drawable.a_2.j(dp50colorResId, holderLocal.getView(R.id.tv1), holderLocal, R.id.tv2, 8);
        android.support.v4.media.session.c_2.g(holderLocal, R.id.tv3, 8, R.id.tv4, 8);
    }
}
