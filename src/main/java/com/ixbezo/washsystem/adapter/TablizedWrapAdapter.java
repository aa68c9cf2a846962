/*
 * Base for table-like list adapters whose rows share one layout of up to six text columns, plus an
 * extra area and an empty area. getTitles supplies the header labels. The constructor inflates the
 * row layout again as a header, fills one column per label and hides the rest, then adds it to the
 * given container or, if there is none, to the list's own header. Each row is bound in a fixed
 * order: column text from bindTextColumns, then styling limited by the label count, then
 * bindMoreTextColumns and bindExtraLayout. Subclasses fill the data while the base sets
 * backgrounds and text sizes.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;

import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import selectable.SelectableItem;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import java.util.ArrayList;

/**
 * 自动完成表格静配置的带头部和多文字框的列表适配器
 */
@Deprecated
public abstract class TablizedWrapAdapter<T>  extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Set from getTitles during construction, before the subclass's own fields are initialised, so
     * an override must not depend on subclass state. With the default empty array the header is
     * still built, but all its columns are hidden.
     */
    public final String[] labels = getTitles();
    public final Activity activity;
    /**
     * Stays null when getTitles returns null; otherwise it holds the header row built by the
     * constructor.
     */
    public View headerView = null;

    /**
     * Called once, after the header columns have their labels and default style, so that
     * subclasses can restyle the first four; it does nothing by default.
     */
    public void styleHeaderViews(TextView textCol1, TextView textCol2, TextView textCol3, TextView textCol4) {

    }

    /**
     * 子类重写此方法，绑定数据。
     * 父类负责各栏的背景和字号。
     * @param item 列表项
     * @param textCol1 文本栏1
     * @param textCol2 文本栏2
     * @param textCol3 文本栏3
     * @param textCol4 文本栏4
     */
    public void bindTextColumns(T item, TextView textCol1,TextView textCol2, TextView textCol3, TextView textCol4){
    }
    public void bindMoreTextColumns(T item, TextView textCol1, TextView textCol2, TextView textCol3, TextView textCol4, TextView textCol5){
        //子类重写，绑定更多文本栏
    }
    /**
     * Called last in each bind with the row's extra and empty layouts; it does nothing by default.
     */
    public void bindExtraLayout(T item, FrameLayout extraLayout, LinearLayout emptyLayout){
    }

    /**
     * Pairs views[i] with weights[i] and makes each view visible. weights needs at least as many
     * entries as views or the loop throws ArrayIndexOutOfBoundsException, params that are not
     * LinearLayout params throw ClassCastException, and a view with no params keeps its current
     * layout.
     */
    public final void setColumnWeights(View[] views, int[] weights){
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = weight;
                view.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * 子类返回表头文字数组，适配器据此生成表头并设置各栏样式；
     * 返回 null 时不生成表头。
     *
     * @return titles
     */
    public String[] getTitles(){
        return new String[]{};
    }

    public TablizedWrapAdapter(ArrayList<T> items, Activity childContext, ViewGroup header) {
        this(R.layout.adapter_wrap_item, items, childContext, header);
    }

    public TablizedWrapAdapter(int itemLayoutId,ArrayList<T> items, Activity childContext, ViewGroup header){
        super(itemLayoutId,items);
        this.activity=childContext;

        if(labels!=null) {
            // The header reuses the row layout, so its columns have the same ids and arrangement
            // as the row columns.
            headerView = LayoutInflater.from(activity).inflate(itemLayoutId, null);
            TextView col1 = headerView.findViewById(R.id.text1);
            TextView col2 = headerView.findViewById(R.id.text2);
            TextView col3 = headerView.findViewById(R.id.text3);
            TextView col4 = headerView.findViewById(R.id.text4);
            TextView col5 = headerView.findViewById(R.id.text5);
            TextView col6 = headerView.findViewById(R.id.text6);

            TextView[] headerTextViews = {col1, col2, col3, col4, col5, col6};

            // With three labels, text1 to text3 get the labels, the default background and 17 sp
            // text, while text4 to text6 are hidden; a view missing from the layout is skipped.
            for (int i = 0; i < headerTextViews.length; i++) {
                TextView textView = headerTextViews[i];
                if (textView != null) {
                    if (i < labels.length) {
                        textView.setText(labels[i]);
                        textView.setBackground(DrawableUtils.createDefaultDrawable());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17f);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
            styleHeaderViews(col1, col2, col3, col4);


            // With no container, the header goes into the adapter's own header area, which shifts
            // every data row's layout position by one.
            if(header !=null){
                header.addView(headerView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            }else{
                //没有外部容器时作为列表头部加入
                addHeaderView(headerView);
            }

        }
    }

    @Override
    public final void convert(BaseViewHolder helper, T item) {
        TextView col1 = (TextView) helper.getView(R.id.text1);
        TextView col2 = (TextView) helper.getView(R.id.text2);
        TextView col3 = (TextView) helper.getView(R.id.text3);
        TextView col4 = (TextView) helper.getView(R.id.text4);
        TextView col5 = (TextView) helper.getView(R.id.text5);
        TextView col6 = (TextView) helper.getView(R.id.text6);
        // The sixth column is hidden in every row, and only text1 to text5 are styled below.
        col6.setVisibility(View.GONE);

        FrameLayout extraLayout = (FrameLayout) helper.getView(R.id.extraLayout);
        LinearLayout emptyLayout = (LinearLayout) helper.getView(R.id.emptyLayout);

        View itemView = helper.getConvertView();

        // Data is bound before the styling, so the hiding below of columns beyond the label count
        // overrides any visibility set here, while bindMoreTextColumns runs afterwards and can
        // change it again.
        bindTextColumns(item, col1, col2, col3, col4);

        if(labels!=null){
            TextView[] textViews = {col1, col2, col3, col4, col5};
            for (int i = 0; i < textViews.length; i++) {
                TextView textView = textViews[i];
                if (textView != null) {
                    if (i < labels.length) {

                        int textColor = 0;
                        // A selected SelectableItem passes white as the first colour and
                        // colorTextAccent as the second, and an unselected one the reverse; only
                        // the second is resolved through ColorResolver.getColor. An item that is
                        // not a SelectableItem counts as unselected.
                        if((item instanceof SelectableItem) && ((SelectableItem)item).isSelected()){
                            textColor = R.color.colorTextAccent;
                        }else{
                            textColor = R.color.white;
                        }
                        GradientDrawable defaultDrawable = ViewHelper.createStrokedDrawable((item instanceof SelectableItem) && ((SelectableItem)item).isSelected() ?
                                R.color.white : R.color.colorTextAccent, ColorResolver.getColor(textColor), 1, DeviceInfo2.dpToPx(0));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17f);
                        textView.setBackground(defaultDrawable);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }




        // Runs after the base styling, so subclasses can override the backgrounds or visibility
        // set above.
        bindMoreTextColumns(item, col1, col2, col3, col4, col5);
        bindExtraLayout(item, extraLayout, emptyLayout);

    }
}
