/*
 * Handles one network response for several screens, with the integer kind choosing how the result
 * is applied. owner and payload are stored as plain Objects and cast per kind. Kind 0 reports a
 * clear-submit result and drops the submitted entity. Kind 1 builds the piece-average submit
 * dialog. Kind 2 replaces the employee list and runs a follow-up Runnable. Kind 3 adds suppliers
 * and enables the supplier picker. Any other kind fills a home task adapter and a
 * TablizedArrayMap. Errors are shown only for kinds 0 and 2.
 */
package com.ixbezo.washsystem.ui;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvg;
import com.ixbezo.washsystem.zenterix.EmpAutoHandler;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClearSubmitEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.ui.SelfSubmit.SelfSubmitFragment;
import com.ixbezo.washsystem.ui.TotalSubmission.TotalSubmissionFragment;
import com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputFragment;
import com.ixbezo.washsystem.ui.chemicalInput.SupplierSelectListener;
import com.ixbezo.washsystem.ui.home.phone.fragment.boss.HomeTaskFragment;
import com.quatatia.datastructure.TablizedArrayMap;
import util.task.CallbackAdapter;
import app.util3.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResponseHandler extends  ResponseCallback{
    /**
     * General constructor: owner and payload must match the casts of the chosen kind. Kind 2 needs
     * a TotalSubmissionFragment and a Runnable. Kind 3 needs a ChemicalInputFragment and a
     * Runnable. Any kind other than 0–3 needs a HomeTaskFragment and a TablizedArrayMap. A wrong
     * pairing fails with ClassCastException in onSuccess.
     */
    public ResponseHandler(BaseDataFragment owner, Type type, Object payload, int kind) {
        super(type);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;

    }

    /**
     * Fixes kind 1 without a response type; the payload is the list of selected items shown in the
     * dialog title and passed to the submit handler.
     */
    public ResponseHandler(SelfSubmitFragment selfSubmitFragment, ArrayList selectedItems) {
        super();
        kind = 1;
        this.owner = selfSubmitFragment;
        this.payload = selectedItems;
    }

    /**
     * Fixes kind 0 with BaseResult as the response type; the entity is the row removed from the
     * page's list on success.
     */
    public ResponseHandler(ClearSubmitListPage clearSubmitListPage, ClearSubmitEntity entity) {
        super(BaseResult.class);
        kind = 0;
        this.owner = clearSubmitListPage;
        this.payload = entity;
    }

    private void discardFirstError(Exception exception) {}
    private void discardSecondError(Exception exception) {}
    private void discardThirdError(Exception exception) {}



    public final Object owner;
    public final int kind;
    public final Object payload;

    @Override
    public void onSuccess(Object o) {
        switch (kind) {
            case 0: {
                BaseResult baseResult = (BaseResult) o;
                ((ClearSubmitListPage) owner).showMessage(baseResult.result.message);
                // The server message is shown whatever the outcome. Only on success is the
                // submitted entity removed from the page's items and the adapter refreshed.
                if (baseResult.result.isSuccess()) {
                    ClearSubmitListPage clearSubmitListPage = (ClearSubmitListPage) owner;
                    int tmpResult = ClearSubmitListPage.initialCount;
                    clearSubmitListPage.dataHolder.items.remove((ClearSubmitEntity) payload);
                    clearSubmitListPage.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                List<Object> list = (List<Object>) o;
                SelfSubmitFragment selfSubmitFragment = (SelfSubmitFragment) owner;
                Handler handler = selfSubmitFragment.handler;
                CallbackAdapter callbackAdapter = new CallbackAdapter(this, 6);

                ArrayList selectedItems = (ArrayList) payload;

                // 应用工序选择记忆
                EmpAutoHandler.restoreCraftSelections((List) list);



                final DialogBuilder dialogBuilder = new DialogBuilder();
                View dialogView = LayoutInflater.from(selfSubmitFragment.getcontext()).inflate(R.layout.dismantle_dialog_j3_piece_avg, null);
                final TextView tvTitle = dialogView.findViewById(R.id.tv_title_dialog);
                final UnClickCheckBoxNew d = dialogView.findViewById(R.id.ck_save);
                final Button butCommitDialog1 = dialogView.findViewById(R.id.butOk1);
                final RecyclerView lv = dialogView.findViewById(2131363102);

                tvTitle.setText(
                        UICommonLogic.getDialogTitle( selectedItems, selfSubmitFragment.taskModel));
                d.setText(R.string.SaveCraft);
                d.setChecked(UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), true));
                d.setOnClickListener(new CheckBoxToggleClickListener(d));

                lv.setLayoutManager(new LinearLayoutManager(selfSubmitFragment.getcontext()));
                JijianAdapter3ForPieceAvg adapter = new JijianAdapter3ForPieceAvg((List) list);
                // The adapter is attached through postDelayed, 400 ms after this point, not
                // immediately.
                lv.postDelayed(new RecyclerAdapterSetter(lv, adapter), 400);


                // The submit button receives the shown list, the fragment and its task model, the
                // selected items, the dialog builder and the fragment's handler, so it can submit
                // and close the dialog itself.
                butCommitDialog1.setOnClickListener(new SubmitClickListener(list, selfSubmitFragment, selfSubmitFragment.taskModel, callbackAdapter, selectedItems, dialogBuilder,handler
                ));

                dialogBuilder.contentView = dialogView;

                DialogBuilder.DialogParams viewParams = new DialogBuilder.DialogParams();

                viewParams.windowAnimations = 2132018660;
                viewParams.gravity = Gravity.CENTER;
                viewParams.makeFullScreen();

                dialogBuilder.params = viewParams;
                // The dismiss listener gets the same list instance the adapter shows.
                dialogBuilder.showDialog(selfSubmitFragment.getcontext(), new SelectedGxDismissListener((List) list), false);
                break;
            }
            case 2: {
                BaseObjectDataResult result = (BaseObjectDataResult) o;
                // On success the fragment's employee list is fully replaced, then the optional
                // Runnable runs. On failure nothing changes and nothing is shown.
                if (result.result.isSuccess()) {
                    ((TotalSubmissionFragment) owner).empParents.clear();
                    ((TotalSubmissionFragment) owner).empParents.addAll((Collection) result.data);
                    Runnable runnable = (Runnable) payload;
                    if (runnable != null)
                        runnable.run();
                }
                break;
            }
            case 3: {
                NewBaseSimpleListResult result = (NewBaseSimpleListResult) o;
                if (result.result.isSuccess()) {

                    // Suppliers are appended, not replaced, so each successful call adds to the
                    // existing list. The picker click listener is only installed once data has
                    // arrived.
                    ArrayList tmp = result.data;

                    ((ChemicalInputFragment) owner).suppliers.addAll(tmp);
                    ((ChemicalInputFragment) owner).messageView.setOnClickListener(new SupplierSelectListener(((ChemicalInputFragment) owner)));

                    Runnable runnable = (Runnable) payload;
                    if (runnable != null)
                        runnable.run();
                }
                break;
            }
            default: {
                BaseObjectDataResult baseResultTmp = (BaseObjectDataResult) o;
                if (baseResultTmp.result.isSuccess()) {
                    ArrayList tmp = (ArrayList) baseResultTmp.data;
                    // A non-empty result is copied into a new list, stored in the TablizedArrayMap
                    // and set as the adapter's data. An empty result shows a fixed message
                    // instead, and a failed result shows the server message.
                    if (!StringUtils.isListEmpty(tmp)) {
                        ArrayList<Object> arrayList = new ArrayList<>();
                        arrayList.addAll(tmp);

                        TablizedArrayMap dataConsumer = (TablizedArrayMap) payload;
                        String decoded = CipherUtil.decodeXorUtf8(new byte[]{});
                        dataConsumer.put(decoded, arrayList);

                        ((HomeTaskFragment) owner).multiAdapter.setNewData(arrayList);
                        ((HomeTaskFragment) owner).multiAdapter.notifyDataSetChanged();
                    } else {
                        ((HomeTaskFragment) owner).showMessage(2131952681);
                    }

                } else {
                    ((HomeTaskFragment) owner).showMessage(baseResultTmp.result.message);
                }
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Errors are only reported for kinds 0 and 2. Kind 1, kind 3 and the default kind ignore
        // them silently.
        switch (kind) {
            case 0:
                ((ClearSubmitListPage)owner).showMessage(e);

                break;
            case 1:
                break;
            case 2:
                ((TotalSubmissionFragment) owner).showMessage(e);
                break;
            default:
                break;
        }
    }
}
