/*
 * Base list adapter for rows with two checkboxes and up to six text columns. Subclasses fill the
 * columns in onBindView and turn features on by overriding the hook methods at the end. When
 * isTableLize is true and tableTitleColumn returns titles, the constructor builds a header row
 * from the same item layout, and its checkboxes report to OnClick with the whole data list.
 * convert wires each row's checkboxes to the single-item callbacks instead. Header and rows follow
 * the same column rule: one title per visible column, the rest hidden.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.listener.Selectable;
import app.util3.DrawableUtils;

import java.util.List;

public abstract class BaseTwoCheckableRawObjectListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Assigned as a field initializer, so tableTitleColumn runs inside the base constructor before
     * any subclass field is set, and an override must return its array without reading subclass
     * fields. The array is read only once here.
     */
    int[] ints = tableTitleColumn();

    /**
     * Header checkboxes; they stay null unless the constructor built a header, and reset relies on
     * that.
     */
    public UnClickCheckBox ucb;
    public UnClickCheckBox ucbTwo;
    View inflate = null;
    private OnClick<T> onClick;
    private boolean isShowRight = true;
    Context _context;
    public BaseTwoCheckableRawObjectListAdapter(List<T> list, Context context, OnClick<T> onClick, boolean isShowRight, int start, int end) {
        super(R.layout.item_cash, list);
        this._context = context;
        this.onClick = onClick;
        this.isShowRight = isShowRight;
        // A header is built only in table mode with titles; otherwise the adapter has no header
        // and ucb and ucbTwo stay null.
        if (isTableLize()&&ints!=null) {
            inflate = LayoutInflater.from(_context).inflate(R.layout.item_cash,null);
            ucb = inflate.findViewById(R.id.ucb);
            ucbTwo = inflate.findViewById(R.id.ucbTwo);
            // start and end are string resource ids, not text; the shorter constructor passes
            // R.string.start and R.string.end.
            ucb.setText(start);
            ucbTwo.setText(end);
            TextView tv1 = inflate.findViewById(R.id.tv1);
            TextView tv2 = inflate.findViewById(R.id.tv2);
            TextView tv3 = inflate.findViewById(R.id.tv3);
            TextView tv4 = inflate.findViewById(R.id.tv4);
            TextView tv5 = inflate.findViewById(R.id.tv5);
            TextView tv6 = inflate.findViewById(R.id.tv6);
            TextView[] readys = {tv1, tv2, tv3, tv4, tv5, tv6};
            if(isShowCheck()){
                ucb.setVisibility(View.VISIBLE);
                if(isShowRight){
                    ucbTwo.setVisibility(View.VISIBLE);
                    // Header clicks pass getData() and the adapter, so the listener receives the
                    // whole list rather than one item.
                    if(this.onClick!= null)ucbTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseTwoCheckableRawObjectListAdapter.this.onClick.onRightClick(ucb,ucbTwo,getData(),BaseTwoCheckableRawObjectListAdapter.this);
                        }
                    });
                }
                if(this.onClick!= null)ucb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseTwoCheckableRawObjectListAdapter.this.onClick.onLeftClick(ucb, ucbTwo, getData(),BaseTwoCheckableRawObjectListAdapter.this);
                    }
                });
                ucb.setBackground(DrawableUtils.createStateDrawable());
                ucbTwo.setBackground(DrawableUtils.createStateDrawable());
            }
            // Column titles fill from tv1 upward: with three titles, tv1 to tv3 get text,
            // background and 17sp size, and tv4 to tv6 are hidden. Titles past the sixth are
            // ignored.
            for(int i =0;i<readys.length;i++){
                if (i < ints.length) {
                    readys[i].setText(ints[i]);
                    readys[i].setBackground(DrawableUtils.createStateDrawable());
                    readys[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                } else {
                    readys[i].setVisibility(View.GONE);
                }
            }
            // Single-column mode hides tv2 to tv6 even when more titles were given.
            if (isShowOneItem()) {
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);
            }

            addHeaderView(inflate);
        }
    }
    /**
     * Unchecks both header checkboxes and does nothing when there is no header; only ucb is tested
     * because both are assigned together.
     */
    public void reset(){
        if(ucb!=null){
            ucb.setChecked(false);
            ucbTwo.setChecked(false);
        }
    }

    /**
     * The three-argument callbacks come from item rows and the four-argument ones from the header;
     * onInit is called on each bind of a Selectable row before its left-click listener is set.
     */
    public interface OnClick<T> {
        void onLeftClick(UnClickCheckBox ucb, UnClickCheckBox ucbTwo, T t);

        void onLeftClick(UnClickCheckBox ucb, UnClickCheckBox ucbTwo, List<T> list, BaseQuickAdapter<T, BaseViewHolder> adapter);

        void onRightClick(UnClickCheckBox ucb, UnClickCheckBox ucbTwo, T t);

        void onRightClick(UnClickCheckBox ucb, UnClickCheckBox ucbTwo, List<T> list,  BaseQuickAdapter<T, BaseViewHolder> adapter);

        //初始化
        void onInit(UnClickCheckBox ucb, UnClickCheckBox ucbTwo, T t);
    }

    public BaseTwoCheckableRawObjectListAdapter(List<T> list, Context context, OnClick<T> onClick, boolean isShowRight) {
        this(list,context,onClick,isShowRight, R.string.start,R.string.end);
    }


    /**
     * Ignores the position and uses the two-argument convert for every row.
     */
    @Override
    protected void convert(int position, BaseViewHolder helper, T t) {
        convert(helper, t);
    }

    public abstract void onBindView(T t, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View vLine, UnClickCheckBox ucb, UnClickCheckBox ucbTwo);

    @Override
    protected void convert(final BaseViewHolder holder, final T t) {
        final UnClickCheckBox ucb = holder.getView(R.id.ucb);
        final UnClickCheckBox ucbTwo = holder.getView(R.id.ucbTwo);
        final TextView tv1 = holder.getView(R.id.tv1);
        final TextView tv2 = holder.getView(R.id.tv2);
        final TextView tv3 = holder.getView(R.id.tv3);
        final TextView tv4 = holder.getView(R.id.tv4);
        final TextView tv5 = holder.getView(R.id.tv5);
        final TextView tv6 = holder.getView(R.id.tv6);
        final View vLine = holder.getView(R.id.vLine);
        // vLine is only ever made visible here, never hidden.
        if(isShowLine())vLine.setVisibility(View.VISIBLE);
        // Checkboxes are only shown, wired and given a checked state for items implementing
        // Selectable.
        if(t instanceof Selectable){
            ucb.setVisibility(View.VISIBLE);
            Selectable sable = (Selectable) t;
            ucb.setBackground(DrawableUtils.createStateDrawable());
            if(onClick!=null) {
                onClick.onInit(ucb,ucbTwo,t);
                ucb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClick.onLeftClick(ucb, ucbTwo, t);
                    }
                });
            }
            if(isShowRight) {
                ucbTwo.setVisibility(View.VISIBLE);
                ucbTwo.setBackground(DrawableUtils.createStateDrawable());
                if(onClick!= null)ucbTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClick.onRightClick(ucb, ucbTwo, t);
                    }
                });
            }
            // Both checkboxes mirror the single isSelected flag, so they show the same state after
            // a bind.
            ucb.setChecked(sable.isSelected());
            ucbTwo.setChecked(sable.isSelected());
        }
        if(isShowOneItem()){
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
        }
        // onBindView runs after the single-column hiding and before the table styling, so in table
        // mode any column beyond the title count is hidden even if the subclass showed it.
        onBindView(t, tv1, tv2, tv3, tv4, tv5, tv6, vLine, ucb,ucbTwo);
        if(isTableLize()&&ints!=null) {
            TextView[] texts = {tv1, tv2, tv3, tv4, tv5, tv6};
            for(int i =0;i<texts.length;i++){
                if (i < ints.length) {
                    texts[i].setBackground(DrawableUtils.createStateDrawable());
                    texts[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                } else {
                    texts[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The hooks below default to false or null; subclasses override them to enable header
     * checkboxes, table layout, the divider line or single-column mode.
     */
    public boolean isShowCheck() {
        return false;
    }

    public int[] tableTitleColumn() {
        return null;
    }
    public boolean isTableLize() {
        return false;
    }

    public boolean isShowLine() {
        return false;
    }


    public boolean isShowOneItem() {
        return false;
    }

}
