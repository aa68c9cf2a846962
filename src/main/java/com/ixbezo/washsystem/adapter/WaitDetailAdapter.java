/*
 * Binds the rows of a process detail list. Each row is one craft entry with an icon, a name, a
 * count or employee name, a quantity field and a nested list of child records. What a row allows
 * depends on selectMode and on whether the entry is unassigned or belongs to the logged-in user.
 * In select mode a row tap goes to WaitDetailSelectClick; otherwise the quantity field can be
 * edited and taps on the row go to WaitDetailFocusClick. Quantity edits go to a
 * QuantityTextWatcher that is kept in the field's tag and pointed at the row's entity. The page
 * supplies taskInfo, showPieceButton and callback through the setters.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util3.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import ui.listener.QuantityTextWatcher;

import java.util.List;

public class WaitDetailAdapter extends BaseQuickAdapter<ProcessDetailAllEntity, BaseViewHolder> {
    /**
     * When true, rows are bound for choosing entries: the quantity field and the child list are
     * hidden and the count shows the start quantity.
     */
    public boolean selectMode = false;
    /** The task the rows belong to, as the page last loaded it. */
    public TaskEntity taskInfo;
    /** Whether the user's craft is paid by piece (the page sets it from UserEntity.isCraftCodePiece()). */
    public boolean showPieceButton = false;
    public SumbitCallback callback;

    /** Told when a submission made from a row has succeeded. */
    public interface SumbitCallback {
        void onSucess();
    }

    public final void setTaskInfo(TaskEntity taskInfo) {
        this.taskInfo = taskInfo;
    }

    public final void setShowPieceButton(boolean showPieceButton) {
        this.showPieceButton = showPieceButton;
    }

    public final void setCallback(SumbitCallback callback) {
        this.callback = callback;
    }

    public WaitDetailAdapter() {
        super(0);
    }

    public WaitDetailAdapter(int layoutResId, List<ProcessDetailAllEntity> data) {
        super(layoutResId, data);
    }

    // Give the click listeners of this package access to the adapter's context
    public static Context getContextForSelect(WaitDetailAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContextForEdit(WaitDetailAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContextForFocus(WaitDetailAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder helper, ProcessDetailAllEntity item) {
        // This is the position within the data list: header rows are subtracted from the holder's
        // layout position, so with one header the first data row gets 0.
        int adPos = helper.getLayoutPosition() - getHeaderLayoutCount();
        View root = helper.getConvertView();
        ImageView ivIcon = helper.getView(R.id.img_icon);
        TextView tvName = helper.getView(R.id.txt_name);
        EditText edit = helper.getView(R.id.editText);
        TextView tvCount = helper.getView(R.id.txt_count);
        RecyclerView recyclerView = helper.getView(R.id.rv_content);
        Button getCraftString = helper.getView(R.id.button);
        // The icon shows whether the entry is currently selected.
        if (item.isSelected()) {
            ivIcon.setImageResource(2131230914);
        } else {
            ivIcon.setImageResource(2131230913);
        }
        UserEntity user = UserSession.getCurrentUser();
        boolean isMyWork = false;
        // An entry is the user's own only when it has an employee name equal to the current
        // user's; an empty name or no logged-in user means it is not.
        if (!TextUtils.isEmpty(item.itemMajorInfo.employeeName) &&
                user != null && user.employeeName.equals(item.itemMajorInfo.employeeName)) {
            isMyWork = true;
        }
        boolean canControl = true;
        // Unassigned entries and the user's own can be controlled; an entry assigned to someone
        // else is read-only.
        if (TextUtils.isEmpty(item.itemMajorInfo.employeeName) || isMyWork) {
            canControl = true;
        } else {
            canControl = false;
        }

        if (selectMode) {
            edit.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // Concatenation turns the start quantity into text, so 0 shows as "0" in this mode.
            tvCount.setText(item.itemMajorInfo.startQuantity + "");
            tvCount.setBackgroundResource(2131230876);
            // Pads the count 20dp left and right and 3dp top and bottom.
            tvCount.setPadding(DeviceInfo2.dpToPx(20.0F), DeviceInfo2.dpToPx(3.0F),
                    DeviceInfo2.dpToPx(20.0F), DeviceInfo2.dpToPx(3.0F));
            tvName.setText(item.itemMajorInfo.craftName);
            //不能分选的窗口
            if (item.itemMajorInfo.colorFlag == 2 && item.itemMajorInfo.startQuantity == 0) {
                ivIcon.setVisibility(View.INVISIBLE);
                // The listener is cleared, not only the icon hidden, because the view may be
                // recycled from a row that was clickable.
                root.setOnClickListener(null);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                root.setOnClickListener(new WaitDetailSelectClick(this, item, adPos));
            }
        } else {
            // Edit mode starts here; a tap on the field itself goes to EditFocusClick.
            edit.setOnClickListener(new EditFocusClick(edit));
            tvName.setText(item.itemMajorInfo.craftName);
            tvCount.setText(item.itemMajorInfo.employeeName);
            // A state of 1 locks the field: it no longer takes focus from touch and its text uses
            // the other theme colour.
            boolean editable = item.itemMajorInfo.state != 1;
            edit.setFocusableInTouchMode(editable);
            edit.setTextColor(editable ? ThemeValues.textColor : ThemeValues.headerTextSize);
            // The watcher lives in the field's tag so a recycled field reuses it. It is removed
            // before setText, so filling in the stored quantity is not taken as a user edit.
            QuantityTextWatcher textWatcher = (QuantityTextWatcher) edit.getTag(R.id.textWatcher);
            if (null != textWatcher) {
                edit.removeTextChangedListener(textWatcher);
            }
            // A zero quantity shows as an empty field, not as "0".
            if (item.itemMajorInfo.startQuantity == 0) {
                edit.setText("");
            } else {
                edit.setText(item.itemMajorInfo.startQuantity + "");
            }
            if (null == textWatcher) {
                textWatcher = new QuantityTextWatcher();
            }
            // Only controllable rows get the watcher back, pointed at this row's entity, so a
            // field on someone else's entry does not feed its edits into the entity.
            if (canControl) {
                edit.addTextChangedListener(textWatcher);
                edit.setTag(R.id.textWatcher, textWatcher);
                textWatcher.quantityTarget = item;
            }
            // The icon, name and count share one click behaviour.
            View[] clickGroup = new View[]{ivIcon, tvName, tvCount};
            // The same colorFlag 2, zero-quantity rule as in select mode hides the field and
            // removes every click.
            if (item.itemMajorInfo.colorFlag == 2 && item.itemMajorInfo.startQuantity == 0) {
                ivIcon.setVisibility(View.INVISIBLE);
                edit.setVisibility(View.GONE);
                for (View v : clickGroup) {
                    v.setOnClickListener(null);
                }
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                if (canControl) {
                    for (View v : clickGroup) {
                        // Each view gets its own WaitDetailFocusClick, holding this row's entity,
                        // field and position.
                        v.setOnClickListener(new WaitDetailFocusClick(this, item, edit, adPos));
                    }
                } else {
                    for (View v : clickGroup) {
                        v.setOnClickListener(null);
                    }
                }
            }
            // The nested adapter and layout manager are created once per view and reused on later
            // binds; only the data is replaced.
            WaitDetailContentAdapter contentAdapter = (WaitDetailContentAdapter) recyclerView.getAdapter();
            if (contentAdapter == null) {
                contentAdapter = new WaitDetailContentAdapter();
                recyclerView.setAdapter(contentAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
            contentAdapter.setNewData(item.itemChildInfo);
            // Focus is cleared so a recycled field does not keep the focus it had in an earlier
            // row.
            edit.clearFocus();
        }
        // The button is hidden in both modes.
        getCraftString.setVisibility(View.GONE);
        // Set last, this overrides the icon visibility chosen above: rows the user cannot control
        // always get an invisible icon, and controllable rows a visible one even where colorFlag 2
        // with zero quantity hid it.
        ivIcon.setVisibility(canControl ? View.VISIBLE : View.INVISIBLE);
    }

    /** The context the adapter's rows were created in, for its click listeners. */
    public static Context contextOf(WaitDetailAdapter adapter) {
        return adapter.mContext;
    }
}
