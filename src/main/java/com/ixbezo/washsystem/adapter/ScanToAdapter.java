/*
 * Lists process entries, each with a select toggle, a process name, an editable quantity, an
 * employee name and a nested detail list. Selection and quantity changes are reported through an
 * optional callback. On each bind, convert restyles the row from the entity's selected and
 * interaction flags, reconnects a quantity watcher stored in the EditText's tag, and fills a
 * nested adapter with the entity's child info. Entries that do not allow interaction hide the
 * toggle and the quantity field, and send clicks to actionWhenNotAllowed instead of toggling.
 */
package com.ixbezo.washsystem.adapter;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import ui.listener.QuantityTextWatcher;
import com.ixbezo.washsystem.util.ColorRes;

import java.util.List;

public class ScanToAdapter extends BaseQuickAdapter<ProcessDetailAllEntity, BaseViewHolder> {
    private TaskEntity taskInfo;
    private boolean isShowPieceButton = false;

    private SumbitCallback callback;
    /**
     * Tag key under which each quantity EditText stores its watcher across rebinds.
     */
    private int id = R.id.tag_one;
    private Handler handler = new Handler();

    public ScanToAdapter(List<ProcessDetailAllEntity> datas) {
        super(R.layout.item_si_take_into_order, datas);
    }

    protected void convert(final BaseViewHolder helper, final ProcessDetailAllEntity entity) {
        final ImageView ivSelect = helper.getView(R.id.iv_select);
        final TextView tvProcess = helper.getView(R.id.tv_process_name);
        final EditText etNumber = helper.getView(R.id.et_number);
        final TextView tvEmployee = helper.getView(R.id.tv_employee_name);
        final RecyclerView rvContent = helper.getView(R.id.rv_content);
        final Button btnPiece = helper.getView(R.id.btn_piece_amount);
        final boolean isAllowerUserInteract = entity.isAllowerUserInteract();

        changeItemSelectState(entity, ivSelect, tvProcess, etNumber, tvEmployee, isAllowerUserInteract);
        // Bolds the process name only while the entry is selected.
        tvProcess.getPaint().setFakeBoldText(entity.isSelected());
        tvProcess.setText(entity.itemMajorInfo.craftName);
        tvEmployee.setText(entity.itemMajorInfo.employeeName);

        if (isAllowerUserInteract) {
            // Fetches the watcher left by an earlier binding of this recycled view and detaches it
            // before setText. The watcher still targets the previous entity at that point, so this
            // keeps the new text from reaching it.
            QuantityTextWatcher oldWatcher = (QuantityTextWatcher) getObject(id, etNumber);
            if (oldWatcher != null) {
                etNumber.removeTextChangedListener(oldWatcher);
            }
            etNumber.setText("" + entity.itemMajorInfo.startQuantity);
            // Reuses one watcher per EditText, retargeting it at the current entity and replacing
            // its empty listener after reattaching.
            QuantityTextWatcher watcher = oldWatcher == null ? new QuantityTextWatcher() : oldWatcher;
            etNumber.addTextChangedListener(watcher);
            //使用tag化包裹刚可以避免重新设置setText方法触发TextWatcher的监听事件
            setTag(id, etNumber, watcher);
            watcher.quantityTarget = entity;
            // Each empty-state change reported by the watcher is forwarded as a state change for
            // this entity.
            watcher.emptyListener = new QuantityTextWatcher.EmptyChangeListener() {
                @Override
                public void onEmptyChanged(boolean empty) {
                    if (callback != null) {
                        callback.actionWhenChangeState(entity);
                    }
                }
            };
        }

        // Both branches set visibility explicitly because recycled rows may carry the other state.
        if (!isAllowerUserInteract) {
            ivSelect.setVisibility(View.INVISIBLE);
            etNumber.setVisibility(View.GONE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
            etNumber.setVisibility(View.VISIBLE);
        }

        // The nested adapter and layout manager are created only on the first bind of each
        // RecyclerView; later binds just swap data at the end.
        WaitDetailContentAdapter detailContentAdapter = (WaitDetailContentAdapter) rvContent.getAdapter();
        if (detailContentAdapter == null) {
            detailContentAdapter = new WaitDetailContentAdapter();
            rvContent.setAdapter(detailContentAdapter);
            rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        }
        View.OnClickListener radioClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果允许点击就切换选中状态，否则回调不可操作
                if (entity.isAllowerUserInteract()) {
                    entity.setSelected(!entity.isSelected());
                    // Rebinds every row, which also restyles this one from its new selected flag.
                    notifyDataSetChanged();

                    if (callback != null) {
                        callback.actionWhenChangeState(entity);
                    }
                } else {
                    if (callback != null) {
                        callback.actionWhenNotAllowed(entity);
                    }
                }
            }
        };
        ivSelect.setOnClickListener(radioClickListener);
        tvProcess.setOnClickListener(radioClickListener);

        // Returning false lets the EditText still handle the touch itself. The entry is selected
        // and restyled in place without notifying the adapter.
        etNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!isAllowerUserInteract) {
                    return false;
                }
                entity.setSelected(true);

                changeItemSelectState(entity, ivSelect, tvProcess, etNumber, tvEmployee, isAllowerUserInteract);
                return false;
            }
        });
        detailContentAdapter.setNewData(entity.itemChildInfo);
    }
    /**
     * Picks the colour colorSelected when selected, otherwise colorUnselected if interaction is
     * allowed, otherwise colorDisabled. For example, an unselected entry that forbids interaction
     * gets colorDisabled on all three texts and the unselected radio image.
     */
    private void changeItemSelectState(ProcessDetailAllEntity entity, ImageView ivSelect, TextView tvProcess, EditText etNumber, TextView tvEmployee, boolean isAllowerUserInteract) {
        ivSelect.setImageResource(entity.isSelected() ? R.drawable.rad_select_h0 : R.drawable.rad_select_n0);
        etNumber.setTextColor(entity.isSelected() ? ColorRes.colorSelected : isAllowerUserInteract ? ColorRes.colorUnselected : ColorRes.colorDisabled);
        tvProcess.setTextColor(entity.isSelected() ? ColorRes.colorSelected : isAllowerUserInteract ? ColorRes.colorUnselected : ColorRes.colorDisabled);
        tvEmployee.setTextColor(entity.isSelected() ? ColorRes.colorSelected : isAllowerUserInteract ? ColorRes.colorUnselected : ColorRes.colorDisabled);
    }
    /**
     * Unchecked cast of the view's tag for this key; gives null when no tag is set.
     */
    public <T> T getObject(int id, View view) {
        return (T) view.getTag(id);
    }


    public <T> void setTag(int id, View view, T object) {
        view.setTag(id, object);
    }

    /**
     * May be left null; every call site checks before invoking it.
     */
    public void setCallback(SumbitCallback callback) {
        this.callback = callback;
    }

    public interface SumbitCallback {
        void actionWhenChangeState(ProcessDetailAllEntity entity);
        void actionWhenChangeInput(ProcessDetailAllEntity entity);
        void actionWhenNotAllowed(ProcessDetailAllEntity entity);
    }

    public void setShowPieceButton(boolean showPieceButton) {
        isShowPieceButton = showPieceButton;
    }

    public void setTaskInfo(TaskEntity task) {
        this.taskInfo = task;
    }
}
