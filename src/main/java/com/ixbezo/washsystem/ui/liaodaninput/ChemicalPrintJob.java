/*
 * Printer job that, once the printer reports ready, prints each non-null entry of taskNos in list
 * order by passing its analysis() result to BTP.printItems_new.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

import com.qr.demo.BTP;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;

import java.util.ArrayList;

public final class ChemicalPrintJob implements BTP.PrintJob {
    public final ArrayList taskNos;

    public ChemicalPrintJob(ArrayList taskNos) {
        this.taskNos = taskNos;
    }

    @Override
    public final void whenGprinterOK() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Null entries are skipped. Every other element is cast to ChemicalTaskNo, so the list
        // must hold only that type or null.
        for (int i = 0; i < taskNos.size(); i++) {
            ChemicalTaskNo entity = (ChemicalTaskNo) taskNos.get(i);
            if (entity != null) {
                BTP.printItems_new(entity.analysis());
            }
        }
    }
}
