/*
 * Starts a manual craft submission for the items selected on the scan page. After checking that
 * the session user has the craft-code-piece flag, it turns the selected items into average entries
 * for the current task. It then requests the craft employee list, which CraftListCallback uses to
 * open the input dialog.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import provider.ContextProvider;
import app.util3.LogHelper;
import app.util3.UserSession;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.UICommonLogic;

import java.util.ArrayList;

public final class SubmitClickListener implements View.OnClickListener {
    public final ScanToSumbitPage page;

    public SubmitClickListener(ScanToSumbitPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        final UserEntity u = UserSession.getUserOrNotify();
        if (u != null && u.isCraftCodePiece()) {
            ArrayList selectedItems = StringUtils.filterSelected(page.itemEntities);
            // With nothing selected it only logs a warning and shows no message to the user.
            if (selectedItems.size() == 0) {
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
            TaskEntity task = page.detailResult.taskInfo;
            ArrayList<AverageEntity> checkedList = UICommonLogic.toAverageEntitys(selectedItems, task);
            // Selected items that produce no average entries get the no-value message instead.
            if (StringUtils.isListEmpty(checkedList)) {
                page.showMessage(R.string.no_valued_to_submit);
                return;
            }

            if (checkedList.size() > 0) {
                RequestMaster.getCraftEmployees(new CraftListCallback(page, task, checkedList), (ContextProvider) page.getcontext());
                return;
            }

            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // A missing session user or a missing flag shows the setup error.
            page.showMessage(R.string.user_setup_error);
        }
    }
}
