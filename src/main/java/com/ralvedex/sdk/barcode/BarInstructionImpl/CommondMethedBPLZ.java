package com.ralvedex.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.session.c_2;
import android.util.Log;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;
import com.ralvedex.sdk.barcode.enumeration.Area;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;
import com.ralvedex.sdk.barcode.enumeration.PaperMode;
import com.ralvedex.sdk.barcode.enumeration.PrintMethod;
import com.ralvedex.sdk.barcode.enumeration.PrintMode;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.barcode.enumeration.SensorMode;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import com.ralvedex.sdk.imageproc.DataProcess;
import com.ralvedex.sdk.imageproc.GRFCompress;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * BPLZ指令实现类
 */
class CommondMethedBPLZ {
    private DeviceConnect mConnect = null;
    private int mDPI = 203;
    private PrnUnit mUnit = PrnUnit.Dot;
    private int mColumn = 1;
    private int mGap = 0;
    private int mLabelWidth = 0;
    private BarPrintQuery pHSPara = new BarPrintQuery();

    private CommondMethedBPLZ(DeviceConnect connect){
        this.mConnect = connect;
    }
    public static CommondMethedBPLZ builder(DeviceConnect connect){
        return new CommondMethedBPLZ(connect);
    }

    @Override
    public String toString() {
        return new String("BPLZ");
    }


    public class LabelControlBPLZ implements ILabelControl{

        @Override
        public void PrintConfiguration() throws IOException, InterruptedException {
            String strTmp = new String("~WC");
            c_2.h(strTmp,mConnect);
        }

        @Override
        public void calibrate() throws IOException, InterruptedException {
            String strTmp = new String("~JC");
            c_2.h(strTmp,mConnect);
        }

        @Override
        public void cancelPrint() throws IllegalArgumentException, IOException, InterruptedException {
            String strTmp = new String("~JA");
            c_2.h(strTmp,mConnect);
        }

        @Override
        public void cut() throws IOException, InterruptedException {
            String strTmp = new String("^XA^CN0^XZ\r\n");
            c_2.h(strTmp,mConnect);
        }

        @Override
        public void feedLabel() throws IOException, InterruptedException {
            String strTmp = new String("~PH");
            c_2.h(strTmp,mConnect);
        }

        @Override
        public void print(int Qty, int Copy) throws IllegalArgumentException, IOException, InterruptedException {
            if(Qty < 0 ){
                throw new IllegalArgumentException();
            }
            if(Copy < 0 ){
                throw new IllegalArgumentException();
            }
            mConnect.write(String.format("^PQ%d,,%d^XZ\r\n",Qty,Copy));
        }

        @Override
        public void printSelfCheckingPaper() throws IOException, InterruptedException {
            String strTmp = new String("~WC");
            c_2.h(strTmp,mConnect);
        }

        @Override
        public void reboot() throws IOException, InterruptedException {
            String strTmp = new String("~JR");
            c_2.h(strTmp, mConnect);
        }

        @Override
        public void selfCheck() throws IOException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }
    }

    public class LabelConfigBPLZ implements ILabelConfig{


        @Override
        public void deleteFile(String fileName) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if(fileName != null){
                mConnect.write("^XA^ID"+fileName+"^XZ\r\n");
            }
            else {
                throw new IllegalArgumentException();
            }
        }

        @Override
        public void formatFlash() throws IOException, InterruptedException {
            mConnect.write("^XA^JBE^XZ\r\n");
        }

        @Override
        public void restoreDefaults() throws IOException, InterruptedException {
            mConnect.write("^XA^JUF^XZ\r\n");
        }

        @Override
        public void setClock(Calendar cal) throws IOException, InterruptedException {
            //参数月份范围0-11
            String strTmp = String.format("^XA^ST%d,%d,%d,%d,%d,%d^XZ\r\n",
                    cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.YEAR),cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),cal.get(Calendar.SECOND));
            mConnect.write(strTmp);
        }

        @Override
        public void setLabelOffset(int x, int y) throws IOException, InterruptedException {
            String strTmp = String.format("^XA^LS%d^LT%d^XZ\r\n",-x,y);
            mConnect.write(strTmp);
        }

        @Override
        public void setPaperMode(PaperMode mode) throws IOException, InterruptedException {
            String strTmp;
            int value = 77; //'M'
            if(mode == PaperMode.WebSensing){
                value = 87; //'W'
            }
            else if(mode == PaperMode.Continue){
                value = 78;
            }
            strTmp = String.format("^XA^JSA^MN%c^XZ\r\n",(char)value);
            mConnect.write(strTmp);
        }

        @Override
        public void setPrintDensity(int level) throws IOException, InterruptedException {
            if(level > 30){
                level = 30;
            }
            String strTmp = String.format("~SD%d\r\n",level);
            mConnect.write(strTmp);
        }

        @Override
        public void setPrintDirection(PrinterDirection dir) throws IOException, InterruptedException {
            String strTmp;
            if(dir == PrinterDirection.Normal){
                strTmp = "^XA^PON^XZ\r\n";
            }
            else if(dir == PrinterDirection.Rotation180){
                strTmp = "^XA^POI^XZ\r\n";
            }
            else{
                throw new IllegalArgumentException();
            }
            mConnect.write(strTmp);
        }

        @Override
        public void setPrintMode(PrintMode Mode, PaperMode paperMode, PrintMethod Method) throws IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void setPrintMode(PrintMode Mode, PrintMethod Method, int fault) throws IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void setPrintMode(PrintMode mode, PrintMethod method) throws IOException, InterruptedException {
            String strConf = null;
            if(mode == PrintMode.TearOff){
                strConf = new String("T");
            }
            else if(mode == PrintMode.PeelOff){
                strConf = new String("P");
            }
            else if(mode == PrintMode.Rewind){
                strConf = new String("R");
            }
            else if(mode == PrintMode.Cutter){
                strConf = new String("C");
            }
            String strTmp = "^XA^MM"+strConf;
            mConnect.write(strTmp);

            if(method == PrintMethod.DirectThermal){
                strConf = new String("D");
            }
            else if(method == PrintMethod.ThermalTransfer){
                strConf = new String("T");
            }
            else{
                strConf = null;
            }
            strTmp = "^MT"+strConf+"^XZ\r\n";
            mConnect.write(strTmp);
        }

        @Override
        public void setPrintSpeed(int speed) throws IOException, InterruptedException {
            if(speed < 1){
                speed = 1;
            }
            String strTmp = String.format("^XA^PR%d^XZ",speed);
            mConnect.write(strTmp);
        }

        @Override
        public void setReference(int x, int y) throws IOException, InterruptedException {
            String strTmp = String.format("^XA^LH%d,%d^XZ\r\n",x,y);
            mConnect.write(strTmp);
        }
    }

    public class LabelFormatBPLZ implements ILabelFormat{

        @Override
        public void downloadFormat(String fullPath) throws FileNotFoundException, IOException, InterruptedException {
            FileInputStream fin = new FileInputStream(fullPath);
            int size = fin.available();
            byte[] buffer = new byte[size];
            while (fin.read(buffer) > 0);
            fin.close();

            mConnect.write(buffer);
        }

        @Override
        public void printStoredFormat(String formatName, Map<String, String> fields) throws IOException, InterruptedException {
            if(formatName == null){
                throw new IllegalArgumentException();
            }
            StringBuffer tempInfo = new StringBuffer();
            tempInfo.append("^XA^XF"+formatName+".ZPL^FS");

            Iterator it = (Iterator) fields.keySet().iterator();
            while (it.hasNext()){
                String name = (String)it.next();
                String value = fields.get(name);
                tempInfo.append("^FN"+name+"^FD");
                tempInfo.append(value);
                tempInfo.append(new String("^FS"));
            }
            mConnect.write(tempInfo.toString());
        }

        @Override
        public void downloadFormat(byte[] data) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if(data == null){
                throw new IllegalArgumentException();
            }
            mConnect.write(data);
        }
    }

    public class LabelImageAndFontBPLZ implements ILabelImageAndFont{

        @Override
        public void downloadBMP(String fullPath, String fileName) throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException {
            if(fileName == null){
                throw new IllegalArgumentException();
            }
            FileInputStream fin = new FileInputStream(fullPath);
            int size = fin.available();
            byte[] buffer = new byte[size];
            while (fin.read(buffer) > 0);
            fin.close();

            try {
                downloadBMP(buffer, fileName);
            } catch (BarFunctionNoSupportException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadPCX(String fullPath, String fileName) throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException {
            try {
                throw new BarFunctionNoSupportException("No Support");
            } catch (BarFunctionNoSupportException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadTTF(String fullPath, String fileName) throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if(fileName == null){
                throw new IllegalArgumentException();
            }
            FileInputStream fin = new FileInputStream(fullPath);
            int size = fin.available();
            byte[] buffer = new byte[size];
            while (fin.read(buffer) > 0);
            fin.close();

            downloadTTF(buffer, fileName);
        }

        @Override
        public void downloadPCX(byte[] data, String fileName) throws IllegalArgumentException, IOException, InterruptedException {
            try {
                throw new BarFunctionNoSupportException("No Support");
            } catch (BarFunctionNoSupportException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadTTF(byte[] data, String fileName) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if(fileName == null){
                throw new IllegalArgumentException();
            }
            if(data == null){
                throw new IllegalArgumentException();
            }
            //drive letter, then the name after "X:"
            StringBuffer cmdStr = new StringBuffer("~DY").append(fileName.charAt(0)).append(":")
                    .append(fileName.substring(2, fileName.length())).append(",b,t,")
                    .append(String.format("%d,,", data.length));
            mConnect.write(cmdStr.toString());
            mConnect.write(data);
        }

        @Override
        public void downloadBMP(byte[] data, String fileName) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if(fileName == null){
                throw new IllegalArgumentException();
            }
            if(data == null){
                throw new IllegalArgumentException();
            }
            StringBuffer cmdStr = new StringBuffer("~DY").append(fileName.charAt(0)).append(":")
                    .append(fileName.substring(2, fileName.length())).append(",B,B,")
                    .append(String.format("%d,,", data.length));
            mConnect.write(cmdStr.toString());
            mConnect.write(data);
        }
    }

    public class LabelQueryBPLZ implements ILabelQuery{
        @Override
        public String getPrinterName() throws IOException, InterruptedException{
            //use ini to get default printer information
            String cmdStr = new String("~~WN00@ini,r,PrinterName~\r\n");
            c_2.h(cmdStr,mConnect);
            byte[] buffer = new byte[64];
            int len = mConnect.readDataToString(buffer,"\r\n");
            if(len > 0){
                String tempStr = new String(buffer);
                return tempStr.substring(0,(len-2)); //subtract ending string. 2 is length of '\r\n'
            }
            else {
                return null;
            }
        }

        @Override
        public String getSerialNumber() throws IOException, InterruptedException{
            //use ini to get default printer information
            String cmdStr = new String("~~WN00@ini,r,Serial0~\r\n");
            c_2.h(cmdStr, mConnect);
            byte[] buffer = new byte[64];
            int len = mConnect.readDataToString(buffer, "\r\n");
            if(len > 0){
                String tempStr = new String(buffer);
                return tempStr.substring(0, (len-2));
            }
            else {
                return null;
            }
        }

        @Override
        public String getFormatFileContent(String fileName) throws IOException, InterruptedException {
            StringBuffer cmdStr = new StringBuffer().append("^XA").append("^HF"+fileName+".ZPL").append("^XZ\r\n");
            mConnect.write(cmdStr.toString());
            StringBuffer result = new StringBuffer();
            byte[] buffer = new byte[1024];
            Thread.sleep(300);
            int len = mConnect.readDataToString(buffer,"^XZ");

            Thread.sleep(300);
            result.append(new String(buffer).substring(0, len));
            return result.toString();
        }

        @Override
        public Set<String> getFontFileName() throws IOException, InterruptedException{
            Set<String> set = new HashSet<String>();
            mConnect.write("^XA\r\n^HW*:*.*\r\n^XZ\r\n");
            StringBuffer result = new StringBuffer();
            byte[] buffer = new byte[10240];
            Thread.sleep(300);
            int len = mConnect.readDataToString(buffer,"\u0003");

            Thread.sleep(300);
            result.append(new String(buffer).substring(0, len));

            Log.i("Font", "after all Read :" + result.toString());
            String[] typeStr = {".TTF", "TTE", ".FNT", ".OTF"};
            String[] array = result.toString().split("\r\n");

            for(int j = 0; j < array.length; j++) {
                for (int i = 0; i < 4; i++) {
                    int index = array[j].indexOf(typeStr[i]);
                    if (index >= 0) {
                        set.add(array[j].substring(1, index+4).trim());
                    }
                }
            }
            return set;
        }

        @Override
        public String getFirmwareVersion() throws IOException, InterruptedException {
            String cmdStr = new String("~WN01@version\r\n");
            mConnect.write(cmdStr);
            byte[] buffer = new byte[64];
            int len = mConnect.readDataToString(buffer,"\r\n");
            if(len > 0){
                String tempStr = new String(buffer);
                return tempStr.substring(0,(len-2));
            }else {
                return null;
            }
        }

        @Override
        public Map<String, Integer> getRemainingMemory() throws IOException, InterruptedException{
            Map<String, Integer> map=new HashMap<String, Integer>();
            mConnect.write("^XA\r\n^HW*:A.FNT\r\n^XZ\r\n");
            StringBuffer result = new StringBuffer();
            byte[] buffer = new byte[1024];
            int len = mConnect.readDataToString(buffer,"\u0003");

            Thread.sleep(300);
            result.append(new String(buffer).substring(0, len));

            String[] typeStr = {"RAM", "FLASH"};
            String[] array = result.toString().split("\r\n");
            int tmpint = 0, indexofbyte = 0;;
            for(int j = 0; j < array.length; j++) {
                for (int i = 0; i < 2; i++) {
                    int index = array[j].indexOf(typeStr[i]);
                    if (index >= 0) {
                        indexofbyte = array[j].indexOf("bytes");
                        tmpint = new Integer(array[j].substring(1,indexofbyte-1).trim()).intValue();;
                        map.put(typeStr[i], new Integer(tmpint));
                    }
                }
            }
            return map;
        }

        @Override
        public int getLabellength() throws IOException, InterruptedException, BarFunctionNoSupportException {
            String libStr;
            if(getEEPValue(new String("~~WN00@eep,r,1C,0,2~")) == 0){
                libStr = new String("~~WN00@eep,r,1E,0,15~");
            }
            else {
                libStr = new String("~~WN00@eep,r,1B,0,15~");
            }
            return getEEPValue(libStr);
        }

        @Override
        public int getPrintVerticalOffset() throws IOException, InterruptedException {
            int offset = getEEPValue(new String("~~WN00@eep,r,01,8,15~"));
            if((offset & 0x0080) != 0){
                return -(offset&0x007F);
            }
            return offset&0x007F;
        }

        @Override
        public int getprintHorizontalOffset() throws IOException, InterruptedException {
            return -(short)getEEPValue(new String("~~WN00@eep,r,0C,0,15~"));
        }

        @Override
        public PrinterDirection getPrintDirection() throws IOException, InterruptedException {
            int dir = getEEPValue(new String("~~WN00@eep,r,48,0,1~"));
            return PrinterDirection.values()[dir];
        }

        @Override
        public PrintMode getPrintMode() throws IOException, InterruptedException {
            int mode = getEEPValue(new String("~~WN00@eep,r,1C,4,7~"));
            return PrintMode.values()[mode];
        }

        @Override
        public PrintMethod getPrintMethod() throws IOException, InterruptedException {
            int method = getEEPValue(new String("~~WN00@eep,r,0D,0,1~"));
            return PrintMethod.values()[method];
        }

        @Override
        public SensorMode getSensorMode() throws IOException, InterruptedException {
            if(getEEPValue(new String("~~WN00@eep,r,2B,0,2~")) == 0){
                return SensorMode.values()[1];
            }
            return SensorMode.values()[2];
        }

        @Override
        public int getPrintDensity() throws IOException, InterruptedException {
            return getEEPValue(new String("~~WN00@eep,r,12,0,7~"));
        }

        @Override
        public int getTearOffset() throws IOException, InterruptedException {
            int offset = getEEPValue(new String("~~WN00@eep,r,01,0,7~"));
            if((offset & 0x0080) > 0){
                return -(offset&0x007F);
            }
            return offset&0x007F;
        }

        @Override
        public PaperMode getPaperMode() throws IOException, InterruptedException, BarFunctionNoSupportException {
            String PaperModeStr;
            PaperModeStr = new String("~~WN00@eep,r,1C,0,2~\r\n");
            int PaperModeValue = getEEPValue(PaperModeStr);

            return PaperMode.values()[PaperModeValue];
        }

        @Override
        public int getPrintSpeed() throws IOException, InterruptedException {
            int value = getEEPValue(new String("~~WN00@eep,r,0f,0,15~"));
            return (int)(value/25.4+0.5);
        }

        @Override
        public String getSDKVersion() {
            return new String("1.0");
        }

        @Override
        public int getResolution() throws IOException, InterruptedException {
            float i = getEEPValue(new String("~~WN00@eep,r,18,0,7~"));
            return (int)(i * 25.4f);
        }

        @Override
        public Boolean isCutterError() {
            return false;
        }

        @Override
        public Boolean isPaperNearOut() {
            return false;
        }

        @Override
        public Boolean isRibbonNearOut() {
            return false;
        }

        @Override
        public Boolean hasOtherError() {
            return false;
        }

        @Override
        public Set<String> getFormatFileName() throws IOException, InterruptedException {
            Set<String> set = new HashSet<String>();
            mConnect.write("^XA\r\n^HW*:*.ZPL\r\n^XZ\r\n");
            StringBuffer result = new StringBuffer();
            byte[] buffer = new byte[10240];
            int len = mConnect.readDataToString(buffer,"\u0003");

            Thread.sleep(300);
            result.append(new String(buffer).substring(0, len));

            String[] typeStr = {".ZPL"};
            String[] array = result.toString().split("\r\n");

            for(int j = 0; j < array.length; j++) {
                for (int i = 0; i < 1; i++) {
                    int index = array[j].indexOf(typeStr[i]);
                    if (index >= 0) {
                        if(array[j].indexOf("*.ZPL") != -1 ){
                            continue;
                        }
                        String formatName = array[j].substring(1, index+4).replaceAll(".ZPL","");
                        set.add(formatName);
                    }
                }
            }
            return set;
        }

        @Override
        public Set<String> getImageFileName() throws IOException, InterruptedException {
            Set<String> set = new HashSet<String>();
            mConnect.write("^XA\r\n^HW*:*.*\r\n^XZ\r\n");
            StringBuffer result = new StringBuffer();
            byte[] buffer = new byte[10240];
            Thread.sleep(300);
            int len = mConnect.readDataToString(buffer,"\u0003");

            Thread.sleep(300);
            result.append(new String(buffer).substring(0, len));

            String[] typeStr = {".GRF", ".PNG", ".BMP", ".PCX"};
            String[] array = result.toString().split("\r\n");

            for(int j = 0; j < array.length; j++) {
                for (int i = 0; i < 4; i++) {
                    int index = array[j].indexOf(typeStr[i]);
                    if (index >= 0) {
                        set.add(array[j].substring(1, index+4));
                    }
                }
            }
            return set;
        }

        @Override
        public int getPrinterStatus(byte[] status) throws IOException, InterruptedException {
            if (status.length < 1) {
                return 1;
            }

            String cmdStr = new String("~HS\r\n");
            c_2.h(cmdStr,mConnect);
            byte[] buffer = new byte[256];
            int len = mConnect.read(buffer);

            if (len <= 0) {
                return 1;
            }

            String info = new String(buffer);
            String[] array = info.split("\r\n");
            if (array.length < 2) {
                return 1;
            }

            String[] secStatusSign = array[0].split(",");
            if (secStatusSign.length < 11) {
                return 1;
            }

            String[] minStatusSign = array[1].split(",");
            if (minStatusSign.length < 10) {
                return 1;
            }

            status[0] = 0;
            if (Integer.valueOf(secStatusSign[1]).intValue() == 1) {
                status[0] = (byte) (status[0] | 1);
            }

            if (Integer.valueOf(minStatusSign[2]).intValue() == 1) {
                status[0] = (byte) (status[0] | 2);
            }

            if (Integer.valueOf(secStatusSign[4]).intValue() == 1) {
                status[0] = (byte) (status[0] | 4);
            }

            secStatusSign[11] = secStatusSign[11].substring(0, secStatusSign[11].length() - 1);
            if (Integer.valueOf(secStatusSign[11]).intValue() == 1) {
                status[0] = (byte) (status[0] | 8);
            }

            return 0;
        }

        @Override
        public int getPrinterStatus() throws IOException, InterruptedException {
            String cmdStr = new String("~HS\r\n");
            c_2.h(cmdStr, mConnect);
            byte[] buffer = new byte[256];
            int len = mConnect.read(buffer);
            if(len <= 0 ){
                return 1;
            }

            String info = new String(buffer);
            String[] array=info.split("\r\n");
            if(array.length < 2){
                return 1;
            }

            String[] secStatusSign = array[0].split(",");
            if(secStatusSign.length < 11){
                return 1;
            }

            String[] minStatusSign = array[1].split(",");
            if(minStatusSign.length < 10){
                return 1;
            }

            pHSPara.InterfaceSettings = Integer.valueOf(new String(secStatusSign[0]).substring(1, secStatusSign[0].length()));
            pHSPara.PaperOutFlag = Integer.valueOf(secStatusSign[1]);
            pHSPara.PauseFlag = Integer.valueOf(secStatusSign[2]);
            pHSPara.LabelLength = Integer.valueOf(secStatusSign[3]);
            pHSPara.NumberOfFormats = Integer.valueOf(secStatusSign[4]);
            pHSPara.BufferFull = Integer.valueOf(secStatusSign[5]);
            pHSPara.ComDiagnosticModeFlag = Integer.valueOf(secStatusSign[6]);
            pHSPara.PartialFormatFlag = Integer.valueOf(secStatusSign[7]);
            pHSPara.Unused = Integer.valueOf(secStatusSign[8]);
            pHSPara.CorruptRAMFlag = Integer.valueOf(secStatusSign[9]);
            pHSPara.UnderTemperatureRange = Integer.valueOf(secStatusSign[10]);
            pHSPara.OverTemperatureRange = Integer.valueOf(new String(secStatusSign[11]).substring(0, secStatusSign[11].length() -1));
            pHSPara.FunctionSetting = Integer.valueOf(new String(minStatusSign[0]).substring(1, minStatusSign[0].length()));
            pHSPara.Unused1 = Integer.valueOf(minStatusSign[1]);
            pHSPara.PrintHeadPutUp = Integer.valueOf(minStatusSign[2]);
            pHSPara.RibbonFlag = Integer.valueOf(minStatusSign[3]);
            pHSPara.PrintModeFlag = Integer.valueOf(minStatusSign[4]);
            pHSPara.PrintMode = Integer.valueOf(minStatusSign[5]);
            pHSPara.PrintWidth = Integer.valueOf(minStatusSign[6]);
            pHSPara.LabelWaitFlag = Integer.valueOf(minStatusSign[7]);
            pHSPara.AvailableLabelLength = Integer.valueOf(minStatusSign[8]);
            pHSPara.PrintWhilePrinting = Integer.valueOf(minStatusSign[9]);
            pHSPara.NumOfRAMImage = Integer.valueOf(new String(minStatusSign[10]).substring(0, minStatusSign[10].length()-1));

            return 0;
        }

        @Override
        public Boolean isHeadOpened() throws IOException, InterruptedException {
            getPrinterStatus();
            if(pHSPara.PrintHeadPutUp == 1){
                return true;
            }
            return false;
        }

        @Override
        public Boolean isPaused() throws IOException, InterruptedException {
            getPrinterStatus();

            if(pHSPara.PauseFlag == 1){
                return true;
            }
            return false;
        }

        @Override
        public Boolean isPrinterBusy() throws IOException, InterruptedException {
            getPrinterStatus();
            if(pHSPara.NumberOfFormats != 0){
                return true;
            }
            return false;
        }

        @Override
        public Boolean isRibbonOut() throws IOException, InterruptedException {
            getPrinterStatus();
            if(pHSPara.RibbonFlag == 1){
                return true;
            }
            return false;
        }

        @Override
        public Boolean isPaperOut() throws IOException, InterruptedException {
            getPrinterStatus();
            if(pHSPara.PaperOutFlag == 1){
                return true;
            }
            return false;
        }

        @Override
        public Boolean isHeadTooHot() throws IOException, InterruptedException {
            getPrinterStatus();
            if(pHSPara.OverTemperatureRange == 1){
                return true;
            }
            return false;
        }

        @Override
        public Boolean isReceiveBufferFull() throws IOException, InterruptedException {
            getPrinterStatus();
            if(pHSPara.BufferFull == 1){
                return true;
            }
            return false;
        }

        @Override
        public Boolean isReadyToPrint() throws IOException, InterruptedException {
            getPrinterStatus();
            if(    pHSPara.PauseFlag == 1 || pHSPara.PaperOutFlag == 1
                    || pHSPara.OverTemperatureRange == 1 || pHSPara.PrintHeadPutUp == 1
                    || pHSPara.BufferFull == 1 || pHSPara.RibbonFlag == 1)
            {
                return false;
            }
            return true;
        }

        @Override
        public InstructionType getPrinterLanguage() {
            return InstructionType.BPLZ;
        }
    }

    public class LabelEditBPLZ implements ILabelEdit{

        @Override
        public void clearPrintBuffer() throws IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void printImage(int x, int y, String fullPath) throws FileNotFoundException, IOException, InterruptedException {
            FileInputStream in = new FileInputStream(fullPath);
            Bitmap bmp = BitmapFactory.decodeStream(in);
            in.close();
            if(bmp == null) {
                throw new IllegalArgumentException();
            }
            printImage(x,y,bmp);
        }

        @Override
        public void printStoredImage(int x, int y, String imageName) throws IllegalArgumentException, IOException, InterruptedException {
            if(imageName == null){
                throw new IllegalArgumentException();
            }
            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += mLabelWidth + mGap;
                }

                String cmdStr = String.format("^FO%d,%d^IM%s^FS",x,y,imageName);
                mConnect.write(cmdStr);
            }
        }

        @Override
        public void printText(int x, int y, String fontName, String text, Rotation r, int w, int h, int space) throws IllegalArgumentException, IOException, InterruptedException {
            if(fontName == null){
                throw new IllegalArgumentException();
            }
            if(text == null){
                throw new IllegalArgumentException();
            }
            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += mLabelWidth + mGap;
                }

                String rotationStr = null;
                if(r == Rotation.Rotation0){
                    rotationStr = new String("N");
                }
                else if(r == Rotation.Rotation90){
                    rotationStr = new String("R");
                }
                else if(r == Rotation.Rotation180){
                    rotationStr = new String("I");
                }
                else if(r == Rotation.Rotation270){
                    rotationStr = new String("B");
                }
                else{
                    rotationStr = new String("N");
                }

                StringBuffer temp = new StringBuffer()
                        .append(String.format("^A@%s,%d,%d,%s^FO%d,%d^FH_^FD\r\n",rotationStr,h,w,fontName,x,y))
                        .append(text).append(new String("^FS\r\n"));
                mConnect.write(temp.toString());
            }
        }

        @Override
        public void printText(int x, int y, String fontName, String text, Rotation r, int w, int h, int space, int type) throws IllegalArgumentException, IOException, InterruptedException {
            throw new IOException("No Support");
        }


        @Override
        public void printTextLineWrap(int x, int y, String text, int fontHeight, int fontWidth, int cemtimeterWidth, boolean Bold, boolean Italic, int space) throws IllegalArgumentException, IOException, InterruptedException {
            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void printTextAreaAlign(int startX, int startY, int widthDot, int hightDot, Area align, String text, int fontWidth, int fontHigth, int rotation, boolean fontBold, boolean fontItalic, int type, boolean IsCanRotation) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void printWaterMark(int x, int y, String fontName, int space, String text, int w, int h, int style) throws IllegalArgumentException, IOException, InterruptedException {
            if(text == null){
                throw new IllegalArgumentException();
            }
            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += mLabelWidth + mGap;
                }

                StringBuffer temp = new StringBuffer().append(String.format("^FQ%d\r\n",style))
                        .append(String.format("^FO%d,%d\r\n",x,y))
                        .append(String.format("^A0,%d,%d^FY",h,w)).append(text)
                        .append(new String("^FS\r\n"));
                mConnect.write(temp.toString());
            }
        }

        @Override
        public void printLine(int startX, int startY, int endX, int endY, int thickness) throws IOException, InterruptedException {
            if(startX > endX){
                int temp = endX;
                endX = startX;
                startX = temp;

                temp = endY;
                endY = startY;
                startY = temp;
            }

            int min_X = (startX < endX) ? startX : endX;
            int min_Y = (startY < endY) ? startY : endY;
            int width =  startX - endX;
            int height =  startY - endY;
            if(width < 0){
                width = -width;
            }
            if(height < 0) {
                height = -height;
            }

            char sign;
            if(startY > endY){
                sign = 'R';
            }
            else{
                sign = 'L';
            }

            if(startX == endX || startY == endY) {
                for (int i = 0; i < mColumn; i++) {
                    if (i > 0) {
                        min_X += mLabelWidth + mGap;
                    }

                    String cmdStr = String.format("^FO%d,%d^GB%d,%d,%d,B,%c^FS",min_X, min_Y, width, height, thickness,sign);
                    mConnect.write(cmdStr);
                }
                return;
            }
            else {
                for (int i = 0; i < mColumn; i++) {
                    if (i > 0) {
                        min_X += mLabelWidth + mGap;
                    }

                    String cmdStr = String.format("^FO%d,%d^GD%d,%d,%d,B,%c^FS",min_X, min_Y, width, height, thickness,sign);
                    mConnect.write(cmdStr);
                }
                return;
            }
        }

        @Override
        public void printDottedLine(int startX, int startY, int endX, int endY, int thickness) throws IOException, InterruptedException {
            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void printRectangle(int startX, int startY, int borderWidth, int borderHigh, int borderThickness) throws IOException, InterruptedException {
            for (int i = 0; i < mColumn; i++){
                if(i > 0){
                    startX += mLabelWidth+mGap;
                }

                String cmdStr = String.format("^FO%d,%d^GB%d,%d,%d^FS\r\n",startX, startY, borderWidth, borderHigh, borderThickness);
                mConnect.write(cmdStr);
            }
        }

        @Override
        public void printTriangle(int pointX1, int pointY1, int pointX2, int pointY2, int pointX3, int pointY3, int thickness) throws IOException, InterruptedException {
            printLine(pointX1,pointY1,pointX2,pointY2,thickness);
            printLine(pointX1,pointY1,pointX3,pointY3,thickness);
            printLine(pointX2,pointY2,pointX3,pointY3,thickness);
        }

        @Override
        public void printEllipse(int startX, int startY, int verticalDiameter, int horizontalDiameter, int thickness) throws IOException, InterruptedException, BarFunctionNoSupportException {
            for (int i = 0; i < mColumn; i++){
                if(i > 0){
                    startX += mLabelWidth+mGap;
                }

                String cmdStr = String.format("^FO%d,%d^GE%d,%d,%d,B^FS\r\n",startX, startY, verticalDiameter, horizontalDiameter, thickness);
                mConnect.write(cmdStr);
            }
        }

        @Override
        public void printBarcodePDF417(int startX, int startY, Rotation r, String text, int errLev, int dataWidth, int dataHeight, int multi_rows, int multi_columns) throws IllegalArgumentException, IOException, InterruptedException {
            if(text == null){
                throw new IllegalArgumentException();
            }

            String rotationStr = null;
            if(r == Rotation.Rotation0){
                rotationStr = new String("N");
            }
            else if(r == Rotation.Rotation90){
                rotationStr = new String("R");
            }
            else if(r == Rotation.Rotation180){
                rotationStr = new String("I");
            }
            else{
                rotationStr = new String("B");
            }

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    startX += mLabelWidth + mGap;
                }

                String cmdStr = String.format("^FO%d,%d^BY%d^B7%s,%d,%d,%d,%d,N^FH_^FD",
                        startX, startY, dataWidth, rotationStr, dataHeight, errLev, multi_columns, multi_rows);
                mConnect.write(cmdStr);
                mConnect.write(text);
                mConnect.write(new String("^FS"));
            }
        }

        @Override
        public void printBarcodeQR(int startX, int startY, Rotation r, String text, String level, int boxWidth, int macPat) throws IllegalArgumentException, IOException, InterruptedException {
            if(text == null){
                throw new IllegalArgumentException();
            }

            String rotationStr = null;
            if(r == Rotation.Rotation0){
                rotationStr = new String("N");
            }
            else if(r == Rotation.Rotation90){
                rotationStr = new String("R");
            }
            else if(r == Rotation.Rotation180){
                rotationStr = new String("I");
            }
            else{
                rotationStr = new String("B");
            }

            for (int i = 0; i < mColumn; i++){
                if(i > 0){
                    startX += mLabelWidth+mGap;
                }

                String cmdStr = String.format("^FO%d,%d^BQ%s,%d,%d,%s^FH_^FD",startX,startY,rotationStr,macPat,boxWidth,level);
                mConnect.write(cmdStr);
                mConnect.write("QA,"+text);
                mConnect.write(new String("^FS"));
            }
        }

        @Override
        public void printBarcodeMaxiCode(int startX, int startY, String text, int model) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if(text == null){
                throw new IllegalArgumentException();
            }
            if(model < 2 || model > 6){
                throw new IllegalArgumentException();
            }

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    startX += mLabelWidth + mGap;
                }

                String cmdStr = String.format("^FO%d,%d^BD%d,1,1^FH_^FD",startX,startY,model);
                mConnect.write(cmdStr);
                mConnect.write(text);
                mConnect.write("^FS");
            }
        }

        @Override
        public void printBarcodeDataMatrix(int startX, int startY, Rotation r, String context, int rows, int columns, int unknow) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if(context == null || unknow < 1){
                throw new IllegalArgumentException();
            }

            DataProcess dp = new DataProcess();
            if(!(dp.ValidRowsColumnsDM(rows, columns))){
                throw new IllegalArgumentException();
            }

            String rotationStr = null;
            if(r == Rotation.Rotation0){
                rotationStr = new String("N");
            }
            else if(r == Rotation.Rotation90){
                rotationStr = new String("R");
            }
            else if(r == Rotation.Rotation180){
                rotationStr = new String("I");
            }
            else{
                rotationStr = new String("B");
            }

            int ecc = 0;
            if (rows == columns){
                ecc = 1;
            }
            else {
                ecc = 2;
            }

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    startX += mLabelWidth + mGap;
                }

                String cmdStr = String.format("^FO%d,%d^BX%s,%d,,%d,%d,,,%d^FH_^FD",
                        startX,startY,rotationStr,unknow,columns,rows,ecc);
                mConnect.write(cmdStr);
                mConnect.write(context);
                mConnect.write("^FS\r\n");
            }
        }

        @Override
        public void printBarcode1DAreaAlign(int widthDot, int hightDot, int startX, int startY, Area align, BarCodeType type, Rotation r, String text, int barcodeHeight, HRIPosition position, int textType, int thickRate, boolean canRotate) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void printBarcode1D(int startX, int startY, BarCodeType type, Rotation r, byte[] text, int barcodeHeight, HRIPosition position, int textType, int thickRate) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if(text == null){
                throw new IllegalArgumentException();
            }

            float ratioTmp = (float)thickRate/(float)textType;
            String cmdStr = null;

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    startX += mLabelWidth + mGap;
                }

                String rotationStr = null;
                if(r == Rotation.Rotation0){
                    rotationStr = new String("N");
                }
                else if(r == Rotation.Rotation90){
                    rotationStr = new String("R");
                }
                else if(r == Rotation.Rotation180){
                    rotationStr = new String("I");
                }
                else{
                    rotationStr = new String("B");
                }

                String hriStr = null;
                if(position == HRIPosition.None){
                    hriStr = new String("N");
                }
                else if(position == HRIPosition.AlignCenter){
                    hriStr = new String("Y");
                }
                else{
                    throw new BarFunctionNoSupportException("No Support");
                }

                switch (type) {
                    case Code128:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^BC%s,%d,%s,N,N,N^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    case Code39:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^B3%s,N,%d,%s,N^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    case Code93:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^BA%s,%d,%s,N,N^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    case CodeEAN8:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^B8%s,%d,%s,N^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    case CodeEAN13:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^BE%s,%d,%s,N^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    case CODABAR:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^BK%s,N,%d,%s,N,A,A^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    case ITF25:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^B2%s,%d,%s,N,N^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    case UPCA:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^BU%s,%d,%s,N,Y^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    case UPCE:
                        cmdStr = String.format("^FO%d,%d^BY%d,%.1f^B9%s,%d,%s,N,Y^FH_^FD",
                                startX, startY, textType, ratioTmp, rotationStr, barcodeHeight, hriStr);
                        break;
                    default:
                        throw new BarFunctionNoSupportException("No Support");
                }

                mConnect.write(cmdStr);
                mConnect.write(text);
                mConnect.write(new String("^FS"));
            }
        }

        @Override
        public int getLabelWidth(){
            return mLabelWidth;
        }

        @Override
        public int getGap(){
            return mGap;
        }

        @Override
        public int getColumn() {
            return mColumn;
        }

        @Override
        public void setColumn(int column, int gap) {
            mColumn = column;
            mGap = gap;
        }

        @Override
        public void setLabelSize(int width, int hight) throws IOException, InterruptedException {
            int pageWidth = (mColumn - 1) * mGap + (mColumn *width);
            String cmdStr = String.format("^XA^PW%d^LL%d\r\n",pageWidth,hight);
            mConnect.write(cmdStr);

            mLabelWidth = width;
        }

        @Override
        public void setTextArea(int startX, int startY, int widthDot, int hightDot, Area align, int xZoom, String text, int yZoom, int rotation) throws IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("Not Supported");
        }

        @Override
        public void setMultiArea(int startX, int startY, int widthDot, int hightDot, Area align, String text, int fontHigth, int fontWidth, int space, boolean Bold, boolean Italic, int fontSize) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("Not Supported");
        }

        @Override
        public void setMeasuringUnit(PrnUnit l) {
            mUnit = l;
        }

        @Override
        public void setBarcode1DArea(int widthDot, int hightDot, int startX, int startY, Area align, BarCodeType type, Rotation r, String text, int barcodeHeight, HRIPosition position, int textType, int thickRate) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("Not Supported");
        }

        @Override
        public int setEnglishFont(String fileName, int size) throws BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void selectPrinterCodepage(int value) throws IOException, InterruptedException, BarFunctionNoSupportException {
            switch (value){
                case -65282:
                    mConnect.write("^CI28");
                    break;
                case -65283:
                    mConnect.write("^CI29");
                    break;
                case -65284:
                    mConnect.write("^CI30");
                    break;
                case -65285:
                    mConnect.write("^CI13");
                    break;
                case -65286:
                    mConnect.write("^CI31");
                    break;
                case -65287:
                    mConnect.write("^CI33");
                    break;
                case -65288:
                    mConnect.write("^CI27");
                    break;
                case -65289:
                    mConnect.write("^CI34");
                    break;
                case -65290:
                    mConnect.write("^CI35");
                    break;
                case -65291:
                    mConnect.write("^CI36");
                    break;
                case -65292:
                    throw new BarFunctionNoSupportException("No Support");
                case 65281:
                    mConnect.write("^CI0");
                    break;
                default:
                    String strTmp = String.format("^CI%d", value);
                    mConnect.write(strTmp);
            }
        }

        @Override
        public void textMulti(int startX, int startY, String text, int fontWidth, int fontHigth, int cemtimeterWidth, boolean Bold, boolean Italic, int space) throws IllegalArgumentException, IOException, InterruptedException {
            throw new IOException("No Support");
        }

        @Override
        public void textMulti(int startX, int startY, String text, int fontWidth, int fontHigth, boolean Bold, boolean Italic, int fontSize) throws IllegalArgumentException, IOException, InterruptedException {
            throw new IOException("No Support");
        }

        @Override
        public void printImage(int startX, int startY, Bitmap bmp) throws IllegalArgumentException, IOException, InterruptedException {
            if(bmp == null) {
                throw new IllegalArgumentException();
            }
            int pBPP;
            int pWidth = bmp.getWidth();
            int pHeight = bmp.getHeight();

            //bytes per row width covered by 32bits
            pBPP = (((pWidth+31)/32)*32)/8;

            int rawSize = pBPP*pHeight;
            byte[] rawData = new byte[rawSize+62];
            java.util.Arrays.fill(rawData, (byte)0);

            byte[] compressDataTemp = new byte[rawData.length*2];
            GRFCompress gra = new GRFCompress();
            if(gra.ImageFormatConvert(bmp, rawData)<0) {
                throw new IllegalArgumentException();
            }

            for (int i = 0; i < rawData.length; i++) {
                rawData[i] ^= 255;
            }

            byte[] flag = {(byte)127,(byte)191,(byte)223,(byte)239,(byte)247,(byte)251,(byte)253,(byte)254};
            //data from 32bits * n to 8bits * m
            for(int i=0; i < pHeight; i++){
                for (int j=pWidth; j<pBPP*8;j++) {
                    rawData[(j/8)+i*pBPP] = (byte) (rawData[(j/8)+i*pBPP]&(flag[j%8]));
                }
            }
            //reverse
            for(int i=0; i<pHeight/2; i++){
                byte[] data = new byte[pBPP];
                System.arraycopy(rawData,(i*pBPP), data,0,data.length);
                System.arraycopy(rawData,(((pHeight-i)-2)*pBPP), rawData,(i*pBPP), data.length);
                System.arraycopy(data,0, rawData,(((pHeight-i)-2)*pBPP), data.length);
            }

            rawSize = gra.GRFDataCompress(rawData, rawSize, pBPP, compressDataTemp);

            byte[] compressData = new byte[rawSize];
            System.arraycopy(compressDataTemp,0, compressData,0, compressData.length);

            //Download Picture
            mConnect.write(String.format("~DGR:PRNBUF.GRF,%d,%d,",pHeight*pBPP,pBPP));
            mConnect.write(compressData);

            //Print Picture
            for(int i = 0; i < mColumn; i++){
                if(i > 0){
                    startX += mLabelWidth+mGap;
                }
                String cmdStr = String.format("^FO%d,%d^XGR:PRNBUF.GRF,1,1^FS",startX,startY);
                mConnect.write(cmdStr);
            }
        }
    }


    public int getEEPValue(String cmdStr) throws IOException, InterruptedException {
        mConnect.write(cmdStr);
        mConnect.write("\r\n");
        byte[] buffer = new byte[1024];
        int length = mConnect.readDataToString(buffer,"\r\n");
        if (length <= 0) {
            throw new IllegalArgumentException();
        }
        byte[] realValue = new byte[4];
        if(length > 6){
            System.arraycopy(buffer,length-6,realValue,0,realValue.length);
        }
        else {
            System.arraycopy(buffer,0,realValue,0,realValue.length);
        }

        String retVal = new String(realValue);
        int retData = Integer.valueOf(retVal,16);
        return retData;
    }
}
