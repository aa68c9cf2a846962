/*
 * Lays out one task's process label through the label-editing interface it is given. It sets up a
 * single-column label, then stacks the task number, the craft style and the sign flag from top to
 * bottom at x 5. A y cursor moves down after each block, and the label ends with the task number's
 * QR code.
 */
package com.ixbezo.washsystem.entity.process;

import android.text.Html;
import android.text.TextUtils;

import com.qr.demo.SNBCPrintSheet;
import com.qr.demo.model.SNBCTextUnitFinder;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.QRLevel;
import com.ralvedex.sdk.barcode.enumeration.QRMode;
import com.ralvedex.sdk.barcode.enumeration.Rotation;

// The process sheet of one task as the server returns it; printed as a label (task number, crafts,
// remark and the task number's QR code, as the detail page shows them).
public class ProcessPrintDetail implements SNBCPrintSheet {
    public String taskNo;
    public String craftStyle;
    public String signFlag;

    @Override
    public void printAction(ILabelEdit labelEdit, SNBCTextUnitFinder finder) throws Exception {
        labelEdit.setColumn(1, 0);
        labelEdit.setLabelSize(560, 1000);
        int x = 5;
        int y = 40;
        labelEdit.printText(x, y, finder.findName1(3), taskNo, Rotation.Rotation0, 0, finder.findValue1(3), 0);
        // The cursor moves past the task number by the value height of font index 3 plus a 16 gap.
        // For example, a height of 24 moves it from 40 to 80.
        y += finder.findValueHeight(3) + 16;
        // Each wrapped block is given three lines of font index 2, so each step is that tripled
        // height plus 16.
        int charHeight = finder.findValueHeight(2) * 3;
        // An empty field is skipped with no gap, so the blocks after it and the QR code move up.
        if (!TextUtils.isEmpty(craftStyle)) {
            // craftStyle holds HTML, so it is reduced to plain text before being wrapped to 540
            // wide.
            labelEdit.printTextLineWrap(x, y, Html.fromHtml(craftStyle).toString(), 540, charHeight, finder.findValue1(2), false, false, 4);
            y += charHeight + 16;
        }
        if (!TextUtils.isEmpty(signFlag)) {
            labelEdit.printTextLineWrap(x, y, signFlag, 540, charHeight, finder.findValue1(2), false, false, 4);
            y += charHeight + 16;
        }
        labelEdit.printBarcodeQR(x, y, Rotation.Rotation0, taskNo, QRLevel.QR_LEVEL_H.getLevel(), 4, QRMode.QR_MODE_ENHANCED.getMode());
    }
}
