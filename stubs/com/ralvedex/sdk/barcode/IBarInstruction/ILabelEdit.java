// Stand-in for the label printer SDK com.ralvedex.sdk: the label content: size, columns, text, lines, shapes, barcodes, images; written from the methods its command classes implement.
package com.ralvedex.sdk.barcode.IBarInstruction;

import android.graphics.Bitmap;
import com.ralvedex.sdk.barcode.enumeration.Area;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import com.ralvedex.sdk.unit.PrnUnit;
import java.io.IOException;

public interface ILabelEdit {
    void clearPrintBuffer() throws IOException, InterruptedException, BarFunctionNoSupportException;
    int getColumn();
    int getGap();
    int getLabelWidth();
    void printBarcode1D(int x, int y, BarCodeType type, Rotation rotation, byte[] data, int narrowBarWidth, HRIPosition hriPos, int wideBarWidth, int barcodeHeight) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void printBarcode1DAreaAlign(int x1, int y1, int x2, int y2, Area textAreaPosition, BarCodeType type, Rotation rotation, String content, int narrowBarWidth, HRIPosition hriPos, int wideBarWidth, int barcodeHeight, boolean hasHRI) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void printBarcodeDataMatrix(int x, int y, Rotation rotation, String data, int rows, int columns, int moduleSize) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void printBarcodeMaxiCode(int x, int y, String data, int mode) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void printBarcodePDF417(int x, int y, Rotation rotation, String data, int errorLevel, int moduleWidth, int moduleHeight, int rows, int columns) throws IllegalArgumentException, IOException, InterruptedException;
    void printBarcodeQR(int x, int y, Rotation rotation, String data, String errorLevel, int moduleSize, int model) throws IllegalArgumentException, IOException, InterruptedException;
    void printDottedLine(int x1, int y1, int x2, int y2, int segment) throws IOException, InterruptedException;
    void printEllipse(int xStart, int yStart, int xLength, int yLength, int thickness) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void printImage(int x, int y, String pathName) throws IOException, InterruptedException;
    void printImage(int x, int y, Bitmap image) throws IllegalArgumentException, IOException, InterruptedException;
    void printLine(int x1, int y1, int x2, int y2, int thickness) throws IOException, InterruptedException;
    void printRectangle(int x, int y, int length, int width, int thickness) throws IOException, InterruptedException;
    void printStoredImage(int x, int y, String imageName) throws IllegalArgumentException, IOException, InterruptedException;
    void printText(int x, int y, String fontName, String text, Rotation direction, int fontWidth, int fontHeight, int fontStyle) throws IllegalArgumentException, IOException, InterruptedException;
    void printText(int x, int y, String fontName, String text, Rotation direction, int fontWidth, int fontHeight, int fontStyle, int textSpacing) throws IllegalArgumentException, IOException, InterruptedException;
    void printTextAreaAlign(int x, int y, int width, int height, Area textAlignment, String text, int fontWidth, int fontHeight, int columnGap, boolean isTwoByteASiiMix, boolean isSpaceBegin, int rowGap, boolean isTwoByteDoubleSBCS) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void printTextLineWrap(int x1, int y1, String text, int width, int height, int gap, boolean isTwoByteASiiMix, boolean isSpaceBegin, int rowGap) throws IllegalArgumentException, IOException, InterruptedException;
    void printTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int thickness) throws IOException, InterruptedException;
    void printWaterMark(int x1, int y1, String text, int graphicsIndex, String fontName, int fontHeight, int fontWidth, int angle) throws IllegalArgumentException, IOException, InterruptedException;
    void selectPrinterCodepage(int codePage) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setBarcode1DArea(int narrowArea, int y, int areaLength, int areaWidth, Area hriPosition, BarCodeType type, Rotation rotation, String text, int narrowBarWidth, HRIPosition hriPos2, int wideBarWidth, int barcodeHeight) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void setColumn(int column, int columnGap) throws IOException;
    int setEnglishFont(String fontName, int fontSize) throws IOException, InterruptedException, BarFunctionNoSupportException;
    void setLabelSize(int width, int length) throws IOException, InterruptedException;
    void setMeasuringUnit(PrnUnit unit) throws IOException;
    void setMultiArea(int x, int y, int length, int width, Area position, String text, int fontType, int fontStyle, int paragraphSpace, boolean isTextReserse, boolean isTwoByteASiiMix, int rowInterval) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void setTextArea(int x, int y, int length, int width, Area position, int paragraphSpace, String text, int fontType, int fontStyle) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;
    void textMulti(int width, int length, String text, int x, int y, boolean isTextReserse, boolean isTwoByteASiiMix, int rowInterval) throws IllegalArgumentException, IOException, InterruptedException;
    void textMulti(int width, int length, String text, int x, int y, int fontSize, boolean isTextReserse, boolean isTwoByteASiiMix, int rowInterval) throws IllegalArgumentException, IOException, InterruptedException;
}
