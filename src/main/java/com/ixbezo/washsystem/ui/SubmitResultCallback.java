/*
 * One response callback shared by three callers, with the mode fixed by the constructor used: 0
 * for DriverwayConfirmSumbitPage, 1 for HomeSumInfoPage and 2 for a
 * SubmitClickListener4.SubmitCallbackOwner. Mode 0 shows the server message and, on success,
 * returns payload as an intent extra with result code 1 and finishes the page. Mode 2 shows the
 * message through the owner's page and, on status 1, resets the selected process list, refreshes
 * the owner and dismisses its dialog. Mode 1 loads each finished item's list, stores a copy in the
 * payload map and shows it in the right-hand adapter.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;

import app.crypto.CipherUtil;
import com.quatatia.datastructure.TablizedArrayMap;
import callback.ResponseCallback;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.GetManagerHome_FinishListitem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class SubmitResultCallback extends ResponseCallback {
    /**
     * Picks the branch in onFailure and onResponse and decides how page and payload are cast. The
     * casts hold only for the pairing each constructor sets up.
     */
    public final int mode;
    public final BaseLoadingEnjectActivity page;
    /**
     * Holds a String result value in mode 0, a TablizedArrayMap cache in mode 1, and the callback
     * owner in mode 2.
     */
    public final Object payload;

    public SubmitResultCallback(final DriverwayConfirmSumbitPage page, final String payload) {
        super(BaseResult.class);
        this.mode = 0;
        this.page = page;
        this.payload = payload;
    }

    public SubmitResultCallback(final HomeSumInfoPage page, final Type type, final TablizedArrayMap payload) {
        super(type);
        this.mode = 1;
        this.page = page;
        this.payload = payload;
    }

    public SubmitResultCallback(SubmitClickListener4.SubmitCallbackOwner caller) {
        super(BaseResult.class);
        this.mode = 2;
        // No page is stored in mode 2; messages reach the screen through the owner's outer
        // listener's page.
        this.page = null;
        this.payload = caller;
    }

    private void ignoreError(final Exception ex) {
    }

    @Override
    public final void onFailure(final Exception error) {
        // Mode 1 falls into default, so a failed home-summary request shows nothing.
        switch (this.mode) {
            case 0: {
                ((DriverwayConfirmSumbitPage)this.page).showMessage(error);
                return;
            }
            // The error is wrapped in a new Throwable and shown through toString. The text is
            // therefore the Throwable class name followed by the original exception's own
            // toString.
            case 2: {
                ((SubmitClickListener4.SubmitCallbackOwner) this.payload).outer.page.showMessage(new Throwable(error).toString());
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onResponse(final Object o) {
        final Object payload = this.payload;
        final BaseLoadingEnjectActivity page = this.page;
        switch (this.mode) {
            case 0: {
                final BaseResult baseResult = (BaseResult)o;
                final String message = baseResult.result.message;
                final DriverwayConfirmSumbitPage driverwayConfirmSumbitPage = (DriverwayConfirmSumbitPage)page;
                driverwayConfirmSumbitPage.showMessage(message);
                // The message is shown whatever the outcome; only success returns data to the
                // caller and closes the page.
                if (baseResult.result.isSuccess()) {
                    final Intent intent = new Intent();
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), (String)payload);
                    // The caller receives result code 1, which equals Activity.RESULT_FIRST_USER,
                    // not RESULT_OK.
                    driverwayConfirmSumbitPage.setResult(1, intent);
                    driverwayConfirmSumbitPage.finish();
                }
                return;
            }
            case 2: {
                final BaseResult resultVo = (BaseResult)o;
                SubmitClickListener4.SubmitCallbackOwner caller = (SubmitClickListener4.SubmitCallbackOwner) payload;
                caller.outer.page.showMessage(resultVo.result.message);
                // Success here means status 1, whereas mode 0 asks the result's isSuccess().
                if (resultVo.result.status == 1) {
                    // On success the selected process entries are reset, then the owner refreshes,
                    // then the dialog closes.
                    UICommonLogic.resetSelected(caller.selectedGxList);
                    SubmitClickListener4 owner = caller.outer;
                    owner.owner.refresh();
                    owner.dialog.dismissDialog();
                }
                return;
            }
            default: {
                final BaseObjectDataResult baseObjectDataResult = (BaseObjectDataResult)o;
                final ResultEntity result = baseObjectDataResult.result;
                if (result.isSuccess()) {
                    final ArrayList<GetManagerHome_FinishListitem> list = (ArrayList<GetManagerHome_FinishListitem>)baseObjectDataResult.data;
                    // A null or empty list on success shows the string resource with that id and
                    // leaves the adapter's current rows in place.
                    if (!StringUtils.isListEmpty(list)) {
                        final Iterator<GetManagerHome_FinishListitem> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            // Each item loads its own sub-list before the list is cached and
                            // shown.
                            iterator.next().autoLoadList();
                        }
                        // The map and the adapter hold this same new list, which is separate from
                        // the response's list object.
                        final ArrayList<GetManagerHome_FinishListitem> list2 = new ArrayList<GetManagerHome_FinishListitem>();
                        list2.addAll(list);
                        final String decodeXorUtf8 = CipherUtil.decodeXorUtf8(new byte[]{});
                        ((TablizedArrayMap)payload).put(decodeXorUtf8, list2);
                        final HomeSumInfoPage homeSumInfoPage = (HomeSumInfoPage)page;
                        homeSumInfoPage.rightAdapter.setNewData(list2);
                        homeSumInfoPage.rightAdapter.notifyDataSetChanged();
                        return;
                    }
                    ((HomeSumInfoPage)page).showMessage(2131952681);
                }
                else {
                    ((HomeSumInfoPage)page).showMessage(result.message);
                }
                return;
            }
        }
    }
}
