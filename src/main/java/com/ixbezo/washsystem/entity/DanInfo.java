/*
 * Selectable order record that renders itself in three ways. printAction lays the record out on a
 * 560-wide label through ILabelEdit. showPreview fills an inflated Android view with the same
 * fields and a QR bitmap of orderGuid, and toString builds a log text of every field. printAction
 * moves a running y cursor down the label, each row advancing by a font height from the finder
 * plus fixed gaps, so the order of the print calls is the layout. setSelected has an effect only
 * while selectStateChangeEnable is true, and clone returns a field-by-field copy.
 */
package com.ixbezo.washsystem.entity;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import label.ClientLabelBinder;
import app.util2.StringUtils;
import app.util3.LogHelper;
import app.util3.QrCodeUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qr.demo.PrintableItem;
import com.qr.demo.SNBCPrintSheet;
import com.qr.demo.model.SNBCTextUnitFinder;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.QRLevel;
import com.ralvedex.sdk.barcode.enumeration.QRMode;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ixbezo.washsystem.config.Constans;

import java.util.ArrayList;

public class DanInfo extends BaseSeletable implements SNBCPrintSheet, Cloneable{
    public String companyName;
    public int quantity;
    public String taskNo;
    public String clientName;
    public int taskQuantity;
    public String styleName;
    public String clientNo;
    public String supplier;
    public String modeName;
    public String receivDate;
    public String signFlag;
    public String orderGuid;
    public String clientGuid;

    public String processRemarks;
    public String employeeName;
    public String brand;
    public String companyTelephone;
    public String clientCodeNo;
    public String qrOrder;
    public String codeQty;

    /**
     * When set to false, setSelected ignores every call, so the current selection state is frozen
     * until the flag is set back to true.
     */
    public boolean selectStateChangeEnable = true;

    public String getDesc() {
        // Builds a short description from task number, client name and client number through
        // StringUtils.joinNonEmpty.
        return StringUtils.joinNonEmpty(taskNo, clientName, clientNo);
    }

    public String getDesc1(){
        // Appends task number, quantity, client name, client number and process remarks, with
        // decoded separators between them; StringBuilder writes any null field as the text null.
        return new StringBuilder().append(taskNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(quantity)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(clientName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(clientNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(processRemarks)
                .toString();
    }

    @Override
    public void printAction(ILabelEdit labelEdit, SNBCTextUnitFinder finder) throws Exception {
        // Logs toString before any drawing, so the log shows the exact field values that were sent
        // to the printer.
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),toString());
        labelEdit.setColumn(1,0);
        // Every centring formula below measures against this 560 width; the 1000 height bounds how
        // far the y cursor may run.
        labelEdit.setLabelSize(560,1000);


        int x=0;
        // y starts at 120 as a top margin and only ever grows, so each row lands below the one
        // before it.
        int y=120;
        int centerX;
        // Centring treats each character as findValueHeight(3) wide: with height 24 and a
        // 10-character name, x = (560 - 240) / 2 = 160. A name wider than 560 gives a negative x,
        // and a null companyName makes length() throw.
        centerX = (560- finder.findValueHeight(3) *companyName.length()) / 2;
        labelEdit.printText(centerX,y,
                finder.findName1(3),
                companyName, Rotation.Rotation0, 0,
                finder.findValue1(3),0);
        y+=finder.findValueHeight(3);


        centerX = (560 - finder.findValueHeight(3) * CipherUtil.decodeXorUtf8(new byte[]{}).length()) / 2;
        labelEdit.printText(centerX,y,
                finder.findName1(3),
                CipherUtil.decodeXorUtf8(new byte[]{}), Rotation.Rotation0, 0,
                finder.findValue1(3),0);
        y+=finder.findValueHeight(3);


        // The string resource is printed as a row label, and its length also positions the value
        // printed after it.
        final String hth = AppUpdater.getContext().getString(2131952802);
        x = 5;
        // From here on, rows start at x = 5, and a 16-unit gap separates this block from the
        // centred header.
        y += 16;

        // the centred position is computed, but the client name is printed left-aligned
        centerX = (560 - clientName.length() * finder.findValueHeight(3)) / 2;
        // This printText overload takes fixed arguments 3, 3, 1 where the other rows pass
        // finder.findValue1(3).
        labelEdit.printText(x, y,
                finder.findName1(3),
                clientName, Rotation.Rotation0, 3,
                3,1,0);
        y+=finder.findValueHeight(3);


        // The y+=16 inside the argument moves the cursor down before printing, and the label and
        // the value that follows share that y.
        labelEdit.printText(x, y+=16,
                finder.findName1(3),
                hth,Rotation.Rotation0,0,finder.findValue1(3),0);
        // The value starts right after its label: with a 4-character label at height 24, x = 5 + 4
        // * 24 = 101.
        labelEdit.printText(x+hth.length()*finder.findValueHeight(3), y,
                finder.findName1(3),
                clientNo+CipherUtil.decodeXorUtf8(new byte[]{})+processRemarks,Rotation.Rotation0,0,
                finder.findValue1(3),0);
        y+=finder.findValueHeight(3);


        String taskNoS = CipherUtil.decodeXorUtf8(new byte[]{});

        labelEdit.printText(x, y+=16,
                finder.findName1(3),
                taskNoS, Rotation.Rotation0, 0,
                finder.findValue1(3),0);
        labelEdit.printText(x+taskNoS.length()*finder.findValueHeight(3),y,
                finder.findName1(3),
                taskNo,Rotation.Rotation0,0,
                finder.findValue1(3),0);
        y+=finder.findValueHeight(3);


        String quantityS = CipherUtil.decodeXorUtf8(new byte[]{});

        labelEdit.printText(x, y+=16,
                finder.findName1(3),
                quantityS, Rotation.Rotation0, 0,
                finder.findValue1(3),0);
        labelEdit.printText(x+quantityS.length()*finder.findValueHeight(3),y,
                finder.findName1(3),
                (quantity+CipherUtil.decodeXorUtf8(new byte[]{})+taskQuantity),Rotation.Rotation0,0,
                finder.findValue1(3),0);
        y+=finder.findValueHeight(3);


        final String style = AppUpdater.getContext().getString(2131953162);

        labelEdit.printText(x, y+=16, finder.findName1(3),
                style,Rotation.Rotation0, 0,finder.findValue1(3),0);
        labelEdit.printText(x+style.length()*finder.findValueHeight(3),y,finder.findName1(3),
                styleName,Rotation.Rotation0, 0,finder.findValue1(3),0);
        y+=finder.findValueHeight(3);
        // Extra 12-unit gap before the row that carries the underline.
        y+=12;

        String sample = CipherUtil.decodeXorUtf8(new byte[]{});
        labelEdit.printText(x,y,
                finder.findName1(3),
                sample, Rotation.Rotation0, 0,
                finder.findValue1(3),0);
        // Draws from just past the label to the right edge at 560, along the bottom of the text
        // row (y + height - 1 to y + height), with last argument 2.
        labelEdit.printLine(x+sample.length()*finder.findValueHeight(3)+1,
                y+finder.findValueHeight(3)-1,
                560 ,
                y+finder.findValueHeight(3),
                2);
        y+=finder.findValueHeight(3);

        String signStr;
        // A null or empty signFlag prints a fixed text; otherwise the flag is appended after a
        // prefix.
        if (!TextUtils.isEmpty(signFlag)) {
            signStr = CipherUtil.decodeXorUtf8(new byte[]{}) + signFlag;
        } else {
            signStr = CipherUtil.decodeXorUtf8(new byte[]{});
        }
        y+=16;
        // Reserves three rows of the size-2 font for the wrapped text, so charHeight is both the
        // wrap box height and the cursor advance.
        int charHeight = finder.findValueHeight(2) * 3;

        labelEdit.printTextLineWrap(x,y,signStr,540,
                charHeight,finder.findValue1(2),false,false,4);
        y+=charHeight;


        // A 48-unit gap separates the wrapped text from the footer block, which uses the smaller
        // size-1 font.
        y+=48;
        String recDate = CipherUtil.decodeXorUtf8(new byte[]{});
        labelEdit.printText(x, y,
                finder.findName1(1),
                recDate, Rotation.Rotation0, 0,
                finder.findValue1(1),0);
        labelEdit.printText(x+recDate.length()*finder.findValueHeight(1), y,
                finder.findName1(1),
                receivDate, Rotation.Rotation0, 0,
                finder.findValue1(1),0);
        // The QR code of orderGuid is placed at x 410, starting 16 above the date row, so it sits
        // beside the rows that follow, with error-correction level H and enhanced mode.
        labelEdit.printBarcodeQR(410, y-16,
                Rotation.Rotation0,orderGuid,
                QRLevel.QR_LEVEL_H.getLevel(), 4,QRMode.QR_MODE_ENHANCED.getMode());
         y+=finder.findValueHeight(1);


        String opePerson = CipherUtil.decodeXorUtf8(new byte[]{});
            labelEdit.printText(x, y+=16,
                    finder.findName1(1),
                    opePerson, Rotation.Rotation0, 0,
                    finder.findValue1(1),0);
        labelEdit.printText(x+opePerson.length()*finder.findValueHeight(1), y,
                finder.findName1(1),
                employeeName, Rotation.Rotation0, 0,
                finder.findValue1(1),0);
            y+=finder.findValueHeight(1);

        String companyTel = CipherUtil.decodeXorUtf8(new byte[]{});
            labelEdit.printText(x, y+=16,
                    finder.findName1(1),
                    companyTel, Rotation.Rotation0, 0,
                    finder.findValue1(1),0);

            labelEdit.printText(x+companyTel.length()*finder.findValueHeight(1), y,
                    finder.findName1(1),
                    companyTelephone, Rotation.Rotation0, 0,
                    finder.findValue1(1),0);
            y+=finder.findValueHeight(1);

        // Centred with the size-1 font height, using the same one-character-per-height rule as the
        // header.
        centerX = (560 - finder.findValueHeight(1) * CipherUtil.decodeXorUtf8(new byte[]{}).length()) / 2;
        labelEdit.printText(centerX, y+=16,
                finder.findName1(1),
                CipherUtil.decodeXorUtf8(new byte[]{}), Rotation.Rotation0, 0,
                finder.findValue1(1),0);
        y+=finder.findValueHeight(1);

        // The same concatenation is built twice, once to measure and once to print, so the two
        // expressions must stay identical or the text will be off centre.
        centerX = (560 - finder.findValueHeight(1) * Constans.b().concat(CipherUtil.decodeXorUtf8(new byte[]{})).length()) / 2;
        labelEdit.printText(centerX, y+=16,
                finder.findName1(1),
                Constans.b().concat(CipherUtil.decodeXorUtf8(new byte[]{})), Rotation.Rotation0, 0,
                finder.findValue1(1),0);
        y+=finder.findValueHeight(1);


        // Logs the final y, which shows how much of the 1000-high label the layout used.
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{})+y);
    }

    /**
     * Inflates a layout without a parent and fills its views with the same labels and fields that
     * printAction prints, so the preview and the printed label stay parallel; the caller gets back
     * the unattached root view.
     */
    public View showPreview(Context context){


        View parent = LayoutInflater.from(context).inflate(2131558564,null);
        TextView taskRemarkTV = (TextView) parent.findViewById(2131363629);
        TextView companyTextView = (TextView) parent.findViewById(2131363442);
        TextView headerTV = (TextView) parent.findViewById(2131363599);
        TextView clientNameTV = (TextView) parent.findViewById(2131363437);
        TextView clientNoTV = (TextView) parent.findViewById(2131363604);
        TextView taskNoTV = (TextView) parent.findViewById(2131363621);
        TextView quantityTV = (TextView) parent.findViewById(2131363553);
        TextView styleTV = (TextView) parent.findViewById(2131363602);
        TextView signTV = (TextView) parent.findViewById(2131363439);
        TextView signFlagTV = (TextView) parent.findViewById(2131363699);
        TextView receivDateTV = (TextView) parent.findViewById(2131363561);
        TextView orderReceiveByTV = (TextView) parent.findViewById(2131363487);
        TextView employerTV = (TextView) parent.findViewById(2131363443);
        ImageView qrIV = (ImageView) parent.findViewById(2131362574);
        TextView footerTV = (TextView) parent.findViewById(2131363614);
        TextView companyContactTV = (TextView) parent.findViewById(2131363615);
        Button printBtn = (Button) parent.findViewById(2131362093);
        Button sureBtn = (Button) parent.findViewById(2131362094);
        Button printSupplierBtn = (Button) parent.findViewById(2131362102);
        companyTextView.setText(companyName);
        headerTV.setText(CipherUtil.decodeXorUtf8(new byte[]{}));
        clientNameTV.setText(clientName);
        // ClientLabelBinder.appendAndSet joins a ColorResolver label builder with a value and sets
        // the result on the view; this label uses the same string resource as the printed row.
        ClientLabelBinder.appendAndSet(ColorResolver.builderOf(AppUpdater.getContext().getString(2131952802)).append(clientNo).append(CipherUtil.decodeXorUtf8(new byte[]{})),processRemarks,clientNoTV);
        ClientLabelBinder.appendAndSet(ColorResolver.builderOf(CipherUtil.decodeXorUtf8(new byte[]{})),taskNo,taskNoTV);
        // The quantity row is set as plain text, in the same form as the printed quantity row.
        quantityTV.setText(ColorResolver.builderOf(CipherUtil.decodeXorUtf8(new byte[]{})).append(quantity).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(taskQuantity).toString());
        ClientLabelBinder.appendAndSet(ColorResolver.builderOf(AppUpdater.getContext().getString(2131953162))  ,styleName,styleTV);
        signTV.setText(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Mirrors the empty-flag branch of printAction, so the preview and the label show the same
        // fallback text.
        if(TextUtils.isEmpty(signFlag)){
            signFlagTV.setText(CipherUtil.decodeXorUtf8(new byte[]{}));
        }else {
            signFlagTV.setText(CipherUtil.decodeXorUtf8(new byte[]{})+signFlag);
        }
        ClientLabelBinder.appendAndSet(ColorResolver.builderOf(CipherUtil.decodeXorUtf8(new byte[]{})),receivDate,receivDateTV);
        // QR bitmap of size 300 built from the same orderGuid that is printed on the label.
        qrIV.setImageBitmap(QrCodeUtils.createQrBitmap(300, orderGuid));
        ClientLabelBinder.appendAndSet(ColorResolver.builderOf(CipherUtil.decodeXorUtf8(new byte[]{})),employeeName,orderReceiveByTV);
        ClientLabelBinder.appendAndSet(ColorResolver.builderOf(CipherUtil.decodeXorUtf8(new byte[]{})),companyTelephone,employerTV);
        footerTV.setText(CipherUtil.decodeXorUtf8(new byte[]{}));
        companyContactTV.setText(Constans.b().concat(CipherUtil.decodeXorUtf8(new byte[]{})));



        return parent;
    }

    @Deprecated
    public ArrayList<PrintableItem> toBTPP32Continious(){
        // Always returns a new empty list, and toUP321Continious returns this same result.
        ArrayList<PrintableItem> result = new ArrayList<>();
        return result;
    }

    @Override
    public String toString() {
        // Alternates decoded field labels with field values, wraps the String values in single
        // quotes and ends with '}; a null field shows as null.
        return CipherUtil.decodeXorUtf8(new byte[]{}) + employeeName + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + quantity +
                CipherUtil.decodeXorUtf8(new byte[]{}) + receivDate + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + clientName + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + taskQuantity +
                CipherUtil.decodeXorUtf8(new byte[]{}) + signFlag + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + modeName + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + styleName + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + clientCodeNo + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + brand + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + supplier + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + processRemarks + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + companyName + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + qrOrder + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + codeQty + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + companyTelephone + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + orderGuid +
                "'}";
    }

    public ArrayList<PrintableItem> toUP321Continious(){
        return toBTPP32Continious();
    }

    @Override
    public DanInfo clone() {
        DanInfo o = null;
        try
        {
            // Object.clone copies each field, so the copy shares the same String instances;
            // implementing Cloneable lets this call succeed.
            o = (DanInfo)super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        // Stays null only if super.clone threw, in which case the caller gets null.
        return o;
    }

    @Override
    public void setSelected(boolean selected1) {
        // The guard lets callers lock the selection, for example on a copy, without changing
        // BaseSeletable.
        if(selectStateChangeEnable) {
            super.setSelected(selected1);
        }
    }

    @Override
    public String getString() {
        // Returns null, whereas the table row classes return an empty string.
        return null;
    }
}
