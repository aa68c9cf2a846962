/*
 * Base adapter for a table-like list of up to six text columns with an optional per-row checkbox,
 * built on BaseQuickAdapter with the item_cash layout. Subclasses fill the cells in onBindView and
 * switch features on through the boolean hooks. When isTableLize returns true and tableTitleColumn
 * supplies string resources, the constructor inflates an extra header row of column titles,
 * optionally with a select-all box. Selection is stored on items that implement Selectable, so
 * both the header toggle and the row boxes act on the data, and notifyDataSetChanged redraws from
 * it.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.listener.Selectable;
import app.util2.StringUtils;
import app.util3.DrawableUtils;

import java.util.List;

public abstract class BaseCheckableRawObjectListAdapter<T>  extends BaseQuickAdapter<T, BaseViewHolder> {


    /**
     * Select-all box of the header row; it stays null when no header is built, which reset()
     * checks for.
     */
    UnClickCheckBox ucb;
    /**
     * Evaluated during field initialization, before any subclass fields are set, so an override of
     * tableTitleColumn must not depend on subclass state. A null result disables the header.
     */
    int[] ints = tableTitleColumn();
    View inflate = null;
    Context _context;

    public BaseCheckableRawObjectListAdapter(List<T> data, Context activity) {
        super(R.layout.item_cash, data);
        _context = activity;
        if (isTableLize() && ints!=null) {

            // The header reuses the row layout so its title columns line up with the data cells.
            inflate = LayoutInflater.from(_context).inflate(R.layout.item_cash,null);

            ucb = inflate.findViewById(R.id.ucb);
            ucb.setText(R.string.all);
            TextView tv1 = inflate.findViewById(R.id.tv1);
            TextView tv2 = inflate.findViewById(R.id.tv2);
            TextView tv3 = inflate.findViewById(R.id.tv3);
            TextView tv4 = inflate.findViewById(R.id.tv4);
            TextView tv5 = inflate.findViewById(R.id.tv5);
            TextView tv6 = inflate.findViewById(R.id.tv6);
            TextView[] textViews = new TextView[]{tv1,tv2,tv3,tv4,tv5,tv6};

            if (isShowCheck()) {
                ucb.setVisibility(View.VISIBLE);
                ucb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    }
                });
                ucb.setBackground(DrawableUtils.createStateDrawable());
                // The header box inverts the state: each Selectable item receives the opposite of
                // the header's current check, and then the header flips to match. For example, an
                // unchecked header selects every item and becomes checked. An empty list changes
                // nothing.
                ucb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<T> list = BaseCheckableRawObjectListAdapter.this.getData();
                        if (!StringUtils.isListEmpty(list)) {
                            for(int i=0;i<list.size();i++){
                                T obj = list.get(i);
                                if(obj instanceof Selectable){
                                    ((Selectable) obj).setSelected(!ucb.isChecked());
                                }
                            }

                            ucb.setChecked(!ucb.isChecked());
                            BaseCheckableRawObjectListAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }

            // Each column with a title gets that string resource, and columns past the title count
            // are hidden. For example, three titles show tv1 to tv3 and hide tv4 to tv6.
            for(int i =0;i<textViews.length;i++){
                if(i<ints.length){
                    textViews[i].setText(ints[i]);
                    textViews[i].setBackground(DrawableUtils.createStateDrawable());
                    textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                }else{
                    textViews[i].setVisibility(View.GONE);
                }
            }

            // Single-column mode hides tv2 to tv6 whatever the title count.
            if(isShowOneItem()){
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
     * Unchecks only the header box; item selection is left as it is.
     */
    public void reset(){
        if (ucb!=null) ucb.setChecked(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        UnClickCheckBox checkBox = helper.getView(R.id.ucb);
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        TextView tv4 = helper.getView(R.id.tv4);
        TextView tv5 = helper.getView(R.id.tv5);
        TextView tv6 = helper.getView(R.id.tv6);
        View vLine = helper.getView(R.id.vLine);

        // The divider is only made visible here; otherwise its visibility comes from the layout.
        if (isShowLine()) {
            vLine.setVisibility(View.VISIBLE);
        }
        if(item instanceof Selectable){
            checkBox.setVisibility(View.VISIBLE);
            Selectable _item = (Selectable) item;
            // Flips this item's selection and mirrors it on the box; the header box is not updated
            // by this.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _item.setSelected(!_item.isSelected());
                    checkBox.setChecked(_item.isSelected());
                }
            });
            checkBox.setChecked(_item.isSelected());
            checkBox.setBackground(DrawableUtils.createStateDrawable());
        }


        if(isShowOneItem()){
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
        }
        // The subclass fills the cells after the visibility defaults above and can override them.
        // The table styling below runs after it and hides columns past the title count again.
        onBindView(item, tv1, tv2, tv3, tv4, tv5, tv6,vLine,checkBox);

        if(isTableLize() && ints!=null) {
            TextView[] textViews = new TextView[]{tv1,tv2,tv3,tv4,tv5,tv6};
            for(int i =0;i<textViews.length;i++){
                if(i<ints.length){
                    textViews[i].setBackground(DrawableUtils.createStateDrawable());
                    textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                }else{
                    textViews[i].setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * The positioned variant ignores the position and delegates.
     */
    @Override
    protected void convert(int position, BaseViewHolder helper, T item) {
        convert(helper,item);
    }

    /**
     * By default none of the options are on: no checkbox header, no divider, all six columns, and
     * no header row.
     */
    public boolean isShowCheck() {
        return false;
    }

    public boolean isShowLine() {
        return false;
    }

    public boolean isShowOneItem() {
        return false;
    }

    public abstract void onBindView(T item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View vLine, UnClickCheckBox checkBox);

    public boolean isTableLize(){
        return false;
    }

    public int[] tableTitleColumn(){
        return null;
    }

}
