/*
 * Header binder for the confirm list: when the adapter hands it the header holder, it turns the
 * fourth column into a submit label whose click goes from the owning ConfirmBinding to its
 * activity's goToNextPage.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;

public final class ConfirmNextBinder implements MakePlanConfirmNextAdapter.HolderBinder {

    public final ConfirmBinding owner;
    public ConfirmNextBinder(ConfirmBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onBind(BaseViewHolder holder) {
        TextView v = holder.getView(R.id.txtcolumn4);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                owner.listCallback.activity.goToNextPage();
            }
        });
        v.setText(R.string.submit);
    }
}
