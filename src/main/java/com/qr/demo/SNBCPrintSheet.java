/*
 * Callback that draws one label's contents through the label editor, using the finder to pick text
 * units.
 */
package com.qr.demo;

import com.qr.demo.model.SNBCTextUnitFinder;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;

public interface SNBCPrintSheet {
    void printAction(ILabelEdit labelEdit, SNBCTextUnitFinder finder) throws Exception;
}
