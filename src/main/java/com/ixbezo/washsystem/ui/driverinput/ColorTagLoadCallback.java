/*
 * Handles the response of a colour-tag request and, on success, opens a right-side slide-in dialog
 * where a colour is picked for one input item. The mode field chooses the owning page: 0 casts the
 * activity to DriverInputNewTempPage, any other value to ReceiptInputPage, and that second path
 * adds logging and null checks. Both paths mark the tag matching the item's current colour as
 * selected, build a searchable three-column grid inside a BrickLinearLayout, wire a clear button
 * and an OK button, and show the dialog. Errors are shown on the page and the loading state keyed
 * by loadingMessage is dismissed.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import callback.ResponseCallback;
import label.ClientLabelBinder;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import ui.listener.ListSelectClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ColorTagLoadCallback extends ResponseCallback {
    /**
     * Cast by mode in both callbacks, so it must be a DriverInputNewTempPage when mode is 0 and a
     * ReceiptInputPage otherwise, or the cast throws ClassCastException.
     */
    public final BaseLoadingEnjectActivity activity;
    /**
     * Key passed to dismissLoading when the request fails.
     */
    public final String loadingMessage;
    /**
     * Item whose colour is being chosen; its current colour decides which tag starts selected, and
     * it is handed to the dialog's listeners.
     */
    public final DriverInputItem driverInputItem;
    /**
     * View handed to the clear and OK listeners of the dialog.
     */
    public final TextView targetView;
    /**
     * 0 selects the temp driver-input page branch; any other value selects the receipt page
     * branch.
     */
    public final int mode;

    /**
     * type goes to the ResponseCallback superclass; onSuccess casts what it receives to
     * BaseObjectDataResult with a StringIdTag list as data, so type must describe that shape.
     */
    public ColorTagLoadCallback(BaseLoadingEnjectActivity activity, Type type, String loadingMessage, DriverInputItem driverInputItem, TextView targetView, int mode) {
        super(type);
        this.mode = mode;
        this.activity = activity;
        this.loadingMessage = loadingMessage;
        this.driverInputItem = driverInputItem;
        this.targetView = targetView;
    }

    @Override
    public final void onError(Exception e) {
        // Both branches show the exception and clear the loading state; only the non-zero mode
        // also logs the error with its stack trace.
        switch (mode) {
            case 0: {
                DriverInputNewTempPage page = (DriverInputNewTempPage) this.activity;
                page.showMessage(e);
                page.dismissLoading(this.loadingMessage);
                break;
            }
            default: {
                Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage(), e);
                ReceiptInputPage page = (ReceiptInputPage) this.activity;
                page.showMessage(e);
                page.dismissLoading(this.loadingMessage);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object loadedObj) {
        switch (mode) {
            case 0: {
                BaseObjectDataResult baseResult = (BaseObjectDataResult) loadedObj;
                // A failed result shows the server message and opens no dialog.
                boolean success = baseResult.result.isSuccess();
                DriverInputNewTempPage page = (DriverInputNewTempPage) this.activity;
                if (success) {
                    ArrayList<StringIdTag> tags = (ArrayList<StringIdTag>) baseResult.data;
                    int color = DriverInputNewTempPage.initialIndex;
                    ArrayList<StringIdTag> duplicateTags = new ArrayList<>();
                    DriverInputItem item = this.driverInputItem;
                    StringIdTag currentTag = item.getColor();
                    // Pre-select the tag that matches the item's current color.
                    for (int i = 0; i < tags.size(); i++) {
                        StringIdTag colorItem = tags.get(i);
                        // With no current colour the comparison uses an empty id; for example, a
                        // current id of 3 against tags 1, 3 and 5 selects only the second tag.
                        int matchFlag = TextUtils.equals(currentTag == null ? "" : currentTag.idString, colorItem.idString) ? 1 : 0;
                        colorItem.setSelected(matchFlag == 1);
                        // Every tag is copied into the new list, selected or not; the adapter and
                        // both button listeners share this one list instance, so they read the
                        // same selection flags.
                        duplicateTags.add(colorItem);
                    }
                    DialogBuilder tagDialog = new DialogBuilder();
                    // Inflated with no parent because it becomes the dialog's whole content; the
                    // root must be a BrickLinearLayout for the casts below.
                    View headerView = LayoutInflater.from(page.getcontext()).inflate(R.layout.dialog_select_blank, null);
                    headerView.setPadding(5, 0, 5, 0);
                    ((BrickLinearLayout) headerView).setHeaderText(CipherUtil.decodeXorUtf8(new byte[]{}));
                    EditText itemSearchEdit = headerView.findViewById(R.id.blank_search_edit);
                    TextView clearSelect = headerView.findViewById(R.id.clear_select);
                    RecyclerView rv = headerView.findViewById(R.id.rv_blank);
                    clearSelect.setBackgroundResource(R.drawable.clear_red_border);
                    // The second adapter argument is 5 on this branch and 6 on the receipt branch.
                    MultiTypeItemAdapter2 adapter = new MultiTypeItemAdapter2(duplicateTags, 5);
                    clearSelect.setText(R.string.dal_clear_all_select);
                    clearSelect.setOnClickListener(new NewTempDialogClickListener(page, duplicateTags, adapter, item, targetView));
                    itemSearchEdit.setHint(page.getString(R.string.search_hint));
                    itemSearchEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    itemSearchEdit.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
                    itemSearchEdit.setVisibility(View.VISIBLE);
                    Activity activityContext = page.getcontext();
                    rv.setLayoutManager(new GridLayoutManager(activityContext, 3));
                    BrickLinearLayout layout = (BrickLinearLayout) headerView;
                    BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
                    // Adapter and search binding are posted 300 ms later on the list's queue, so
                    // they run after showDialog below has returned.
                    rv.postDelayed(new AdapterBindRunnable(rv, adapter, itemSearchEdit), 300);
                    rv.addOnItemTouchListener(new ListSelectClickListener<>());
                    // Both buttons get the close listener first; the right button then gets its OK
                    // text and a TagSelectListener holding the dialog, tags, target view and item.
                    buttons.setAllClickListeners(new DialogCloseClickListener(tagDialog));
                    buttons.setRightText(AppUpdater.getContext().getString(R.string.ok), new TagSelectListener(tagDialog, duplicateTags, targetView, item));
                    tagDialog.contentView = layout;
                    // Starts from ActionHandler's popup parameters, then anchors the dialog to the
                    // right edge with a right-to-left slide animation.
                    DialogBuilder.DialogParams params = ActionHandler.createPopup();
                    params.windowAnimations = R.style.dialog_DialogAnimation_RL;
                    params.gravity = Gravity.RIGHT;
                    tagDialog.params = params;
                    tagDialog.showDialog(page, null, false);
                } else {
                    page.showMessage(baseResult.result.message);
                }
                break;
            }
            default: {
                BaseObjectDataResult baseResult = (BaseObjectDataResult) loadedObj;
                // Unlike mode 0, a null response or result is tolerated here: success is then
                // false and the message falls back to a fixed text.
                boolean success = baseResult != null && baseResult.result != null && baseResult.result.isSuccess();
                // Stays -1 in the log when no data list was returned, so the log tells a missing
                // list apart from an empty one.
                int dataSize = -1;
                if (baseResult != null && baseResult.data != null) {
                    ArrayList<?> list = (ArrayList<?>) baseResult.data;
                    dataSize = list.size();
                }
                String logTag = CipherUtil.decodeXorUtf8(new byte[]{});
                // One log line records the success flag, the list size and the server message for
                // this response.
                StringBuilder builder = new StringBuilder();
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                builder.append(success);
                ClientLabelBinder.appendWithNumber(new byte[]{}, builder, dataSize);
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                builder.append(baseResult != null && baseResult.result != null ? baseResult.result.message : CipherUtil.decodeXorUtf8(new byte[]{}));
                Log.i(logTag, builder.toString());

                ReceiptInputPage page = (ReceiptInputPage) this.activity;
                if (success) {
                    ArrayList<StringIdTag> tags = (ArrayList<StringIdTag>) baseResult.data;
                    // A successful result that carries no list is logged and reported, and no
                    // dialog opens.
                    if (tags == null) {
                        Log.e(CipherUtil.decodeXorUtf8(new byte[]{}),
                                CipherUtil.decodeXorUtf8(new byte[]{}));
                        page.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                    } else {
                        int color = ReceiptInputPage.DEFAULT_INDEX;
                        ArrayList<StringIdTag> duplicateTags = new ArrayList<>();
                        DriverInputItem item = this.driverInputItem;
                        StringIdTag currentTag = item.getColor();
                        Log.i(CipherUtil.decodeXorUtf8(new byte[]{}),
                                new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(tags.size())
                                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(currentTag == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : currentTag.name)
                                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item.getString()).toString());
                        // Pre-select the tag that matches the item's current color.
                        for (int i = 0; i < tags.size(); i++) {
                            StringIdTag colorItem = tags.get(i);
                            int matchFlag = TextUtils.equals(currentTag == null ? "" : currentTag.idString, colorItem.idString) ? 1 : 0;
                            colorItem.setSelected(matchFlag == 1);
                            duplicateTags.add(colorItem);
                        }
                        DialogBuilder tagDialog = new DialogBuilder();
                        View headerView = LayoutInflater.from(page.getcontext()).inflate(R.layout.dialog_select_blank, null);
                        headerView.setPadding(5, 0, 5, 0);
                        ((BrickLinearLayout) headerView).setHeaderText(CipherUtil.decodeXorUtf8(new byte[]{}));
                        EditText itemSearchEdit = headerView.findViewById(R.id.blank_search_edit);
                        TextView clearSelect = headerView.findViewById(R.id.clear_select);
                        RecyclerView rv = headerView.findViewById(R.id.rv_blank);
                        clearSelect.setBackgroundResource(R.drawable.clear_red_border);
                        // Same dialog layout as mode 0, but with adapter argument 6 and the
                        // receipt page's own clear, close and OK listener classes.
                        MultiTypeItemAdapter2 adapter = new MultiTypeItemAdapter2(duplicateTags, 6);
                        clearSelect.setText(R.string.dal_clear_all_select);
                        clearSelect.setOnClickListener(new DriverInputItemClickListener(page, duplicateTags, adapter, item, this.targetView));
                        itemSearchEdit.setHint(page.getString(R.string.search_hint));
                        itemSearchEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        itemSearchEdit.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
                        itemSearchEdit.setVisibility(View.VISIBLE);
                        Activity activityContext = page.getcontext();
                        rv.setLayoutManager(new GridLayoutManager(activityContext, 3));
                        BrickLinearLayout layout = (BrickLinearLayout) headerView;
                        BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
                        // Binding is again deferred by 300 ms, so it runs after showDialog below
                        // has returned.
                        rv.postDelayed(new SetAdapterAndSearchRunnable(rv, adapter, itemSearchEdit), 300);
                        rv.addOnItemTouchListener(new ListSelectClickListener<>());
                        buttons.setAllClickListeners(new DismissClickListener(tagDialog));
                        buttons.setRightText(AppUpdater.getContext().getString(R.string.ok), new TagSelectLogListener(tagDialog, duplicateTags, this.targetView, item));
                        Log.i(CipherUtil.decodeXorUtf8(new byte[]{}),
                                CipherUtil.decodeXorUtf8(new byte[]{}) + item.getString());
                        tagDialog.contentView = layout;
                        DialogBuilder.DialogParams params = ActionHandler.createPopup();
                        params.windowAnimations = R.style.dialog_DialogAnimation_RL;
                        params.gravity = Gravity.RIGHT;
                        tagDialog.params = params;
                        tagDialog.showDialog(page, null, false);
                    }
                } else {
                    // A missing response or result falls back to a fixed message instead of the
                    // server text.
                    page.showMessage(baseResult != null && baseResult.result != null ? baseResult.result.message : CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                break;
            }
        }
    }
}
