/*
 * Binds a list of selectable items into rows inflated from one layout, each row holding up to six
 * text cells, a divider and a frame. onCreateViewHolder inflates the layout chosen at
 * construction. onBindViewHolder looks up the cells by id, applies the isShowLine and
 * isShowOneItem switches, then calls the abstract onBindView followed by the overload that also
 * receives the row's root view. Subclasses supply the content through those hooks; the other
 * overridable methods return defaults here.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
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
import java.util.List;

@Deprecated
public abstract class BaseRawObjectListAdapterNew<T extends BaseSeletable> extends RecyclerView.Adapter<BaseViewHolder> {

    Context _context;
    private List<T> list = new ArrayList<>();
    /**
     * Both arrays are filled by calling overridable methods while this base class is being
     * constructed, so an override runs before its subclass's own fields are initialized and must
     * not rely on them.
     */
    int[] ints = tableTitleColumn();
    int resId;
    String[] intstring = tableTitleColumn1();
    View inflate = null;

    public List<T> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public BaseRawObjectListAdapterNew(List<T> list) {
        // keeps a copy of the given items
        this.list.addAll(list);
        this.resId = R.layout.item_cash;
    }

    /**
     * Unlike the other constructor, this keeps the caller's list itself, so later changes to that
     * list show through getData and getItemCount; the list must not be null, since getItemCount
     * calls size on it.
     */
    public BaseRawObjectListAdapterNew(int resId, List<T> list) {
        this.list = list;
        this.resId = resId;
    }

    public void onBindFramelayotu(T entity, FrameLayout fl, View vLine, LinearLayout llTop) {

    }

    public int[] tableTitleColumn() {
        return null;
    }

    public String[] tableTitleColumn1() {
        return new String[]{};
    }

    public boolean isShowLine() {
        return false;
    }

    public boolean isShowOneItem() {
        return false;
    }

    public void onBindViewAfter(T entity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View vLine, View fl) {

    }

    public void onInitTitle
            (TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View vLine, View fl) {

    }

    public void onBindView(T entity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View vLine, View view) {

    }

    public abstract void onBindView(T entity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View vLine);




    /**
     * Gives view[i] the layout weight ints[i]. ints must be at least as long as view, and each
     * view's params must be LinearLayout params, or the index or the cast throws; views without
     * layout params are skipped. For example, {tv1, tv2} with {1, 3} share the row's spare space 1
     * to 3.
     */
    public void setWeight(View view[], int[] ints) {
        for (int i = 0; i < view.length; i++) {
            View view1 = view[i];
            int anInt = ints[i];
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view1.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = anInt;
                view1.setLayoutParams(layoutParams);
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T entity = list.get(position);
        UnClickCheckBox ucb = holder.getView(R.id.ucb);
        TextView tv1 = holder.getView(R.id.tv1);
        TextView tv2 = holder.getView(R.id.tv2);
        TextView tv3 = holder.getView(R.id.tv3);
        TextView tv4 = holder.getView(R.id.tv4);
        TextView tv5 = holder.getView(R.id.tv5);
        TextView tv6 = holder.getView(R.id.tv6);
        FrameLayout fl = holder.getView(R.id.fl);
        LinearLayout llTop = holder.getView(R.id.llTop);
        View vLine = holder.getView(R.id.vLine);

        // This only ever shows the divider; whether it starts hidden is set by the layout.
        if (isShowLine()) {
            vLine.setVisibility(View.VISIBLE);
        }
        // Leaves only tv1 showing, for single-value rows.
        if (isShowOneItem()) {
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);

        }
        // Both hooks run for every row, the abstract one first, so the root-view overload can
        // build on what it set.
        onBindView(entity, tv1, tv2, tv3, tv4, tv5, tv6, vLine);
        onBindView(entity, tv1, tv2, tv3, tv4, tv5, tv6, vLine, holder.getConvertView());

    }




    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's own layout_ attributes apply.
        View view = inflater.inflate(resId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    public boolean isTableLize() {
        return false;
    }
}
