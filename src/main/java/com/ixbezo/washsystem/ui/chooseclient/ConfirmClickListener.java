/*
 * Handles the confirm button of ClientSelectDialog2's add-client pop-up. It reads the trimmed code
 * and refuses an empty one with a toast. Otherwise it sends a secure request with the code through
 * requestWithLoading. On a successful result it closes the pop-up, removes a cached request key,
 * empties and redraws the dialog's list, and syncs again. That sync uses a SelectClientRunnable,
 * which selects the entered code and reports it.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashSet;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.dialog.ActionHandler;
import com.quatatia.view.DialogBuilder;
import callback.ResponseCallback;
import provider.ContextProvider;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ClientSelectDialog2 dialog2;
    public final BrickLinearLayout.RowViews inputBuilder;
    public final DialogBuilder dialog;

    public ConfirmClickListener(ClientSelectDialog2 clientSelectDialog2, BrickLinearLayout.RowViews inputBuilder, DialogBuilder dialog) {
        this.dialog2 = clientSelectDialog2;
        this.inputBuilder = inputBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming means a code made only of spaces counts as empty and shows the placeholder text
        // as a toast.
        final String clientCode = ActionHandler.getTrimmedText(inputBuilder.input);
        if( TextUtils.isEmpty( clientCode)) {
            Toast.makeText(dialog2.getContext(), R.string.placeholder_client_code, Toast.LENGTH_LONG).show();
            return;
        }

        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey( CipherUtil.decodeXorUtf8( new byte[] {} ));
        request.bindLifecycle( dialog2 );
        request.params.put( CipherUtil.decodeXorUtf8( new byte[] {} ), clientCode);
        // The host activity must implement ContextProvider, or this cast throws
        // ClassCastException.
        new app.task.RequestHelper<BaseResult>( request ).requestWithLoading(new ResponseCallback(BaseResult.class) {
            @Override
            public void onSuccess(Object responseObject) {
                BaseResult baseResult = (BaseResult) responseObject;
                if (baseResult.result.isSuccess()) {
                    dialog.dismissDialog();
                    HashSet<String> keysToClear = new HashSet<>();
                    keysToClear.add( CipherUtil.decodeXorUtf8(new byte[]{}));
                    for (String key : keysToClear) {
                        RequestHelper.removeCachedKey(key);
                    }

                    ClientSelectDialog2 dialog2 = ConfirmClickListener.this.dialog2;

                    // The list is cleared and redrawn before the new sync, so rows from the old
                    // load are not shown alongside the reload.
                    dialog2.clients.clear();
                    dialog2.adapter.notifyDataSetChanged();

                    dialog2.syncClients( new SelectClientRunnable( ConfirmClickListener.this, clientCode ) );
                }
            }

            @Override
            public void onError(Exception e) {

            }
        }, (ContextProvider) dialog2.getActivity(), null);
    }
}
