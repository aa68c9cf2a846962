/*
 * Lays out each craft as a titled grid of employee cells, with each employee's piece quantity
 * typed into a numeric field. convert builds a fresh inner adapter per craft over either the
 * filtered or the full GxBean list, depending on isShowSplit. Each field keeps one
 * NumberTextWatcher stored as a view tag, which is re-pointed to the current GxBean on every bind.
 * Edits are debounced through one Handler shared by the whole adapter before the cell's selection
 * state and background are refreshed.
 */
package com.ixbezo.washsystem.adapter;

import android.os.Handler;
import android.os.SystemClock;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.listener.impl.NumberTextWatcher;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.List;

public class PieceFastInputJijianAdapter extends JijianAdapter {
    public boolean isShowSplit = false;

    public PieceFastInputJijianAdapter(List<NewCraftEntity> data, OnSubItemClickListener onSubItemClickListener) {
        super(data, onSubItemClickListener);
        mLayoutResId = R.layout.item_make_process_simply;
        isPad = !DeviceUtil.isPhone();
        // The field initializers below run right after super(...) returns, so these assignments
        // are not overwritten by isPad = false.
        handler = new Handler();
    }

    private boolean isPad = false;
    /**
     * The tag key under which each EditText keeps its NumberTextWatcher between binds.
     */
    private int id = R.id.tag_todo_text_watcher;
    /**
     * Built with no Looper argument, so it posts to the thread that created the adapter; every
     * cell shares it.
     */
    Handler handler;

    @Override
    public void convert(BaseViewHolder helper, NewCraftEntity item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        RecyclerView rcv = helper.getView(R.id.rcv);

        rcv.setVisibility(View.VISIBLE);
        final String title = item.craftName;
        final List<GxBean> gx = isShowSplit ? item.filltered : item.gx;


        tvTitle.setText(title);
        final int textSize = isPad ? 17 : 15;
        tvTitle.setTextSize(textSize);
        // Tablets get four columns and 17sp text, while phones get two columns and 15sp text.
        rcv.setLayoutManager(new GridLayoutManager(mContext, isPad ? 4 : 2));
        rcv.setAdapter(new BaseQuickAdapter<GxBean, BaseViewHolder>(R.layout.item_pieceinput_new, gx) {
            @Override
            protected void convert(BaseViewHolder helper, GxBean item) {
                TextView tv1 = helper.getView(R.id.tv1);
                EditText tv2 = helper.getView(R.id.tv3);
                tv1.setText(item.employeeName);
                tv1.setTextSize(textSize);
                tv1.setTextColor(ContextKeeper.getContext().getResources().getColor(item.quantity == 0 ? R.color.black : R.color.se_juse));
                tv2.setBackground(UICommonLogic.getDrawable(DeviceUtil.dip2px(15), ColorRes.border, DeviceUtil.dip2px(1), ContextKeeper.getContext().getResources().getColor(item.quantity == 0 ? R.color.white : R.color.se_juse)));

                tv2.setFocusableInTouchMode(true);
                tv2.setTextColor(ColorRes.text);
                tv2.setInputType(InputType.TYPE_CLASS_NUMBER);

                // The reused watcher is detached and its callback cleared before setText.
                // Otherwise writing this item's quantity into a recycled field would fire the
                // previous item's change handling.
                NumberTextWatcher watcher = (NumberTextWatcher) BrickLinearLayout.getObject(id, tv2);

                if (watcher != null) {
                    tv2.removeTextChangedListener(watcher);
                    watcher.setItemChange(null);
                }

                if (item.quantity == 0) {
                    tv2.setText("");
                } else {
                    tv2.setText("" + (item.quantity));
                }
                // The caret goes to the end of the shown number: quantity 120 puts it at 3, and
                // quantity 0 shows empty text with the caret at 0.
                tv2.setSelection(item.quantity == 0 ? 0 : ("" + (item.quantity)).length());

                if (watcher == null) {
                    watcher = new NumberTextWatcher();
                }


                tv2.addTextChangedListener(watcher);
                BrickLinearLayout.setTag(id, tv2, watcher);

                // The watcher is attached and pointed at this GxBean only after the text is
                // written, so the setText above does not count as an edit.
                watcher.setPosition(item);
                watcher.setItemChange(new NumberTextWatcher.OnItemChange() {
                    @Override
                    public void onChange(boolean isEmpty) {
                        // Debounces edits: each change cancels only this item's pending runnable
                        // on the shared handler and reschedules it for 500 ms later.
                        handler.removeCallbacksAndMessages(item);
                        handler.postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 500 ms after this item's last edit: a non-empty field marks
                                // the item selected, and the background turns se_juse once
                                // quantity is nonzero.
                                tv2.setSelection(item.quantity == 0 ? 0 : ("" + (item.quantity)).length());
                                item.setSelected(!isEmpty);
                                tv2.setBackground(UICommonLogic.getDrawable(DeviceUtil.dip2px(15), ColorRes.border, DeviceUtil.dip2px(1), ContextKeeper.getContext().getResources().getColor(item.quantity == 0 ? R.color.white : R.color.se_juse)));
                            }
                        }, item, SystemClock.uptimeMillis() + 500);
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the cell removes focus from its quantity field.
                        tv2.clearFocus();
                    }
                });
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv2.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                tv2.setLayoutParams(params);


            }
        });
    }

}
