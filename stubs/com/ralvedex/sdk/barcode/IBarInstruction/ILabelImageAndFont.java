// Stand-in for the label printer SDK com.ralvedex.sdk: the images and fonts downloaded to the printer; written from the methods its command classes implement.
package com.ralvedex.sdk.barcode.IBarInstruction;

import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import java.io.IOException;

public interface ILabelImageAndFont {
    void downloadBMP(String fileName, String slot) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void downloadBMP(byte[] data, String slot) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void downloadPCX(String fileName, String slot) throws IllegalArgumentException, IOException, InterruptedException;
    void downloadPCX(byte[] data, String slot) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void downloadTTF(String fileName, String slot) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void downloadTTF(byte[] data, String slot) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
}
