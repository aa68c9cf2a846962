// Stand-in for the label printer SDK's demo (com.ralvedex.demo): the Application that holds the printer, its connection and the files stored in it.
package com.ralvedex.demo.General;

import android.app.Application;

import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

public class SNBCApplication extends Application {
    private BarPrinter printer;
    private DeviceConnect connect;
    private String flashDiskSymbol;
    private String ramDiskSymbol;
    private String[] osFontFileArray;
    private String[] osFormatFileArray;
    private String[] osImageFileArray;
    private String[] osImageFileForPrintArray;
    private FontInfo[] storedBuildinFontArray;
    private FontInfo[] storedCustomFontArray;
    private String[] storedFormatArray;
    private String[] storedImageArray;

    public BarPrinter getPrinter() {
        return printer;
    }

    public void setPrinter(BarPrinter printer) {
        this.printer = printer;
    }

    public DeviceConnect getConnect() {
        return connect;
    }

    public void setConnect(DeviceConnect connect) {
        this.connect = connect;
    }

    public void setFlashDiskSymbol(String symbol) {
        flashDiskSymbol = symbol;
    }

    public void setRamDiskSymbol(String symbol) {
        ramDiskSymbol = symbol;
    }

    public void setOsFontFileArray(String[] files) {
        osFontFileArray = files;
    }

    public void setOsFormatFileArray(String[] files) {
        osFormatFileArray = files;
    }

    public void setOsImageFileArray(String[] files) {
        osImageFileArray = files;
    }

    public void setOsImageFileForPrintArray(String[] files) {
        osImageFileForPrintArray = files;
    }

    public FontInfo[] getStoredBuildinFontArray() {
        return storedBuildinFontArray;
    }

    public void setStoredBuildinFontArray(FontInfo[] fonts) {
        storedBuildinFontArray = fonts;
    }

    public void setStoredCustomFontArray(FontInfo[] fonts) {
        storedCustomFontArray = fonts;
    }

    public void setStoredFormatArray(String[] formats) {
        storedFormatArray = formats;
    }

    public void setStoredImageArray(String[] images) {
        storedImageArray = images;
    }
}
