/*
 * Shows the client list page: an ObjectLoader sends the trimmed search text with each request, and
 * ClientAdapter renders each ClientManageEntity. The title bar's input slot acts as an add control
 * that opens a form dialog, and the save click receives a fresh entity that every row callback was
 * built with. Tapping a row opens a confirmation, and its positive button sends a secure request
 * with the client's guid and its OnLine flag flipped. The confirm button beside the search box is
 * wired to ClientManageRefreshClick.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.ui.base.BaseRecyclerPage;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.error.ViewHelper;
import provider.ContextProvider;
import app.request.ObjectLoader;
import app.request.HttpRequest;
import app.request.RequestBuilder;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ClientManage  extends BaseRecyclerPage {

    /**
     * Assigned in initViews and returned by getTitleBar; onPostCreateView configures its input
     * slot, so it must be set by then.
     */
    public CellTitleBar titleBar;

    public Button confirmButton;
    public static final int DEFAULT_FLAG  = 0;
    public RecyclerView recyclerView11;
    /**
     * Search box whose trimmed text fillParams puts into every list request.
     */
    public EditText inputEdit;

    public ClientManage() {
    }

    @Override
    public final void onContentClick(View view) {
    }

    @Override
    public final void initViews(View v) {
        // Fields are read from rootView, not the v argument, and are assigned before
        // super.initViews runs, so any base-class call to createRecyclerView or getTitleBar made
        // during it sees them set.
        titleBar = rootView.findViewById(R.id.topTitleBar);
        TextView det = rootView.findViewById(R.id.det);
        RelativeLayout muazhanglayout = rootView.findViewById(R.id.muazhanglayout);
        TextView memo = rootView.findViewById(R.id.memo);
        RelativeLayout beizhulayout = rootView.findViewById(R.id.beizhulayout);
        confirmButton = rootView.findViewById(R.id.bt_confirmButton);
        recyclerView11 = rootView.findViewById(R.id.recyclerView11);
        LinearLayout rightbtnlist = rootView.findViewById(R.id.rightbtnlist);
        RelativeLayout bianhaolayout = rootView.findViewById(R.id.bianhaolayout);
        inputEdit = rootView.findViewById(R.id.et_content);
        TextView bianhao = rootView.findViewById(R.id.bianhao);
        TextView fullclientname = rootView.findViewById(R.id.fullclientname);
        super.initViews(v);
    }

    @Override
    public final String       getExtraValue() {
        return getString(R.string.haomiaoshuaxin);
    }

    @Override
    public final ObjectLoader createDataHolder() {
        return new ObjectLoader(this) {
            @Override
            public final void fillParams(RequestBuilder parms, HashMap parmsMap) {
                // Copies the trimmed search text into the parameter map under the decoded key; the
                // RequestBuilder is not touched here.
                ViewHelper.putTrimmedText(ClientManage.this.inputEdit, parmsMap, CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public final void onResultHandled(RequestBuilder parms, boolean append) {
                int flag = DEFAULT_FLAG;
                // Redraws every row whether the load replaced or appended data, because the append
                // flag is not consulted.
                ClientManage.this.adapter.notifyDataSetChanged();
            }

            @Override
            public final void onParamsAdded(String message, RequestBuilder parms) {
                ClientManage.this.showMessage(message);
            }
        };
    }

    @Override
    public final Type         type() {
        // Gives the loader the Gson type NewBaseSimpleListResult<ClientManageEntity>, captured
        // through a TypeToken subclass so the generic argument survives erasure.
        return new ClientManageListType().getType();
    }

    @Override
    public final String       method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final boolean      shouldAttachExtra() {
        return true;
    }

    @Override
    public final RecyclerView createRecyclerView() {

        return recyclerView11;
    }

    @Override
    public final BaseQuickAdapter createAdapter(ArrayList datas) {

        return new ClientAdapter(R.layout.client_manage_item, datas);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final View         createFallbackView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root layout_ attributes in the XML are not applied
        // and the caller decides how the view is attached.
        return inflater.inflate(R.layout.client_manage_layout, null);
    }

    @Override
    public final void         onPostCreateView(View v) {
        // Needs confirmButton, inputEdit and titleBar already assigned by initViews, or these
        // calls throw NullPointerException.
        confirmButton.setOnClickListener(new ClientManageRefreshClick(this));
        v.findViewById(R.id.et_findText).setVisibility(View.GONE);
        inputEdit.setHint(R.string.determine_delivery_client_jiancheng);
        titleBar.setInputVisible(true);
        titleBar.setInputHint(getString(R.string.add));
        titleBar.setInputClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int flag = DEFAULT_FLAG;
                DialogBuilder dialog = new DialogBuilder();
                // The form is rebuilt on each click around a new empty ClientManageEntity, so
                // nothing typed carries over from an earlier opening.
                BrickLinearLayout root = new BrickLinearLayout(getcontext(), null);
                root.setPadding(5, 0, 5, 0);
                root.addDefaultHeader(getString(R.string.add));
                ClientManageEntity model = new ClientManageEntity();
                String label = getString(R.string.jiancheng);
                // Both rows are created before either is bound because ClientNameInputCallback
                // receives fullRow, which must already exist when nameRow is bound.
                BrickLinearLayout.RowViews nameRow = root.addSingleLineInputRow();
                BrickLinearLayout.RowViews fullRow = root.addSingleLineInputRow();
                nameRow.bindTextInput(label, label, model.ClientName, new ClientNameInputCallback(model, fullRow));
                String labelFull = getString(R.string.quancheng);
                fullRow.bindTextInput(labelFull, labelFull, model.FullClientName, new FullClientNameInputCallback(model));
                root.addGravityText(Gravity.CENTER, getString(R.string.zaidaibanzhong_hint)).setTextColor(ContextKeeper.getContext().getResources().
                        getColor(R.color.colorAccent));
                String labelLink = getString(R.string.lianxiren);
                BrickLinearLayout.RowViews linkRow = root.addSingleLineInputRow();
                linkRow.bindTextInput(labelLink, labelLink, model.ClientLink, new ClientLinkInputCallback(model));
                String labelPhone = getString(R.string.dianhua);
                BrickLinearLayout.RowViews phoneRow = root.addSingleLineInputRow();
                phoneRow.bindTextInput(labelPhone, labelPhone, model.ClientTel, new ClientTelInputCallback(model));
                // Phone input uses the number keyboard with the signed flag, so digits and a
                // leading minus sign are accepted.
                phoneRow.input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                String labelAddr = getString(R.string.dizhi);
                BrickLinearLayout.RowViews addrRow = root.addSingleLineInputRow();
                addrRow.bindTextInput(labelAddr, labelAddr, model.ClientAddress, new ClientAddressInputCallback(model));
                String labelMemo = getString(R.string.memo);
                BrickLinearLayout.RowViews memoRow = root.addSingleLineInputRow();
                memoRow.bindTextInput(labelMemo, labelMemo, model.ClientMemo, new ClientMemoInputCallback(model));
                BrickLinearLayout.ButtonRowViews buttonRow = root.addTwoButtonRow();
                buttonRow.setLeftText(getString(R.string.quxiao), new GenericDismissClickListener(dialog));
                // The save button is given both name rows, the dialog and the same model that
                // every row callback was built with.
                buttonRow.setRightClickListeners(new ClientManageSaveClick(ClientManage.this, nameRow, fullRow, dialog, model));
                dialog.contentView = root;
                // Width is 90% of screen width, truncated to int: a 1080 px screen gives 972 px.
                // Height wraps the form.
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.windowAnimations = R.style.BottomToTopAnim;
                params.gravity = Gravity.CENTER;
                dialog.params = params;
                dialog.showDialog(getcontext(), null, false);
            }
        });
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        return new ItemClickListener(this);
    }

    /**
     * Static nested class that keeps the page in an explicit field, so it and the confirm callback
     * it creates reach the page through clientManage.
     */
    public static final class ItemClickListener extends OnItemClickListener {
        public final ClientManage clientManage;

        public ItemClickListener(ClientManage clientManage) {
            this.clientManage = clientManage;
        }

        @Override
        public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            ClientManageEntity model = (ClientManageEntity) adapter.getItem(position);
            ClientManage self = clientManage;
            ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(self.getcontext());
            dialog.setTitle(R.string.dialog_title);
            String temp = self.getString(R.string.ni_queding);
            // OnLine == 1 shows the jieyong text and any other value shows the jinyong text. This
            // matches the flag flip done when the user confirms.
            String operString = self.getString(model.OnLine == 1 ? R.string.jieyong : R.string.jinyong);
            // The message is the ni_queding text, then the decoded byte-array text, then the
            // operation text.
            temp = temp + CipherUtil.decodeXorUtf8(new byte[]{}) + operString;
            dialog.message = temp;
            dialog.setPositiveText(R.string.quedingduihuo);
            dialog.setNegativeText(R.string.dialog_cancel);
            dialog.setPositiveColor(self.getResources().getColor(R.color.colorWhite));
            dialog.onPositive = new ClientManageListener(this, adapter, model);
            dialog.onNegative = new DismissListener();
            dialog.show();
        }

        /**
         * Positive-button handler for the row dialog. It keeps the tapped model, so the request
         * uses that client's guid and the OnLine value read at tap time.
         */
        public static final class ClientManageListener implements ConfirmDialog.ConfirmDialogListener {
            public final ItemClickListener parent;
            public final BaseQuickAdapter adapter;
            public final ClientManageEntity model;

            public ClientManageListener(ItemClickListener parent, BaseQuickAdapter adapter, ClientManageEntity model) {
                this.parent = parent;
                this.adapter = adapter;
                this.model = model;
            }

            public final ItemClickListener getParent() {
                return parent;
            }

            public final BaseQuickAdapter getAdapter() {
                return adapter;
            }

            @Override
            public final void onClick(@NonNull ConfirmDialog popup) {
                ClientManage self = parent.clientManage;
                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                // The request is bound to the page's lifecycle before the client's guid and the
                // new flag are added as raw params.
                request.bindLifecycle(self);
                request.putParamRaw(model.ClientGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
                // toggle the client's online state
                int zhuye = model.OnLine;
                // Only a value of 1 becomes 0, and 0 or any other value becomes 1, so OnLine 2 is
                // sent as 1. model.OnLine itself is not changed here.
                zhuye = zhuye == 1 ? 0 : 1;
                request.putParamRaw(zhuye, CipherUtil.decodeXorUtf8(new byte[]{}));
                // getcontext() is cast to ContextProvider, so the page's context must implement it
                // or this throws ClassCastException. The response goes to
                // ClientManageSaveCallback.
                new RequestHelper<>(request).requestWithLoading(new ClientManageSaveCallback(this), (ContextProvider) self.getcontext(), null);
                // The dialog closes as soon as the request is issued, without waiting for the
                // response.
                popup.dismiss();
            }
        }
    }



}
