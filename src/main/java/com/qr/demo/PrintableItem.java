/*
 * Describes one element of a printed label: a text block, a separator line or a QR code, chosen by
 * the type code. Static factories create an item and set type plus the fields that type uses.
 * Before printing, a setTextContentByKeyword overload can fill the text or QR payload from a
 * DanInfo, ChemicalTaskNo or PartCodeQrCodeEntity by matching the stored keyword or caption
 * against fixed codes. print or print_new then writes the item to a RasterPrinter: text goes
 * through printText after raw command bytes, and QR payloads are rendered as bitmaps. Every field
 * is public and mutable, so the expected order is build, fill, then print.
 */
package com.qr.demo;

import client.ClientLoadCallback2;

import app.core.AppUpdater;

import app.error.ViewHelper;

import app.util3.UserSession;

import android.text.TextUtils;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.PartCodeQrCodeEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.UserEntity;

import app.crypto.CipherUtil;

import app.printer.RasterPrinter;

import app.util3.QrCodeUtils;

import header.HeaderInflater;

/**
 * Keywords are specified by fixed codes rather than read dynamically from the object.
 */
public class PrintableItem {


    /**
     * Holds one of the Print_Type codes and decides which branch runs in print, print_new and
     * setTextContentByKeyword; neither print method has a branch for Type_Line.
     */
    public int type;

    /**
     * Lookup table scanned by getPrinterTextsize, where an entry's index is the value returned for
     * a matching size; when no entry matches, that method returns 2.
     */
    int[] textSizeDots = {
    };

    /**
     * Goes through the keyword/text factory with size 32, so the result is bold and italic because
     * that factory sets both flags.
     */
    public static PrintableItem empty() {
        return textArea(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), 32);
    }

    /**
     * Sets only the type; alignment and systemFeedLine stay 0 and the attribute fields stay null.
     */
    public static PrintableItem line() {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_Line;
        return printableItem;
    }

    public static PrintableItem barcode(String text) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_QrCode;
        return printableItem;
    }

    /**
     * Integer codes stored in type and compared with == by the print and fill methods.
     */
    public interface Print_Type {
        int Type_Text = 1;

        int Type_Line = 2;

        int Type_QrCode = 3;
    }

    /**
     * Set only by the three-argument textArea and by the makeText factories; zero otherwise.
     */
    public int alignment;
    /**
     * QR payload rendered by print and print_new; set by the barcode factories or replaced by
     * setTextContentByKeyword.
     */
    public String qrAttri;
    /**
     * Line-feed count passed to the factories; makeTextWithSystemFeedLineOne fixes it at 1.
     */
    public int systemFeedLine;

    public static Size makeSize(int x, int y, int w, int h) {
        return new Size(x, y, w, h);
    }

    /**
     * Parses each argument with Integer.parseInt, so null or non-numeric input throws
     * NumberFormatException; for example "10","20","384","40" gives Size(10, 20, 384, 40).
     */
    public static Size makeSize(String x, String y, String w, String h) {
        return new Size(Integer.parseInt(x), Integer.parseInt(y), Integer.parseInt(w), Integer.parseInt(h));
    }

    /**
     * Layout box; print reads size.w when text contains the column separator, so it must be
     * non-null before such an item is printed.
     */
    public Size size;

    /**
     * Required for text items, because both print methods and the fill methods read its text.
     */
    public TextAttri textAttri;
    /**
     * Selects the QR payload in the DanInfo overload, which calls equals on it, so a QR item
     * filled that way needs a non-null caption.
     */
    public String qrCaption;

    /**
     * Text content plus its style flags, size and the keyword used to look up the content later.
     */
    public static class TextAttri {
        public boolean isBold;
        public boolean isItalic;

        public int textSize;
        public String text;
        public String keyWord;

        public TextAttri(boolean isBold, boolean isItalic, int textSize, String text, String keyWord) {
            this.isBold = isBold;
            this.isItalic = isItalic;
            this.textSize = textSize;
            this.text = text;
            this.keyWord = keyWord;
        }

        /**
         * Same as the five-argument constructor with isItalic forced to false.
         */
        public TextAttri(boolean isBold, int textSize, String text, String keyWord) {
            this.isBold = isBold;
            this.isItalic = false;
            this.textSize = textSize;
            this.text = text;
            this.keyWord = keyWord;
        }
    }

    /**
     * Position and extent of an item; only w is read by print.
     */
    public static class Size {
        public int x, y, w, h;

        public Size(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }

    public static TextAttri makeTextAttri(boolean isBold, boolean isItalic, int textSize, String text, String keyWord) {
        return new TextAttri(isBold, isItalic, textSize, text, keyWord);
    }

    public static TextAttri makeTextAttri(boolean isBold, int textSize, String text, String keyWord) {
        return new TextAttri(isBold, textSize, text, keyWord);
    }

    /**
     * QR item with an explicit payload and feed count.
     */
    public static PrintableItem barcode(String qrAttri, int systemFeedLine) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_QrCode;
        printableItem.systemFeedLine = systemFeedLine;
        printableItem.qrAttri = qrAttri;
        return printableItem;
    }

    public static PrintableItem textArea(TextAttri textAttri) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_Text;
        printableItem.textAttri = textAttri;
        return printableItem;
    }

    /**
     * Like the two-argument barcode, and also stores qrSizeInSNBC.
     */
    public static PrintableItem barcode(String qrAttri, int systemFeedLine, int qrSizeInSNBC) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_QrCode;
        printableItem.systemFeedLine = systemFeedLine;
        printableItem.qrAttri = qrAttri;
        printableItem.qrSizeInSNBC = qrSizeInSNBC;
        return printableItem;
    }

    public int qrSizeInSNBC;

    /**
     * Text item with a feed count; alignment stays 0.
     */
    public static PrintableItem textArea(TextAttri textAttri, int systemFeedLine) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_Text;
        printableItem.textAttri = textAttri;
        printableItem.systemFeedLine = systemFeedLine;
        return printableItem;
    }

    public static PrintableItem textArea(TextAttri textAttri, int systemFeedLine, int alignment) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_Text;
        printableItem.textAttri = textAttri;
        printableItem.systemFeedLine = systemFeedLine;
        printableItem.alignment = alignment;
        return printableItem;
    }

    /**
     * Bold and italic are both true here; text is set after construction, and keyword is what
     * setTextContentByKeyword later matches to overwrite text.
     */
    public static PrintableItem textArea(String keyword, String text, int textSize) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_Text;
        printableItem.textAttri = makeTextAttri(true, true, textSize, null, keyword);
        printableItem.textAttri.text = text;
        return printableItem;
    }
    /**
     * Uses an empty keyword, so setTextContentByKeyword leaves this text untouched because its
     * keyword guard fails on empty strings.
     */
    public static PrintableItem makeText(boolean isBold, int textSize, String text, int systemFeedLine, int alignment) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_Text;
        printableItem.textAttri = makeTextAttri(isBold, textSize, text, "");
        printableItem.systemFeedLine = systemFeedLine;
        printableItem.alignment = alignment;
        return printableItem;
    }

    /**
     * Same as makeText with systemFeedLine fixed at 1.
     */
    public static PrintableItem makeTextWithSystemFeedLineOne(boolean isBold, int textSize, String text, int alignment) {
        PrintableItem printableItem = new PrintableItem();
        printableItem.type = Print_Type.Type_Text;
        printableItem.textAttri = makeTextAttri(isBold, textSize, text, "");
        printableItem.systemFeedLine = 1;
        printableItem.alignment = alignment;
        return printableItem;
    }

    /**
     * Returns true for any non-null, non-empty string, since TextUtils.isEmpty treats null as
     * empty; used both as a print guard and as a keyword guard.
     */
    private boolean isTextMultiLines(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * QR items are rendered at 500 pixels followed by a new line and return false; text items
     * return true only when their text is null or empty, and other types return false.
     */
    public boolean print_new(RasterPrinter printer){
        if (type == Print_Type.Type_QrCode) {
            printer.printBitmap(QrCodeUtils.createQrBitmap(500, qrAttri), 500);
            printer.newLine();
            return false;
        }
        if (type == Print_Type.Type_Text) {

            // The size commands are sent before printText so they are already in effect for this
            // text.
            setTextSize(textAttri, printer);

            printer.append(new byte[]{});

            printer.printText(textAttri.text);
            printer.newLine();

            return TextUtils.isEmpty(textAttri.text);
        }

        return false;
    }

    /**
     * Text items with null or empty text print nothing; text containing the separator is printed
     * as column segments; QR items are rendered at 300 pixels.
     */
    public void print(RasterPrinter printer) {

        if (type == Print_Type.Type_Text) {
            String textContent = textAttri.text;
            if (isTextMultiLines(textContent)) {
                // The first separator takes precedence when both are present; the contains check
                // below decides whether to split at all.
                boolean hasFirstSeparator = textContent.contains(CipherUtil.decodeXorUtf8(new byte[]{}));
                boolean hasSecondSeparator = textContent.contains(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (textContent.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    String splitStr = CipherUtil.decodeXorUtf8(new byte[]{});
                    if (hasFirstSeparator) {
                        splitStr = CipherUtil.decodeXorUtf8(new byte[]{});
                    } else if (hasSecondSeparator) {
                        splitStr = CipherUtil.decodeXorUtf8(new byte[]{});
                    }
                    // String.split treats splitStr as a regular expression, so any regex
                    // metacharacters in the separator change how the text is cut.
                    String print_TextArr[] = textContent.split(splitStr);
                    // Half the box width, e.g. w = 384 gives 192; integer division drops an odd
                    // remainder.
                    int each_width = size.w / 2;
                    for (int i = 0; i < print_TextArr.length; i++) {
                        // Non-zero only for even indexes with non-zero width: with each_width 192,
                        // i = 0 gives (0 - 1) * 192 = -192, so the command is sent, while i = 1
                        // gives 0 and it is skipped; a width of 0 or 1 makes each_width 0 and
                        // suppresses it for every segment.
                        if ((i % 2 - 1) * each_width != 0) {
                            printer.append(new byte[]{});
                        }
                        printer.printText(print_TextArr[i]);
                        // Size commands follow each segment, so the first segment uses whatever
                        // size the printer had before.
                        setTextSize(textAttri, printer);
                        if (i % 2 == 2)
                            printer.newLine();
                    }
                } else {
                    // Without a separator the whole text is printed first and the size commands
                    // are sent after it, before the line break.
                    printer.printText(textAttri.text);
                    setTextSize(textAttri, printer);
                    printer.newLine();
                }
            }

        } else if (type == Print_Type.Type_QrCode) {

            printer.printBitmap(QrCodeUtils.createQrBitmap(300, qrAttri), 300);
            printer.newLine();
        }
    }

    /**
     * Writes two raw command sequences to the printer; the print methods call it around printText.
     */
    public void setTextSize(TextAttri textAttri, RasterPrinter printer) {
        printer.append(new byte[]{});
        printer.append(new byte[]{});
    }

    /**
     * The loop keeps going after a match, so the index of the last matching entry wins; e.g. with
     * entries 16, 24, 32 a size of 24 gives 1, and an unmatched size gives 2.
     */
    public int getPrinterTextsize(int textSize) {
        int result = 2;
        for (int i = 0; i < textSizeDots.length; i++) {
            if (textSizeDots[i] == textSize)
                result = i;
        }
        return result;
    }

    /**
     * Only text items with a non-empty keyword are filled; the first keyword that matches wins,
     * and an unmatched keyword leaves the text as it was. Several branches start with a prefix
     * appended by HeaderInflater.appendString, then a separator and the DanInfo value.
     */
    public void setTextContentByKeyword(DanInfo info) {
        if (type == Print_Type.Type_Text && textAttri != null
                && isTextMultiLines(textAttri.keyWord)) {
            String keyWord = textAttri.keyWord;
            if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = CipherUtil.decodeXorUtf8(new byte[]{});
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = info.employeeName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                HeaderInflater.appendString(2131952917, builder);
                // Joins quantity and taskQuantity with fixed separators after the prefix.
                textAttri.text = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.quantity)
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.taskQuantity).toString();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = info.receivDate;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                HeaderInflater.appendString(2131952146, builder);
                textAttri.text = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.taskNo).toString();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                HeaderInflater.appendString(2131952009, builder);
                textAttri.text = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.clientName).toString();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // Fixed prefix followed by the company code from Constans.
                textAttri.text = CipherUtil.decodeXorUtf8(new byte[]{}) + Constans.getCompanyCode();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                HeaderInflater.appendString(2131951842, builder);
                textAttri.text = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.signFlag).toString();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = info.modeName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                HeaderInflater.appendString(2131953163, builder);
                textAttri.text = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.styleName).toString();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                HeaderInflater.appendString(2131952347, builder);
                textAttri.text = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.clientNo).toString();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = info.clientCodeNo;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = info.brand;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                HeaderInflater.appendString(2131952325, builder);
                textAttri.text = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.processRemarks).toString();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = info.companyName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // These branches read fixed text from the app's string resources through
                // Context.getString.
                textAttri.text = AppUpdater.getContext().getString(2131953112);
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = AppUpdater.getContext().getString(2131951801);
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = AppUpdater.getContext().getString(2131953088);
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = info.companyTelephone;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // App name followed by a fixed resource string.
                textAttri.text = Constans.getAppName() + AppUpdater.getContext().getString(2131952804);
            }
        }
        if (type == Print_Type.Type_QrCode) {
            // substring(0, 8) throws StringIndexOutOfBoundsException when orderGuid is shorter
            // than 8 characters, and a null orderGuid throws NullPointerException; an unmatched
            // caption leaves qrAttri unchanged.
            if (qrCaption.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                builder.append(Constans.getServerUrl());
                androidx.appcompat.graphics.drawable.a_2.k(new byte[]{84}, builder);
                // only the first 8 characters of the order guid are used
                qrAttri = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                        .append(info.orderGuid.substring(0, 8)).toString();
            } else if (qrCaption.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // Fixed prefix followed by the company code, as in the text branch above.
                qrAttri = CipherUtil.decodeXorUtf8(new byte[]{}) + Constans.getCompanyCode();
            }
        }
    }

    /**
     * QR items get taskNo.outNumber as payload regardless of qrCaption.
     */
    @Deprecated
    public void setTextContentByKeyword(ChemicalTaskNo taskNo) {
        if (type == Print_Type.Type_Text && textAttri != null
                && isTextMultiLines(textAttri.keyWord)) {
            String keyWord = textAttri.keyWord;
            if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = taskNo.outNumber;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = taskNo.employeeName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuffer sb = new StringBuffer();
                // Each entry adds rawName, a separator, codeQty and another separator, so the
                // result ends with a separator; an empty list gives an empty string.
                for (int i = 0; i < taskNo.gx.size(); i++) {
                    SearchRuleTable2 model = taskNo.gx.get(i);
                    sb.append(model.rawName);
                    sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    sb.append(model.codeQty);
                    sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                textAttri.text = sb.toString();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                try {
                    // A null user yields an empty string rather than null.
                    UserEntity user = UserSession.getCurrentUser();
                    textAttri.text = user != null ? user.employeeName : "";
                } catch (IllegalStateException e) {
                    // text stays unchanged
                }
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = taskNo.takeName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // String.valueOf turns the count into text.
                textAttri.text = String.valueOf(taskNo.times);
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = CipherUtil.decodeXorUtf8(new byte[]{});
            }
        }
        if (type == Print_Type.Type_QrCode) {
            qrAttri = taskNo.outNumber;
        }

    }

    /**
     * Same keyword matching as the other overloads; QR items take codeGuid as payload regardless
     * of caption.
     */
    public void setTextContentByKeyword(PartCodeQrCodeEntity wrapperInfo) {
        if (type == Print_Type.Type_Text && textAttri != null
                && isTextMultiLines(textAttri.keyWord)) {
            String keyWord = textAttri.keyWord;
            if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // Order value and quantity joined by a fixed separator.
                textAttri.text = wrapperInfo.qrOrder + CipherUtil.decodeXorUtf8(new byte[]{}) + wrapperInfo.codeQty;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = wrapperInfo.taskNo;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = wrapperInfo.clientName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = wrapperInfo.styleName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // Remarks are appended with their separator only when non-empty; e.g. clientNo
                // "C1" with empty remarks gives "C1".
                textAttri.text = wrapperInfo.clientNo + (android.text.TextUtils.isEmpty(wrapperInfo.processRemarks) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + wrapperInfo.processRemarks);
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = wrapperInfo.companyName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // Text comes from the entity's getGxs method.
                textAttri.text = wrapperInfo.getGxs();
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = wrapperInfo.addTime;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = wrapperInfo.userName;
            } else if (keyWord.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                textAttri.text = CipherUtil.decodeXorUtf8(new byte[]{});
            }
        }
        if (type == Print_Type.Type_QrCode) {
            qrAttri = wrapperInfo.codeGuid;
        }
    }

    /**
     * Looks up one entry by a fixed code; lineAttri becomes true when no entry is found or its
     * text equals a fixed value, and false otherwise.
     */
    public void makeLineAttri(ClientLoadCallback2 clientLoadCallback2) {
        ClientLoadCallback2 vo = clientLoadCallback2.find(CipherUtil.decodeXorUtf8(new byte[]{}));
        lineAttri = vo == null || TextUtils.equals(vo.getText(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    /**
     * Set only by makeLineAttri; false until that method runs.
     */
    public boolean lineAttri;
}
