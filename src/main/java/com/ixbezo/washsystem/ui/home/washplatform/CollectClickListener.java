/*
 * Toggles a job's collected state when its collect cell is tapped. onClick builds a callback and
 * passes it, with a decoded API name, to the page's loadBaseResultData. fillParams sends three
 * values: the employee guid (blank when no user is available), the job guid, and one of two
 * decoded flags chosen by the current collState. Only after the server reports success does
 * onResult flip collState, move collectNum by one and refresh the cell's icon and count. On
 * failure the server message is shown and the item stays as it was.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import android.view.View;

import app.crypto.CipherUtil;
import app.util3.UserSession;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;

import java.util.HashMap;

public final class CollectClickListener implements View.OnClickListener {
    public final WasherJobAdapter adapter;
    public final HireItem item;
    public final CellImageTextHorizontal cell;

    public CollectClickListener(WasherJobAdapter adapter, HireItem item, CellImageTextHorizontal cell) {
        this.adapter = adapter;
        this.item = item;
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        String apiName = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseLoadingEnjectActivity.ObjectCallback callback = new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void fillParams(HashMap params) {
                final UserEntity u = UserSession.getUserOrNotify();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), u == null ? "" : u.employeeGuid);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.jobGuid);
                // The flag is picked from the state before the toggle, because collState only
                // changes in onResult.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.collState == 1 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public void onResult(Object answerObj) {
                BaseResult r = (BaseResult) answerObj;
                if (r.result.isSuccess()) {
                    // Any value other than 1 counts as not collected and becomes 1. For example,
                    // collState 0 with collectNum 4 becomes collState 1 with collectNum 5.
                    item.collState = item.collState == 1 ? 0 : 1;
                    if (item.collState == 1) item.collectNum++;
                    else item.collectNum--;

                    // The icon is chosen by the same collState test that WasherJobAdapter uses
                    // when binding the row.
                    int iconRes = item.collState == 1 ? 2131231459 : 2131231458;
                    cell.setImageResource(iconRes);
                    int collectNum = item.collectNum;
                    // A count of zero shows an empty label here rather than the text 0.
                    cell.setLabelText(collectNum == 0 ? "" : String.valueOf(collectNum));
                } else
                    adapter.page.showMessage(r.result.message);
            }
        };
        adapter.page.loadBaseResultData(false, apiName, callback);
    }
}
