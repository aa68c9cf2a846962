package callbacks;

import android.view.View;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.WeightSumbit.fragment.DeleteConfirmListener;
import com.ixbezo.washsystem.ui.WeightSumbit.fragment.WeightSubmitImpl;

import app.error.ViewHelper;
import callback.ResultCallback;

/** Request callback whose kind says which action it finishes; target is the object that sent it. */
public final class ItemActionListener implements ResultCallback {
    public Object target;
    public final int kind;

    public ItemActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object o) {
        switch (kind) {
            case 5: {
                // DeleteConfirmListener: the confirmed task's request; done -> the task is cleared from the screen.
                BaseObjectDataResult result = (BaseObjectDataResult) o;
                WeightSubmitImpl impl = ((DeleteConfirmListener) target).impl;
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
        switch (kind) {
            case 5:
                ((DeleteConfirmListener) target).impl.showMessage(ViewHelper.describeException(e));
                break;
        }
    }
}
