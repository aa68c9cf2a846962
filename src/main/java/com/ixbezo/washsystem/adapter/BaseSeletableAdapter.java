/*
 * RecyclerView adapter that shows a list of BaseSeletable items with one row layout per item.
 * onCreateViewHolder inflates that layout into a BaseViewHolder. onBindViewHolder sets the row's
 * checkbox from the item's selection state and passes six text views to the subclass's
 * bindSubViews to fill. The item count always follows the list given to the constructor.
 */
package com.ixbezo.washsystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

@Deprecated
public abstract class BaseSeletableAdapter<T extends BaseSeletable> extends RecyclerView.Adapter {
    /**
     * Layout resource inflated for every row, whatever the view type.
     */
    public final int layoutId;
    /**
     * The caller's list reference is stored directly, so the caller's later changes to that list
     * show up after a notify call.
     */
    public final ArrayList<T> items;

    @Override
    public final int getItemCount(){
        return items.size();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because onCreateViewHolder only ever creates BaseViewHolder instances.
        BaseViewHolder holder2 = (BaseViewHolder) holder;
        T data = items.get(position);
        UnClickCheckBox checkBox = holder2.getView(R.id.cb_select);
        // Set on every bind, because recycled rows would otherwise keep the checkbox state of the
        // item they showed before.
        checkBox.setChecked(data.isSelected());
        TextView grayTop = holder2.getView(R.id.tv_gray_top);
        TextView grayBottom = holder2.getView(R.id.tv_gray_bottom);
        TextView rightTop = holder2.getView(R.id.tv_right_top);
        TextView rightCenter = holder2.getView(R.id.tv_right_center);
        TextView rightBottom = holder2.getView(R.id.tv_right_bottom);
        TextView leftTop = holder2.getView(R.id.tv_left_top);
        FrameLayout frameLayout = holder2.getView(R.id.fl_linear);
        LinearLayout contentLayout = holder2.getView(R.id.ll_layout);
        holder2.getView(R.id.cardView);
        // The subclass receives the item and only these six text views, and decides their content.
        bindSubViews(data, grayTop, grayBottom, rightTop, rightCenter, rightBottom, leftTop);

        View item = holder2.getConvertView();

    }

    public  BaseSeletableAdapter(int layoutId, ArrayList<T> items) {
        new ArrayList<>();
        // Item count and binding read this reference, so it must not be null.
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public final @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without attaching, and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        RecyclerView.ViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    public abstract void bindSubViews(T item, TextView tvGrayTop, TextView tvGrayBottom, TextView tvRightTop, TextView tvRightCenter, TextView tvRightBottom, TextView tvLeftTop);


}
