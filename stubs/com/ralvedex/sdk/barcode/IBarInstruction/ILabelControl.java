// Stand-in for the label printer SDK com.ralvedex.sdk: the printer actions: print, feed, cut, calibrate, cancel, reboot; written from the methods its command classes implement.
package com.ralvedex.sdk.barcode.IBarInstruction;

import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import java.io.IOException;

public interface ILabelControl {
    void calibrate() throws IOException, InterruptedException, BarFunctionNoSupportException;
    void cancelPrint() throws IllegalArgumentException, IOException, InterruptedException;
    void cut() throws IOException, InterruptedException;
    void feedLabel() throws IOException, InterruptedException;
    void print(int quantity, int copies) throws IllegalArgumentException, IOException, InterruptedException;
    void PrintConfiguration() throws IOException, InterruptedException, BarFunctionNoSupportException;
    void printSelfCheckingPaper() throws IOException, InterruptedException, BarFunctionNoSupportException;
    void reboot() throws IOException, InterruptedException, BarFunctionNoSupportException;
    void selfCheck() throws IOException, BarFunctionNoSupportException;
}
