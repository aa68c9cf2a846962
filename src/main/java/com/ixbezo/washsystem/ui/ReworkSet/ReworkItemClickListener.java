/*
 * Reacts to the two actions on a rework-set row; an item that is not a ReworkSet is ignored.
 * operateClick splits the item's pic field into names and turns each into a URL under the legacy
 * base URL. It then passes the URLs to HeaderInflater, starting at index 0. picClick depends on
 * the fragment's segmentIndex. At 1 it asks for confirmation, and the positive action sends a
 * request through StatusConfirmListener and ReworkStatusCallback. At any other value it opens a
 * dialog in which the quantity can be edited.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import dialog.ConfirmDialog;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.gallery.PhotoPicker;

import java.util.ArrayList;

public final class ReworkItemClickListener implements MultiTypeItemClick {
    public final ReworkSetFragment fragment;

    public ReworkItemClickListener(ReworkSetFragment reworkSetFragment) {
        this.fragment = reworkSetFragment;
    }

    @Override
    public final void operateClick(Tablizable t) {
        if (!(t instanceof ReworkSet)) {
            return;
        }
        String[] strArrSplit = ((ReworkSet) t).pic.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        Constans.getLegacyBaseUrl();
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < strArrSplit.length; i++) {
            String name = strArrSplit[i];
            // Each URL is the base URL, a fixed separator and one name, kept in the order the
            // names appear in pic.
            arrayList.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + name);
        }
        int requestCode = PhotoPicker.REQUEST_CODE;
        HeaderInflater.create(arrayList, 0, false).start(this.fragment);
    }

    @Override
    public final void picClick(Tablizable t) {
        if (!(t instanceof ReworkSet)) {
            return;
        }
        ReworkSet reworkSet = (ReworkSet) t;
        ReworkSetFragment fragment = this.fragment;
        // Segment 1 gets a confirmation dialog instead of the quantity editor.
        if (fragment.segmentIndex == 1) {
            ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(fragment);
            confirmDialogBuilder.setTitle(2131952083);
            confirmDialogBuilder.message = CipherUtil.decodeXorUtf8(new byte[]{});
            confirmDialogBuilder.setNegativeText(2131951879);
            confirmDialogBuilder.setPositiveText(2131953183);
            confirmDialogBuilder.setPositiveColor(AppUpdater.getContext().getResources().getColor(2131099745));
            // Only the positive action sends a request; the negative one just closes the dialog
            // through DismissDialogCallback.
            confirmDialogBuilder.onPositive = new StatusConfirmListener(this, reworkSet);
            confirmDialogBuilder.onNegative = new DismissDialogCallback();
            confirmDialogBuilder.show();
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        // The editor's content is a layout resource inflated without a parent and cast to
        // BrickLinearLayout.
        BrickLinearLayout brickLinearLayout = (BrickLinearLayout) LayoutInflater.from(fragment.getcontext()).inflate(2131558572, null);
        TextView textView = (TextView) brickLinearLayout.findViewById(2131363455);
        TextView textView2 = (TextView) brickLinearLayout.findViewById(2131363629);
        EditText editText = (EditText) brickLinearLayout.findViewById(2131362348);
        Button button = (Button) brickLinearLayout.findViewById(2131362040);
        Button button2 = (Button) brickLinearLayout.findViewById(2131362080);
        editText.setHint(2131953000);
        // Only numeric input is accepted in the quantity field.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setText(reworkSet.quantity);
        // The first button only hides the dialog, and the second is given the field, the dialog
        // and the row.
        button.setOnClickListener(new ReworkDialogHideListener(dialogBuilder));
        button2.setOnClickListener(new SubmitFragmentClickListener(fragment, editText, dialogBuilder, reworkSet));
        dialogBuilder.contentView = brickLinearLayout;
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(-1, -2);
        dialogParams.windowAnimations = 2132018660;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(fragment.getcontext(), null, false);
    }

    /**
     * Positive-action listener of the confirmation dialog; it keeps the outer listener to reach
     * the fragment and the row to send its ids.
     */
    public static final class StatusConfirmListener implements ConfirmDialog.ConfirmDialogListener {
        public final ReworkItemClickListener outer;
        public final ReworkSet reworkSet;

        public StatusConfirmListener(ReworkItemClickListener outer, ReworkSet reworkSet) {
            this.outer = outer;
            this.reworkSet = reworkSet;
        }

        @Override
        public final void onClick(@NonNull ConfirmDialog p0) {
            ReworkItemClickListener listener = this.outer;
            String strDecodeXorUtf8 = CipherUtil.decodeXorUtf8(new byte[]{});
            ReworkStatusCallback callback = new ReworkStatusCallback(this, p0);
            // The request runs through the fragment, and ReworkStatusCallback fills its parameters
            // and handles the reply. The confirmation dialog stays open until a successful reply
            // closes it.
            listener.fragment.loadBaseResultData(true, strDecodeXorUtf8, callback);
        }
    }
}
