/*
 * Finishes two kinds of request by casting target and result to what the kind expects. Kind 3
 * refills a DriverTotalFragment's list, and kind 5 clears the confirmed task on the
 * WeightSubmitImpl reached through a DeleteConfirmListener. For any other kind, both success and
 * error do nothing.
 */
package callbacks;

import android.view.View;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.drivertotal.DTBean;
import com.ixbezo.washsystem.ui.DriverTotal.DriverTotalFragment;
import com.ixbezo.washsystem.ui.WeightSumbit.fragment.DeleteConfirmListener;
import com.ixbezo.washsystem.ui.WeightSumbit.fragment.WeightSubmitImpl;

import app.error.ViewHelper;
import callback.ResultCallback;

/** Request callback whose kind says which action it finishes; target is the object that sent it. */
public final class ItemActionListener implements ResultCallback {
    /**
     * The target must match the kind: a DriverTotalFragment for 3 and a DeleteConfirmListener for
     * 5, or the casts throw ClassCastException.
     */
    public Object target;
    public final int kind;

    public ItemActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object o) {
        switch (kind) {
            case 3: {
                // DriverTotalFragment.loadData: the day's driver totals fill the list.
                BaseObjectDataResult result = (BaseObjectDataResult) o;
                DriverTotalFragment page = (DriverTotalFragment) target;
                // On a failed result only the server message is shown, and the list keeps its
                // earlier rows.
                if (!result.result.isSuccess()) {
                    page.showMessage(result.result.message);
                    break;
                }
                DTBean bean = (DTBean) result.data;
                // totalInfo keeps the whole bean even when dtMain is null, and the list is cleared
                // first so rows from an earlier load never stay.
                page.totalInfo = bean;
                page.beans.clear();
                if (bean != null && bean.dtMain != null) {
                    page.beans.addAll(bean.dtMain);
                }
                // The whole list is redrawn, since its length may have changed in either
                // direction.
                page.recyclerView.getAdapter().notifyDataSetChanged();
                break;
            }
            case 5: {
                // DeleteConfirmListener: the confirmed task's request; done -> the task is cleared from the screen.
                BaseObjectDataResult result = (BaseObjectDataResult) o;
                WeightSubmitImpl impl = ((DeleteConfirmListener) target).impl;
                // The message is shown whether or not the request succeeded, and the task is
                // cleared only on success.
                impl.showMessage(result.result.message);
                if (result.result.isSuccess()) {
                    impl.craftTask = null;
                    impl.txtAttr.setVisibility(View.GONE);
                    impl.btnSubmit.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Errors of both kinds become a text through ViewHelper.describeException and are shown on
        // the same screen that a result would update.
        switch (kind) {
            case 3:
                ((DriverTotalFragment) target).showMessage(ViewHelper.describeException(e));
                break;
            case 5:
                ((DeleteConfirmListener) target).impl.showMessage(ViewHelper.describeException(e));
                break;
        }
    }
}
