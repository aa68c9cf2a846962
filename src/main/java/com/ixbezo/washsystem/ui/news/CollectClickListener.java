/*
 * Toggles a hire item's favorite state. On click, the adapter's HirePage posts a request built
 * from the current employee id, the job id and a value chosen by the item's current state. Only on
 * success does it flip collState between 1 and 0, move collectNum by one in the same direction and
 * redraw the star cell; on failure the item stays as it was and the server's message is shown.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;

import app.crypto.CipherUtil;
import app.util3.UserSession;

import java.util.HashMap;

public final class CollectClickListener implements View.OnClickListener {
    public final HireAdapter adapter;

    public final HireItem item;

    public final CellImageTextHorizontal favoriteCell;

    public CollectClickListener(HireAdapter hireAdapter, HireItem hireItem, CellImageTextHorizontal cellImageTextHorizontal) {
        this.adapter = hireAdapter;
        this.item = hireItem;
        this.favoriteCell = cellImageTextHorizontal;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HireAdapter hireAdapter = this.adapter;
        // fillParams fills the request map, and onResult receives the reply, which is cast to
        // BaseResult.
        hireAdapter.page.loadBaseResultData(false, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override // com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity.ObjectCallback
            public final void fillParams(HashMap hashMap) {
                UserEntity currentUser = UserSession.getCurrentUser();
                // With no logged-in user an empty employee id is sent instead of dereferencing
                // null.
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : currentUser.employeeGuid);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CollectClickListener.this.item.jobGuid);
                // The action value depends on whether the item is currently collected, meaning
                // collState is 1, or not.
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CollectClickListener.this.item.collState == 1 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override // com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity.ObjectCallback
            public final void onResult(Object obj) {
                BaseResult baseResult = (BaseResult) obj;
                // Local state changes only after the server confirms, so a failed request leaves
                // star and count untouched.
                if (baseResult.result.isSuccess()) {
                    HireItem hireItem = CollectClickListener.this.item;
                    hireItem.collState = hireItem.collState == 1 ? 0 : 1;
                    // Example: collState 0 with collectNum 5 becomes collState 1 with 6; a second
                    // successful click gives 0 and 5.
                    hireItem.collectNum = hireItem.collState == 1 ? hireItem.collectNum + 1 : hireItem.collectNum - 1;
                    CollectClickListener.this.favoriteCell.setImageResource(hireItem.collState == 1 ? R.drawable.star_on_mini : R.drawable.star_off_mini);
                    CellImageTextHorizontal cellImageTextHorizontal = CollectClickListener.this.favoriteCell;
                    int i = hireItem.collectNum;
                    // A count of zero shows an empty label here, while HireAdapter shows a string
                    // resource for zero on its next bind.
                    cellImageTextHorizontal.setLabelText(i == 0 ? "" : String.valueOf(i));
                    return;
                }
                HireAdapter hireAdapter2 = CollectClickListener.this.adapter;
                hireAdapter2.page.showMessage(baseResult.result.message);
            }
        });
    }
}
