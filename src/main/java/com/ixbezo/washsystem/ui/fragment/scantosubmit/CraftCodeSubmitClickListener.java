/*
 * Starts a piece-average submission for the items selected on the scan page. A click checks the
 * session user, converts the page's selected items into average entries for the current task, then
 * fetches the craft employees. Once they arrive, it opens the average-input dialog with an
 * AfterSubmitCallback that reloads the task. The nested context bundles this listener with the
 * task so the callback can still reach the page later.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import callback.ResponseCallback;
import provider.ContextProvider;
import app.util3.UserSession;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.UICommonLogic;

import java.util.ArrayList;
import java.util.List;

public final class CraftCodeSubmitClickListener implements View.OnClickListener {
    public final ScanToSumbitPage page;

    public CraftCodeSubmitClickListener(ScanToSumbitPage page) {

        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        final UserEntity u = UserSession.getUserOrNotify();
        // A missing session user or a user without the craft-code-piece flag only sees the setup
        // error message.
        if (u != null && u.isCraftCodePiece()) {
            ArrayList selectedItems = StringUtils.filterSelected(page.itemEntities);
            final TaskEntity task = page.detailResult.taskInfo;
            final ArrayList<AverageEntity> checkedList = UICommonLogic.toAverageEntitys(selectedItems, task);

            if (StringUtils.isListEmpty(checkedList)) {
                page.showMessage(R.string.no_valued_to_submit);
                return;
            }

            // Only a single entry, or several entries whose model quantities match, go on to the
            // dialog; any other multi-entry selection falls through and returns with no message.
            if (checkedList.size() <= 1 || (checkedList.size() > 1 && UICommonLogic.isModelQuantitySameWithAverageEntity(checkedList))) {
                RequestMaster.getCraftEmployees(new ResponseCallback<List<NewCraftEntity>>() {
                    @Override
                    public final void onError(Exception ex) {

                    }

                    @Override
                    public final void onSuccess(List<NewCraftEntity> data) {
                        UICommonLogic.showPieceAvgInputDialogWithMultiSameListNewForScanCode_Submit_2021(CipherUtil.decodeXorUtf8(new byte[]{}), page, ScanToSumbitPage.getHandler(page), data, new AfterSubmitCallback(new CraftCodeSubmitContext(CraftCodeSubmitClickListener.this, task)), checkedList);
                    }
                }, (ContextProvider) page.getcontext());
                return;
            }

        } else {
            page.showMessage(R.string.user_setup_error);
        }
    }

    /**
     * Pairs the listener, through which the page is reached, with the task captured at click time,
     * so the success callback reloads that task's number.
     */
    public static class CraftCodeSubmitContext {

        public final CraftCodeSubmitClickListener outer;
        public final TaskEntity task;

        public CraftCodeSubmitContext(CraftCodeSubmitClickListener outer, TaskEntity task) {
            this.outer = outer;
            this.task = task;
        }
    }
}
