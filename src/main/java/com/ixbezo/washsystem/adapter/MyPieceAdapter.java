/*
 * Binds a multi-type list of Tablizable rows and draws a separate header in a FrameLayout through
 * HeaderIndependent. Convert fills only type 2 rows: two text columns with filled backgrounds, the
 * last two hidden, and for MyPieceModel rows equal weights on the first two. Types 1 and 3 are
 * registered but left as inflated. initHeaderPart inflates the header once, and setHeaderPart
 * fills it through the holder cached in headerHolder. GridSpanHelper is attached when the adapter
 * joins a RecyclerView and is applied again as each holder attaches.
 */
package com.ixbezo.washsystem.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUpdater;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.RepairQuery.MyPieceModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class MyPieceAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    public BaseViewHolder headerHolder;

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item1) {
        Tablizable item = (Tablizable) item1;
        int viewType = helper.getItemViewType();

        int bgColor = AppUpdater.getContext().getResources().getColor(viewType == 3 ? 2131100685 : 2131100672);

        // Only type 2 has a case, so rows of types 1 and 3 get no binding from this method.
        switch (viewType) {
            case 2:
                // Inside case 2 the type 3 test is always false, so bgColor2 always resolves the
                // second color resource.
                int bgColor2 = AppUpdater.getContext().getResources().getColor(
                        viewType == 3 ? 2131100685 : 2131100672);
                
                helper.setText(2131363394,item.getColumn1());
                helper.setText(2131363397,item.getColumn2());
                
                TextView column1 = helper.getView(2131363394);
                column1.setMinHeight(DeviceInfo2.dpToPx(40));
                column1.setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor2));

                helper.getView(2131363397).setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor2));

                column1.setVisibility(View.VISIBLE);
                android.support.v4.media.session.c_2.g(helper, 2131363397, View.VISIBLE, 2131363401, View.GONE);
                helper.getView(2131363402).setVisibility(View.GONE);

                LinearLayout container = helper.getView(2131362698);
                LinearLayout oldLayout = helper.getView(2131362737);

                if (item instanceof MyPieceModel) {
                    MyPieceModel pieceModel = (MyPieceModel) item;
                    
                    oldLayout.setVisibility(View.GONE);
                    
                    // 设置权重分配
                    View[] views = {helper.getView(2131363394), helper.getView(2131363397), helper.getView(2131363401), helper.getView(2131363402)};
                    // Weights 1,1,0,0 split the spare width evenly between the first two columns;
                    // the loop makes the last two VISIBLE again, undoing the earlier GONE, but
                    // with weight 0 they take no spare width.
                    int[] weights = {1, 1, 0, 0};

                    
                    for (int i = 0; i < views.length; i++) {
                        View view = views[i];
                        int weight = weights[i];
                        view.setVisibility(View.VISIBLE);
                        
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // Params can be null before the view has a parent; the weight is then
                        // skipped for that view.
                        if (params != null) {
                            params.weight = weight;
                            view.setLayoutParams(params);
                        }
                    }
                } else {
                    // Non-MyPieceModel rows keep the earlier visibility: the first two columns
                    // shown and the last two hidden.
                    oldLayout.setVisibility(View.GONE);
                }
                
                break;
        }
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs on every attach because holders are reused for other positions.
        GridSpanHelper.applyFullSpan(holder, this);
    }

    public MyPieceAdapter() {
        // Null data starts the list empty; each item added later must report type 1, 2 or 3 to
        // match a registered layout.
        super(null);
        addItemType(2, 2131558649);
        // Types 3 and 1 share one layout.
        addItemType(3, 2131558648);
        addItemType(1, 2131558648);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout frame_header) {

        // Without a header container, both header methods return without doing anything.
        if(frame_header==null)
            return;
        int viewType = item.getItemType();
        // Type 3 header items take the first color resource; any other type takes the second.
        int bgColor = AppUpdater.getContext().getResources().getColor(viewType == 3 ? 2131100685 : 2131100672);
        // 1. 确保headerHolder已初始化
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(frame_header); // frame_header为FrameLayout容器
        }

        // 2. 直接操作已初始化的headerHolder
        BaseViewHolder helper = headerHolder;

        TextView column1 = helper.getView(2131363394);
        // Header text is left-aligned and vertically centred; only the first column keeps content.
        column1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        
        helper.setText(2131363394, item.getColumn1());
        androidx.appcompat.graphics.drawable.a_2.j(bgColor, helper.getView(2131363394), helper, 2131363397, View.GONE);
        
        // 隐藏其余列
        android.support.v4.media.session.c_2.g(helper, 2131363401, View.GONE, 2131363402, View.GONE);
    }

    @Override
    public final void initHeaderPart(FrameLayout frame_header) {
        if(frame_header==null)
            return;
        // Must run before setHeaderPart so the column views looked up there exist in the frame.
        HeaderInflater.inflate(frame_header, 2131558717, frame_header);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // GridSpanHelper is attached after the base adapter's own setup.
        GridSpanHelper.attach(recyclerView, this);
    }
}
