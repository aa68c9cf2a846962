/*
 * Base adapter for tables of up to five text columns, where subclasses supply column titles and
 * fill cells through hook methods. When built with a context, the constructor turns the titles
 * into a header row, added either as the adapter's header view or to a supplied ViewGroup. Each
 * row bind first hides extra columns and calls onBindView. It then styles the titled columns by
 * selection state and finally calls onBindViewAfter and onBindFramelayotu, in that order.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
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
import selectable.SelectableItem;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.DeviceUtil;
import app.util3.DrawableUtils;

import java.util.List;

public abstract class TablizedAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Both title sources are read during field initialisation, before any subclass constructor
     * body runs, so overrides of tableTitleColumn and tableTitleColumn1 must not depend on
     * subclass fields.
     */
    int[] ints = tableTitleColumn();
    /**
     * The length of these titles decides how many of the five columns are shown in the header and
     * styled in rows.
     */
    String[] intstring = tableTitleColumn1();
    View inflate;
    Context _context;

    /**
     * This and the next constructor build no header; intstring keeps what tableTitleColumn1
     * returned.
     */
    public TablizedAdapter(List<T> data) {
        super(R.layout.item_china_table, data);
    }

    public TablizedAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public TablizedAdapter(List<T> data, Context context) {
        this(data, context, null);
    }

    public TablizedAdapter(List<T> data, Context context, ViewGroup header) {
        this(R.layout.item_chinatitle_table, data, context, header);
    }

    /**
     * The header row is inflated from the same layout as the data rows.
     */
    public TablizedAdapter(int layoutResId, List<T> data, Context context, ViewGroup header) {
        super(layoutResId, data);
        this._context = context;

        // String resources from tableTitleColumn are used only when tableTitleColumn1 gives no
        // titles; for example, three ids give three strings, and columns 4 and 5 are then hidden.
        if (StringUtils.isArrayEmpty(intstring) && !StringUtils.isIntArrayEmpty(ints)) {
            intstring = new String[ints.length];
            for (int i = 0; i < ints.length; i++) {
                intstring[i] = ContextKeeper.getContext().getString(ints[i]);
            }
        }

        // A non-null but empty title array, which is the default, still builds and adds a header
        // with all five columns hidden.
        if (intstring != null) {
            inflate = LayoutInflater.from(this._context).inflate(layoutResId, null);
            TextView tableTitle1 = (TextView) inflate.findViewById(R.id.tvColumn1);
            TextView tableTitle2 = (TextView) inflate.findViewById(R.id.tvColumn2);
            TextView tableTitle3 = (TextView) inflate.findViewById(R.id.tvColumn3);
            TextView tableTitle4 = (TextView) inflate.findViewById(R.id.tvColumn4);
            TextView tableTitle5 = (TextView) inflate.findViewById(R.id.tvColumn5);

            TextView[] text = new TextView[]{tableTitle1, tableTitle2, tableTitle3, tableTitle4, tableTitle5};
            for (int i = 0; i < 5; i++) {
                if (text[i] != null) {
                    if (i < intstring.length) {
                        TextView textView = text[i];
                        textView.setText(intstring[i]);
                        textView.setBackground(DrawableUtils.createDefaultDrawable());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    } else {
                        text[i].setVisibility(View.GONE);
                    }
                }
            }

            // Runs after the default title styling, so subclasses can restyle or rewrite the
            // titles.
            onInitTitle(tableTitle1, tableTitle2, tableTitle3, tableTitle4, tableTitle5, inflate);

            if (header == null) {
                addHeaderView(inflate);
            } else {
                header.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Subclasses return true to hide columns 2 to 5 in every row before the bind hooks run.
     */
    public boolean isShowOneItem() {
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView tableItem1 = (TextView) helper.getView(R.id.tvColumn1);
        TextView tableItem2 = (TextView) helper.getView(R.id.tvColumn2);
        TextView tableItem3 = (TextView) helper.getView(R.id.tvColumn3);
        TextView tableItem4 = (TextView) helper.getView(R.id.tvColumn4);
        TextView tableItem5 = (TextView) helper.getView(R.id.tvColumn5);

        FrameLayout fl = (FrameLayout) helper.getView(R.id.flText);
        LinearLayout ll = (LinearLayout) helper.getView(R.id.llTableItem);

        // The styling loop below never sets VISIBLE, so columns hidden here stay hidden unless a
        // hook shows them again.
        if (isShowOneItem()) {
            tableItem2.setVisibility(View.GONE);
            tableItem3.setVisibility(View.GONE);
            tableItem4.setVisibility(View.GONE);
            tableItem5.setVisibility(View.GONE);
        }
        onBindView(item, tableItem1, tableItem2, tableItem3, tableItem4, tableItem5, helper.itemView);
        if (intstring != null) {
            TextView[] text = new TextView[]{tableItem1, tableItem2, tableItem3, tableItem4, tableItem5};
            for (int i = 0; i < 5; i++) {
                if (text[i] != null) {
                    // Only titled columns get the selection background and 17sp text, which
                    // replace what onBindView set; onBindViewAfter runs later and can override
                    // them.
                    if (i < intstring.length) {
                        int fillColor = getFillColor(item);
                        int strokeColor = getStrokeColor(item);
                        GradientDrawable selectedBg = DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(fillColor), 1, DeviceUtil.dip2px(0.0F),
                                ContextKeeper.getContext().getResources().getColor(strokeColor));
                        TextView textView = text[i];
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        textView.setBackground(selectedBg);
                    } else {
                        text[i].setVisibility(View.GONE);
                    }
                }
            }
        }
        onBindViewAfter(item, tableItem1, tableItem2, tableItem3, tableItem4, tableItem5, helper.itemView);

        onBindFramelayotu(item, fl, helper.itemView, ll);
    }

    /**
     * Returns a colour resource id, not a colour: a selected SelectableItem gets blue_check fill
     * with white_0 stroke, every other item the reverse, as getStrokeColor mirrors.
     */
    protected int getFillColor(T item) {
        return item instanceof SelectableItem && ((SelectableItem) item).isSelected() ? R.color.blue_check : R.color.white_0;
    }

    protected int getStrokeColor(T item) {
        return item instanceof SelectableItem && ((SelectableItem) item).isSelected() ? R.color.white_0 : R.color.blue_check;
    }

    public void onBindView(T item, TextView tableItem1, TextView tableItem2, TextView tableItem3, TextView tableItem4, TextView tableItem5, View root) {
    }

    public void onBindViewAfter(T item, TextView tableItem1, TextView tableItem2, TextView tableItem3, TextView tableItem4, TextView tableItem5, View root) {
    }

    public void onBindFramelayotu(T item, FrameLayout fl, View root, LinearLayout ll) {
    }

    public int[] tableTitleColumn() {
        return null;
    }

    protected String[] tableTitleColumn1() {
        return new String[]{};
    }

    public void onInitTitle(TextView tableTitle1, TextView tableTitle2, TextView tableTitle3, TextView tableTitle4, TextView tableTitle5, View rootView) {
    }

    /**
     * Makes each view visible and sets its LinearLayout weight from the same index, so weights
     * must be at least as long as viewArr; views without layout params keep their weight.
     */
    public void setWeight(View[] viewArr, int[] weights) {
        for(int idx = 0; idx < viewArr.length; idx++) {
            View v = viewArr[idx];
            int w = weights[idx];
            v.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = w;
                v.setLayoutParams(layoutParams);
            }
        }
    }
}
