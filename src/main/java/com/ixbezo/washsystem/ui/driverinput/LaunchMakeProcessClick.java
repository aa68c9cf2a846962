/*
 * Opens the MakeProcessInDriverInput screen for the chosen documents. It passes their task numbers
 * and their descriptions as two joined strings, plus a ParcelDanInfo copy of each DanInfo, and
 * starts the screen for a result. An empty selection still opens the screen, with empty strings
 * and an empty list.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.ParcelDanInfo;
import com.ixbezo.washsystem.ui.MakeProcess.MakeProcessInDriverInput;

import java.util.ArrayList;

public final class LaunchMakeProcessClick implements View.OnClickListener {
    public final ReceiptInputPage driverInputNewTempPage;
    public final ArrayList<DanInfo> selectedDanList;

    public LaunchMakeProcessClick(ReceiptInputPage driverInputNewTempPage, ArrayList<DanInfo> selectedDanList) {
        this.driverInputNewTempPage = driverInputNewTempPage;
        this.selectedDanList = selectedDanList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(driverInputNewTempPage, MakeProcessInDriverInput.class);
        StringBuffer taskNos = new StringBuffer();
        StringBuffer style = new StringBuffer();
        ArrayList<ParcelDanInfo> parcelDanInfos = new ArrayList<>();
        for (int i = 0; i < selectedDanList.size(); i++) {
            DanInfo danInfo = selectedDanList.get(i);
            taskNos.append(danInfo.taskNo);
            style.append(danInfo.getDesc());
            // A separator goes between entries but not after the last; for example, three dans
            // give task1, separator, task2, separator, task3.
            if (i != selectedDanList.size() - 1) {
                taskNos.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                style.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
            // Each DanInfo is wrapped in a ParcelDanInfo so the list can be put into the Intent as
            // parcelable extras.
            ParcelDanInfo parcelDanInfo = new ParcelDanInfo(danInfo);
            parcelDanInfos.add(parcelDanInfo);
        }
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), taskNos.toString());
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), style.toString());
        intent.putParcelableArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}), parcelDanInfos);
        // The page's result handling must match request code 26954 to receive this screen's
        // result.
        driverInputNewTempPage.showActivityForResult(intent, 26954);
    }
}
