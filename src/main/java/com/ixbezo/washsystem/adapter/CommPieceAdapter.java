/*
 * Binds DataProcess items to item_checkable rows showing a selection icon, the craft name and code
 * joined by an underscore, an editable quantity and the employee name. Each bind re-points the
 * EditText's NumberTextWatcher and a ProcessClickListener at the current item. The listener's
 * after callback clears focus and redraws the whole list.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.listener.impl.NumberTextWatcher;
import com.ixbezo.washsystem.callback.EditCallback;
import com.ixbezo.washsystem.callback.ProcessClickListener;
import com.ixbezo.washsystem.entity.DataProcess;

//工序可选的adapter
public class CommPieceAdapter extends RanBaseListAdapter2<DataProcess>{
    /**
     * id2 is looked up on the row view through getObject; the watcher is kept as a tag on the EditText.
     */
    private int id = 23456892;
    private int id2 = 569894664;
    public CommPieceAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View arg0, final DataProcess p) {
        final ImageView iv = get(R.id.iv_select, arg0);
        TextView tv_piece = get(R.id.tv_process, arg0);
        final EditText et_number = get(R.id.et_number, arg0);
        TextView tv_EmployeeName = get(R.id.tv_employee, arg0);

        // Tapping the quantity field takes focus and shows the cursor.
        et_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_number.requestFocus();
                et_number.setCursorVisible(true);
            }
        });

        // The icon follows the item's isSelect flag on every bind.
        iv.setImageResource(p.isSelect ? R.drawable.choice_selected : R.drawable.choice_none);
        tv_piece.setText(p.getCraftName()
                + "_" + p.getCraftCodeName());
        // The watcher is added only when none is found, so a reused EditText does not collect
        // several. setPosition points it at the current item before its text is set.
        NumberTextWatcher nonly = (NumberTextWatcher) et_number.getTag(R.id.et_number);
        if (nonly == null) {
            nonly = new NumberTextWatcher();
            et_number.addTextChangedListener(nonly);
            et_number.setTag(R.id.et_number, nonly);
        }
        nonly.setPosition(p);
        // A quantity of 0 shows an empty field instead of 0; for example, 5 shows 5.
        if (p.quantity != 0)
            et_number.setText(p.quantity + "");
        else
            et_number.setText("");
        // Focus is dropped after each bind so a recycled row does not keep the cursor from its
        // previous item.
        et_number.clearFocus();
        tv_EmployeeName.setText(p.EmployeeName);


        ProcessClickListener listener = (ProcessClickListener) getObject(id2, arg0);
        if (listener == null) {
            listener = new ProcessClickListener(new EditCallback() {
                @Override
                public void bofore() {
                }

                // Redraws every row, not only this one, after clearing the field's focus.
                @Override
                public void after() {
                    et_number.clearFocus();
                   CommPieceAdapter.this.notifyDataSetChanged();
                }
            });
        }
        // setProcess points the listener at the current item before it becomes the row's click
        // listener.
        listener.setProcess(p);
        arg0.setOnClickListener(listener);

    }

    /**
     * Names the row layout, item_checkable, which holds the views bindView looks up.
     */
    @Override
    public int genRootViewId() {
        return R.layout.item_checkable;
    }

}
