/*
 * Serves one of two roles, chosen by the constructor, through two untyped fields. Built with a
 * TextView and a ChemicalTaskNo, it handles date picks: the date is formatted as year-month-day,
 * shown in the view and stored in inputDate. Built with a ScanToSumbitPage and a keyId, it handles
 * upload results: it dismisses loading, reports the first failure or a success message, records
 * counts through BackgroundSaver, and reloads pictures for keyId. Calling a method meant for the
 * other role throws ClassCastException.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPage;

import java.util.ArrayList;

import upload.ResultCallback;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import input.BackgroundSaver;
import picker.DatePickListener;
import app.util3.DateUtils;

public final class ScanSubmitCallback implements DatePickListener, ResultCallback {

    /**
     * target holds the TextView or the keyId string, and owner holds the ChemicalTaskNo or the
     * page, depending on the constructor used.
     */
    public final Object target;
    public final Object owner;

    public ScanSubmitCallback(TextView textView, ChemicalTaskNo taskNo) {
        this.target = textView;
        this.owner = taskNo;
    }

    public ScanSubmitCallback(ScanToSumbitPage fragment, String keyId) {
        this.owner = fragment;
        this.target = keyId;
    }

    @Override
    public void onDatePicked(long date) {
        String picked = DateUtils.formatDate(date, DateFormatType.YEAR_MONTH_DAY);
        TextView textView = (TextView) this.target;
        textView.setText(picked);
        ChemicalTaskNo owner = (ChemicalTaskNo) this.owner;
        owner.inputDate = picked;
    }

    @Override
    public void onResult(ArrayList succList, ArrayList failList) {
        String keyId = CipherUtil.decodeXorUtf8(new byte[]{});
        ScanToSumbitPage f = (ScanToSumbitPage) this.owner;
        String title;
        f.dismissLoading(keyId);

        // Only the first failure message is shown, even if several came back.
        if (!StringUtils.isListEmpty(failList)) {
            f.showMessage((String) failList.get(0));
            // The first failure is also recorded in the background, behind a decoded prefix.
            title = CipherUtil.decodeXorUtf8(new byte[]{}) + (String) failList.get(0);
            BackgroundSaver.launchInBackground(f, title);
        } else {
            f.showMessage(f.getString(R.string.task_cb_ok));
        }

        // This summary is built whatever the outcome: a decoded prefix, the success count, a
        // decoded separator and the failure count; failList must not be null here, because size()
        // is called on it.
        title = CipherUtil.decodeXorUtf8(new byte[]{});
        title = title + succList.size();
        title = title + CipherUtil.decodeXorUtf8(new byte[]{});
        title = title + failList.size();
        BackgroundSaver.launchInBackground(f, title);
        // Pictures are reloaded only after the result has been reported.
        f.loadPictures((String) this.target);
    }

    @Override
    public void onError(Throwable t) {
        String s = CipherUtil.decodeXorUtf8(new byte[]{});
        ScanToSumbitPage f = (ScanToSumbitPage) this.owner;
        f.dismissLoading(s);

        String message;
        // A null throwable, or one with an empty message, falls back to the sumbit_error string.
        if (t == null || TextUtils.isEmpty(t.getMessage())) {
            message = f.getString(R.string.sumbit_error);
        } else {
            message = t.getMessage();
        }

        f.showMessage(message);
        BackgroundSaver.launchInBackground(f, CipherUtil.decodeXorUtf8(new byte[]{}) + message);
    }
}
