/*
 * Receives the detail rows for one selected search result in ReworkSubmitSearchFragment.
 * fillParams sends the selected model's ID. onSuccess appends the rows to the fragment's
 * detailList and refreshes the detail adapter. When that list is non-empty, it shows the confirm
 * button and wires it to a confirmation dialog. A positive answer hands the fragment and this same
 * model to ReworkSubmitConfirmClickListener, so the confirm action targets the row whose details
 * were loaded.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.view.View;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoDetailModel;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoModel;

import java.util.HashMap;
import java.util.List;

//明细加载回调
public final class DetailLoadCallback implements BaseDataFragment.ListCallback<ReworkSubmitSearchByClientNoDetailModel>
{
    public final SearchItemClickListener outer;
    public final ReworkSubmitSearchByClientNoModel model;
    public DetailLoadCallback(SearchItemClickListener searchitemclicklistener, ReworkSubmitSearchByClientNoModel reworksubmitsearchbyclientnomodel) {
        outer = searchitemclicklistener;
        model = reworksubmitsearchbyclientnomodel;
    }

    @Override
    public final void onSuccess(List<ReworkSubmitSearchByClientNoDetailModel> list)
    {
        SearchItemClickListener itemClickListener=outer;
        // SearchItemClickListener clears detailList before issuing this request, so the appended
        // rows belong to the model held here.
        itemClickListener.fragment.detailList.addAll(list);
        itemClickListener.fragment.detailAdapter.notifyDataSetChanged();

        // Tests the accumulated list, not the response, so an empty reply leaves the button hidden
        // as SearchItemClickListener left it.
        if(!StringUtils.isListEmpty(itemClickListener.fragment.detailList))
        {
            itemClickListener.fragment.confirmButton.setVisibility(View.VISIBLE);
            // Replaces any listener from an earlier selection, so each load rebinds the button to
            // its own model.
            itemClickListener.fragment.confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // 弹出确认对话框，确认后提交所选条目
                    ReworkSubmitSearchFragment fragment = outer.fragment;
                    // Dialog texts and the positive-button color come from resources; the negative
                    // action goes to ReworkSubmitDismissListener.
                    ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(fragment.getcontext());
                    builder.title = fragment.getString(2131953244);
                    builder.setMessage(2131952327);
                    builder.setNegativeText(2131951879);
                    builder.setPositiveText(2131953183);
                    builder.setPositiveColor(AppUpdater.getInstance().getResources().getColor(2131099745));
                    builder.onPositive = new ReworkSubmitConfirmClickListener(fragment, model);
                    builder.onNegative = new ReworkSubmitDismissListener();
                    builder.show();
                }
            });
        }
    }


    @Override
    public final void fillParams(HashMap hashmap)
    {
        // The ID is sent as its decimal string, e.g. 57 becomes "57".
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(model.ID));
    }

    @Override
    public final void onError(Exception exception)
    {

    }


    @Override
    public final void onComplete()
    {

    }

}
