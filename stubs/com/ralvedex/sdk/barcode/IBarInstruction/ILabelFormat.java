// Stand-in for the label printer SDK com.ralvedex.sdk: the stored label formats: download and print them; written from the methods its command classes implement.
package com.ralvedex.sdk.barcode.IBarInstruction;

import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import java.io.IOException;
import java.util.Map;

public interface ILabelFormat {
    void downloadFormat(String fileName) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void downloadFormat(byte[] bytes) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void printStoredFormat(String formatName, Map<String, String> text) throws IOException, InterruptedException, BarFunctionNoSupportException;
}
