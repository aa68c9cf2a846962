/*
 * Renders DeptManagerWaitFinishItem rows as table lines of six text cells, of which only the first
 * three get text, and also builds a matching bold header for the HeaderIndependent contract.
 * initHeaderPart inflates the header layout into a FrameLayout, and setHeaderPart then fills it
 * through a view holder cached on first use, so initHeaderPart has to run first. Header and rows
 * both take column widths from the same weight array, 4,2,2,0,0,0, which keeps header cells lined
 * up with row cells. Rows also get a bordered white background and a 15sp text size from
 * tablizeViews.
 */
package com.ixbezo.washsystem.ui.home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.CommonToast;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.ViewUtil;

import java.util.List;

public class DeptCraftListAdapter extends BaseQuickAdapter<DeptManagerWaitFinishItem, BaseViewHolder> implements HeaderIndependent {
    private String headerText;
    /**
     * Created on the first setHeaderPart call and reused afterwards; a later call with a different
     * flRoot still reads views from the first container.
     */
    private BaseViewHolder headerViewHolder;

    public DeptCraftListAdapter(List<DeptManagerWaitFinishItem> data) {
        super(R.layout.item_cash_wrap_simply_min23, data);

    }
    /**
     * 初始化表头一级
     *
     * @param flRoot 父容器
     */
    @Override
    public void initHeaderPart(FrameLayout flRoot) {
        // A null container makes the call a no-op.
        if (flRoot == null) {
            return;
        }

        // Passing flRoot as the root attaches the inflated header directly as its child.
        LayoutInflater.from(flRoot.getContext()).inflate(R.layout.item_cash_super_simply_min30, flRoot);

    }


    private int[] getLevel1Weight(){

        return new int[]{4,4,0,0,0,0};
    }
    private int[] getLevel2Weight(){

        // The first column gets twice the weight of each of the next two, so it takes 4 of 8
        // shares, half the spare width; the last three get weight 0.
        return new int[]{4,2,2,0,0,0};
    }

    //表头一级,渲染数据
    @Override
    public void setHeaderPart(Tablizable t, FrameLayout flRoot ) {
        if(headerViewHolder==null){
            headerViewHolder = new BaseViewHolder(flRoot);
        }



        TextView tv1 = headerViewHolder.getView(R.id.tv1);
        TextView tv2 = headerViewHolder.getView(R.id.tv2);
        TextView tv3 =  headerViewHolder.getView(R.id.tv3);
        TextView tv4 =  headerViewHolder.getView(R.id.tv4);
        TextView tv5 =  headerViewHolder.getView(R.id.tv5);
        TextView tv6 =  headerViewHolder.getView(R.id.tv6);



        // Only the first two header cells are set to 13sp; tv3 keeps the size from the layout.
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv1.setGravity( Gravity.CENTER);
        tv2.setGravity( Gravity.CENTER);
        tv3.setGravity( Gravity.CENTER);
        // Fake bold thickens the strokes through the Paint instead of switching to a bold
        // typeface.
        tv1.getPaint().setFakeBoldText(true);
        tv2.getPaint().setFakeBoldText(true);
        tv3.getPaint().setFakeBoldText(true);

        // Header titles come from static getters on the item class.
        tv1.setText(DeptManagerWaitFinishItem.getColumnHeader1());
        tv2.setText(DeptManagerWaitFinishItem.getColumnHeader2());
        tv3.setText(DeptManagerWaitFinishItem.getColumnHeader3());


        //表格化
        ViewUtil.setWeight(new View[]{tv1,tv2,tv3,tv4,tv5,tv6},getLevel2Weight());
        // Only the three text columns get the bordered background; tv4 to tv6 keep the layout's
        // default.
        tv1.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
        tv2.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
        tv3.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
    }

    public void setHeaderText(String headerText){
        this.headerText = headerText;
    }
    /**
     * Gives views[i] the weight weights[i] and makes each view visible. weights must be at least
     * as long as views, or the loop throws ArrayIndexOutOfBoundsException. The cast assumes each
     * view sits in a LinearLayout.
     */
    public void setWeight(View[] views,int[] weights){

        int num = views.length;
        for(int i=0;i<num;i++){
            View view = views[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
            // A view with no layout params yet is made visible, but its weight is skipped.
            if(params!=null) {
                params.weight = weight;
                // Setting the params again requests a new layout, so the changed weight takes
                // effect.
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Shows the text as a toast with duration argument 0 and also logs it at warning level.
     */
    public void showMessage(String msg) {
        CommonToast.showToast(mContext, msg, 0);
        Logger.w("showMessage", msg);
    }
    // columns with zero weight keep their background and text size
    public void tablizeViews(View[] views,int[] weightArray,int mainColor,int borderColor){
        int num = views.length;
        for(int i =0;i<num;i++){
            View view = views[i];
            if(weightArray[i] ==0) continue;
            // mainColor and borderColor are colour resource ids, resolved here through
            // ContextKeeper's context; dip2px(0) yields 0.
            GradientDrawable gradientDrawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(mainColor),1, DeviceUtil.dip2px(0),ContextKeeper.getContext().getResources().getColor(borderColor));
            view.setBackground(gradientDrawable);
            // Only TextViews get the 15sp size from getDefaultTextSize; other view types just get
            // the background.
            if(view instanceof TextView){
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP,getDefaultTextSize());
            }
        }
    }
    /**
     * Each bind sets gravity, weight and bold state explicitly, because a recycled holder still
     * carries the last row's styling.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, DeptManagerWaitFinishItem pick) {


        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 =  helper.getView(R.id.tv3);
        TextView tv4 =  helper.getView(R.id.tv4);
        TextView tv5 =  helper.getView(R.id.tv5);
        TextView tv6 =  helper.getView(R.id.tv6);


        helper.getView(R.id.vLine);



        tv1.setGravity( Gravity.CENTER);
        tv2.setGravity( Gravity.CENTER);
        tv3.setGravity( Gravity.CENTER);

        tv1.getPaint().setFakeBoldText(false);
        tv2.getPaint().setFakeBoldText(false);
        tv3.getPaint().setFakeBoldText(false);


        tv1.setText(pick.getColumn1());
        tv2.setText(pick.getColumn2());
        tv3.setText(pick.getColumn3());

        //表格化
        tablizeViews(new View[]{tv1,tv2,tv3,tv4,tv5,tv6},getLevel2Weight(), R.color.white, R.color.bg_cash);
        // Uses the same weights as tablizeViews, so the three zero-weight cells are made visible
        // but skipped for background styling.
        setWeight(new View[]{tv1,tv2,tv3,tv4,tv5,tv6},getLevel2Weight());
    }


    /**
     * Row text size in sp; the header uses 13sp instead.
     */
    private float getDefaultTextSize() {
        return 15;
    }
}
