/*
 * Serves as a callback for three screens, casting its Object fields according to the method
 * called: upload results for a task detail screen, batch results for a repair query input page,
 * and quantity edits for a chemical row. The mode field only matters in onError, where 1 selects
 * the task detail delegate and any other value the repair page. Both onError paths dismiss loading
 * and show the error's message, using a fixed fallback text when the throwable is null.
 */
package app.goodinput.listeners;

import quantity.QuantityTarget;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.MakeProcessReworkCompose;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.ui.MakeProcess.MakeProcessInDriverInput;
import com.ixbezo.washsystem.ui.MakeProcess.TaskDetailDelegate;
import com.ixbezo.washsystem.ui.RepairQuery.RepairQueryDetailInputPage;
import com.ixbezo.washsystem.ui.goodInput.adapter.GoodInputAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.crypto.CipherUtil;
import app.dialog.ResultCallback;
import com.quatatia.view.DialogBuilder;

public final class ResultCallbackAdapter
implements QuantityTarget,
ResultCallback,
upload.ResultCallback {
    public final int mode;
    public final Object owner;
    /**
     * The submitted list whose size the results are compared against, or the ChemicalInputItem for
     * setQuantity.
     */
    public final Serializable items;
    /**
     * A DialogBuilder, a list handed to submitRepairInput, or the totals TextView, depending on
     * the role.
     */
    public final Object view;

    public ResultCallbackAdapter(int n, Serializable serializable, Object object, Object object2) {
        this.mode = n;
        this.owner = object;
        this.items = serializable;
        this.view = object2;
    }

    @Override
    public void onError(Throwable throwable) {
        switch (this.mode) {
            default: {
                String tag = CipherUtil.decodeXorUtf8(new byte[]{});
                RepairQueryDetailInputPage page = (RepairQueryDetailInputPage)this.owner;
                page.dismissLoading(tag);
                // The submit button is re-enabled so the user can retry after the error.
                page.submitButton.setEnabled(true);
                page.submitButton.setClickable(true);
                page.showMessage(throwable != null ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
            case 1: {
                TaskDetailDelegate delegate = (TaskDetailDelegate)this.owner;
                delegate.activity.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                delegate.activity.showMessage(throwable != null ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
        }
    }

    @Override
    public void onProgress(int n) {
    }

    @Override
    public void onResults(List list) {
        TaskDetailDelegate delegate = (TaskDetailDelegate)this.owner;
        delegate.activity.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        Iterator iterator = list.iterator();
        int n = 1;
        String string = "";
        // Stops at the first result that failed or has a zero status
        while (iterator.hasNext()) {
            MakeProcessReworkCompose compose = (MakeProcessReworkCompose)iterator.next();
            ResultEntity entity = null;
            if (compose != null) {
                BaseResult result = compose.result;
                if (result != null) {
                    entity = result.result;
                }
            }
            // A result passes only when its compose, result and entity all exist, the entity
            // reports success and its status is non-zero.
            boolean bl = entity != null && entity.isSuccess() && entity.status != 0;
            if (!bl) {
                n = 0;
                // Only a non-empty message from the failing entry replaces the fallback text shown
                // below.
                if (entity != null && !TextUtils.isEmpty(entity.message)) {
                    string = entity.message;
                }
                break;
            }
        }
        // Fewer results than submitted items also counts as failure: with 3 items and 2 passing
        // results, n2 is 0 and the fallback text is shown since no message was captured.
        int n2 = list.size() == ((ArrayList)this.items).size() ? n : 0;
        MakeProcessInDriverInput activity = delegate.activity;
        if (n2 != 0) {
            // On full success the dialog is closed, the selection cleared and the activity
            // finishes with RESULT_OK.
            activity.showMessage(2131953171);
            ((DialogBuilder)this.view).dismissDialog();
            activity.chooseView.clearSelection(activity.chooseView.provider, activity.chooseView.adapter);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        activity.showMessage(TextUtils.isEmpty(string) ? CipherUtil.decodeXorUtf8(new byte[]{}) : string);
    }

    @Override
    public void onResult(ArrayList object, ArrayList object2) {
        // Either a non-empty second list or a size mismatch in the first blocks submission; only
        // when both checks pass is the repair input submitted.
        if (!object2.isEmpty() || object.size() != ((ArrayList)this.items).size()) {
            RepairQueryDetailInputPage page = (RepairQueryDetailInputPage)this.owner;
            page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
            page.submitButton.setEnabled(true);
            page.submitButton.setClickable(true);
            // The size mismatch is checked first, so its message wins when both conditions hold;
            // otherwise the first entry of the second list is shown.
            if (object.size() != ((ArrayList)this.items).size()) {
                page.showMessage(page.getString(2131951887));
                return;
            }
            if (!object2.isEmpty()) {
                page.showMessage((String)object2.get(0));
                return;
            }
        } else {
            ((RepairQueryDetailInputPage)this.owner).submitRepairInput((ArrayList)this.view);
        }
    }

    @Override
    public void setQuantity(String string) {
        ChemicalInputItem item = (ChemicalInputItem)this.items;
        // Same handling as the unit price target, but the trimmed text goes into Quantity; blank
        // or null input stores an empty string before totals are refreshed.
        if (string != null && !TextUtils.isEmpty(string.trim())) {
            try {
                item.Quantity = string.trim();
            }
            catch (Exception exception) {}
        } else {
            item.Quantity = "";
        }
        GoodInputAdapter.updateTotals((TextView)this.view, item, (GoodInputAdapter)this.owner);
    }
}
