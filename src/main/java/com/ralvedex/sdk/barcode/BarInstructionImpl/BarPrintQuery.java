/*
 * Holds one status reply from the printer as public int fields, which callers read and write
 * directly with no range checks. init puts every field back to 0, so a reused object does not
 * carry values from an earlier reply into the next one.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

/** The printer's last status reply, one field a flag or value; 0 when unset. */
public class BarPrintQuery {
    public int AvailableLabelLength;
    public int BufferFull;
    public int ComDiagnosticModeFlag;
    public int CorruptRAMFlag;
    public int CutterError;
    public int FunctionSetting;
    public int InterfaceSettings;
    public int LabelLength;
    public int LabelWaitFlag;
    public int NumOfRAMImage;
    public int NumberOfFormats;
    public int OverTemperatureRange;
    public int PaperOutFlag;
    public int PartialFormatFlag;
    public int PauseFlag;
    public int PrintHeadPutUp;
    public int PrintMode;
    public int PrintModeFlag;
    public int PrintWhilePrinting;
    public int PrintWidth;
    public int RibbonFlag;
    public int UnderTemperatureRange;
    public int Unused;
    public int Unused1;

    /** Clears every field back to 0. */
    public void init() {
        // This resets all 24 fields declared above. A new field must be added here too, or it
        // keeps its old value across init calls.
        AvailableLabelLength = 0;
        BufferFull = 0;
        ComDiagnosticModeFlag = 0;
        CorruptRAMFlag = 0;
        CutterError = 0;
        FunctionSetting = 0;
        InterfaceSettings = 0;
        LabelLength = 0;
        LabelWaitFlag = 0;
        NumOfRAMImage = 0;
        NumberOfFormats = 0;
        OverTemperatureRange = 0;
        PaperOutFlag = 0;
        PartialFormatFlag = 0;
        PauseFlag = 0;
        PrintHeadPutUp = 0;
        PrintMode = 0;
        PrintModeFlag = 0;
        PrintWhilePrinting = 0;
        PrintWidth = 0;
        RibbonFlag = 0;
        UnderTemperatureRange = 0;
        Unused = 0;
        Unused1 = 0;
    }
}
