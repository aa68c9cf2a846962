// Stand-in for the label printer SDK com.ralvedex.sdk: the printer settings: paper, print mode, density, speed, direction, clock, stored files; written from the methods its command classes implement.
package com.ralvedex.sdk.barcode.IBarInstruction;

import com.ralvedex.sdk.barcode.enumeration.PaperMode;
import com.ralvedex.sdk.barcode.enumeration.PrintMethod;
import com.ralvedex.sdk.barcode.enumeration.PrintMode;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import java.io.IOException;
import java.util.Calendar;

public interface ILabelConfig {
    void deleteFile(String name) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void formatFlash() throws IOException, InterruptedException;
    void restoreDefaults() throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setClock(Calendar time) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setLabelOffset(int horizontal, int vertical) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setPaperMode(PaperMode type) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setPrintDensity(int level) throws IOException, InterruptedException;
    void setPrintDirection(PrinterDirection direction) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setPrintMode(PrintMode mode, PrintMethod method) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setPrintMode(PrintMode mode, PaperMode paperMode, PrintMethod method) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setPrintMode(PrintMode mode, PrintMethod method, int cuttingPos) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setPrintSpeed(int speed) throws IOException, InterruptedException;
    void setReference(int leftOffset, int topOffset) throws IOException, InterruptedException, BarFunctionNoSupportException;
}
