/*
 * Opens a full-screen dialog for choosing a craft group. A click requests the craft list through
 * RequestMaster. On success, each CraftList2 result becomes a tag, and the tags fill a
 * RecyclerView laid out by a FlexboxLayoutManager. The right button gets
 * ProcessGroupConfirmListener with the two input fields, the tag list, the activity's craft list,
 * the adapter and the dialog. After that, setAllClickListeners is called with
 * ReworkDialogExitListener.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import callback.ResponseCallback;
import provider.ContextProvider;

import java.util.ArrayList;
import java.util.List;

public final class ShowCraftDialogClickListener implements View.OnClickListener {
    public final ReworkSetActivity activity;
    public final DepartedCraftAdapter adapter;
    /**
     * The activity's craft list, passed on unchanged to ProcessGroupConfirmListener together with
     * the adapter.
     */
    public final ArrayList craftA;

    public ShowCraftDialogClickListener(ReworkSetActivity reworkSetActivity, DepartedCraftAdapter departedCraftAdapter, ArrayList arrayList) {
        this.activity = reworkSetActivity;
        this.adapter = departedCraftAdapter;
        this.craftA = arrayList;
    }

    @Override
    public final void onClick(View view) {
        // RequestMaster gets the callback and, as its second argument, the hosting activity when
        // it implements ContextProvider, or null otherwise.
        RequestMaster.getCraftList(new ResponseCallback() {
            @Override
            public final void onError(Exception exc) {
            }

            @Override
            public final void onSuccess(Object o) {
                List resultObject = (List) o;
                ShowCraftDialogClickListener listener = ShowCraftDialogClickListener.this;
                ReworkSetActivity reworkSetActivity = listener.activity;
                int mode = ReworkSetActivity.DEFAULT_MODE;
                DialogBuilder dialog = new DialogBuilder();
                BrickLinearLayout brickLinearLayout = (BrickLinearLayout) LayoutInflater.from(reworkSetActivity.getcontext())
                        .inflate(2131558522, null);
                // The content comes from a layout resource inflated without a parent, with 5
                // pixels of padding added on the left and right.
                brickLinearLayout.setPadding(5, 0, 5, 0);
                EditText editText = (EditText) brickLinearLayout.findViewById(2131362324);
                EditText editText2 = (EditText) brickLinearLayout.findViewById(2131362393);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(reworkSetActivity.getcontext());
                // In the flexbox library 2 is JustifyContent.CENTER, so the tags on each line are
                // centred.
                flexboxLayoutManager.setJustifyContent(2);
                RecyclerView recyclerView = (RecyclerView) brickLinearLayout.findViewById(2131363108);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                ArrayList arrayList = new ArrayList<>();
                for (int i2 = 0; i2 < resultObject.size(); i2++) {
                    // One tag is made for each result, in result order; this same list goes to the
                    // tag adapter and to the confirm listener.
                    arrayList.add(((CraftList2) resultObject.get(i2)).toGroupIdTag());
                }
                ReworkSetTagAdapter reworkSetTagAdapter = new ReworkSetTagAdapter(reworkSetActivity, arrayList);
                // The tag adapter is passed to AdapterSetupRunnable with a 300 ms delay, so it is
                // set after the dialog below is shown.
                brickLinearLayout.postDelayed(new AdapterSetupRunnable(recyclerView, reworkSetTagAdapter), 300L);
                BrickLinearLayout.ButtonRowViews buttonRowViewsFindTwoButtonRow = brickLinearLayout.findTwoButtonRow();
                DepartedCraftAdapter departedCraftAdapter = listener.adapter;
                ArrayList crafts = listener.craftA;
                buttonRowViewsFindTwoButtonRow.setRightClickListeners(new ProcessGroupConfirmListener(reworkSetActivity,
                        editText, editText2, arrayList, crafts, departedCraftAdapter, dialog));
                buttonRowViewsFindTwoButtonRow.setAllClickListeners(new ReworkDialogExitListener(dialog));
                dialog.contentView = brickLinearLayout;
                DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
                dialogParams.windowAnimations = 2132018660;
                dialogParams.gravity = Gravity.CENTER;
                // Besides the centred gravity and the window animation resource, the window is
                // made full screen before the parameters are handed to the builder.
                dialogParams.makeFullScreen();
                dialog.params = dialogParams;
                dialog.showDialog(reworkSetActivity.getcontext(), null, false);
            }
        }, this.activity.getActivity() instanceof ContextProvider ? (ContextProvider) this.activity.getActivity() : null);
    }
}
