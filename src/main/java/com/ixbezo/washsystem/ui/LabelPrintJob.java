/*
 * A print job that runs once the BTP printer reports it is ready. It logs a warning, then goes
 * through the list in order and passes each non-null ChemicalTaskNo's analysis() result to
 * BTP.printItems_new. Null entries are skipped.
 */
package com.ixbezo.washsystem.ui;

import com.qr.demo.BTP;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;

import app.util3.LogHelper;
import app.crypto.CipherUtil;

import java.util.List;

public final class LabelPrintJob implements BTP.PrintJob {
    public final List jobs;

    public LabelPrintJob(List jobs) {
        this.jobs = jobs;
    }

    @Override
    public final void whenGprinterOK() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        for (int i = 0; i < jobs.size(); i++) {
            ChemicalTaskNo chemicalTaskNo = (ChemicalTaskNo) jobs.get(i);
            if (chemicalTaskNo != null) {
                BTP.printItems_new(chemicalTaskNo.analysis());
            }
        }
    }
}
