/*
 * Queries a label printer's status over a DeviceConnect and exposes it as boolean checks.
 * getPrinterStatus sends "^ee\r\n" through c_2.h, reads one reply, parses a two-digit status code
 * and records it as flags in the shared pHSPara. When isQueryAll is false, each check method runs
 * a fresh query first. When it is true, the checks only read the flags left by the last
 * getPrinterStatus call, so the caller must run that call first.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import android.support.v4.media.session.c_2;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

import java.io.IOException;

public class BPLZQueryPrinterStatusUtil {

	private DeviceConnect mConnect = null;
	/**
	 * True only when the last parsed code was 0, and cleared before every parse.
	 */
	private boolean isReadyFlag=false;
	private boolean isQueryAllOneTime=false;
	private BarPrintQuery pHSPara=new BarPrintQuery();   
	
	/*构造函数*/
	public BPLZQueryPrinterStatusUtil(DeviceConnect mConn,boolean isQueryAll) {
		this.mConnect = mConn;
		this.isQueryAllOneTime=isQueryAll;
	}
	
	/**
	 * Returns 1 when nothing was read, and otherwise 0 once the flags are updated, so the status
	 * code itself is never returned.
	 */
	public int getPrinterStatus() throws IOException, InterruptedException {
		int rel = 0;
	
		String strSend = "^ee\r\n";
		c_2.h(strSend,this.mConnect);
		
		byte[] arrayOfByte=new byte[256];
		int nBufLen = 0;
		String strRec = "";
		// The returned count is used as the reply length for the substring below.
		nBufLen=this.mConnect.readDataToString(arrayOfByte, "\r\n");
		if(nBufLen<=0){
			return 1;
			}
		strRec=new String(arrayOfByte);
		// Takes the two characters just before the last two of the reply, so a length of 10 reads
		// indices 6 and 7. A length below 4 throws StringIndexOutOfBoundsException, and non-digit
		// text makes Integer.valueOf throw NumberFormatException.
		String statuscode=strRec.substring(nBufLen-4,nBufLen-2);
		int status=Integer.valueOf(statuscode);
		// Reset before the switch so that any non-zero code leaves the printer not ready.
		isReadyFlag=false;
		switch(status){
		case 0:
			pHSPara.init();
			isReadyFlag=true;
			break;
		// Code 7 sets both PaperOutFlag and RibbonFlag, so isPaperOut and isRibbonOut both report
		// true.
		case 7:
			pHSPara.init();
			pHSPara.PaperOutFlag=1;
			pHSPara.RibbonFlag=1;
			break;
		case 12:  //暂停
			pHSPara.init();
			pHSPara.PauseFlag=1;
			break;
		case 11: //打印头抬起
			pHSPara.init();
			pHSPara.PrintHeadPutUp=1;
			break;
		case 50: //flash存储区或者排版区的格数超过最大数量
			pHSPara.init();
			pHSPara.NumberOfFormats=1; 
			break;
		case 81:// 等待取走
			pHSPara.init();
			pHSPara.LabelWaitFlag=1;
			break;
		// Any code not listed above sets Unused, which hasOtherError reports.
		default:  //其它错误
			pHSPara.init();
			pHSPara.Unused=1; 
			break;
		}
		return rel;
	}

	public Boolean hasOtherError() throws IOException,InterruptedException
	{
		if(!isQueryAllOneTime)
		   getPrinterStatus();
		if(pHSPara.Unused==1)
			return true;
		else
			return false;
	}
	
	/**
	 * Reports LabelWaitFlag, which is set by status 81.
	 */
	public Boolean isCutterError() throws IOException, InterruptedException {
		if(!isQueryAllOneTime)
		   getPrinterStatus();
		if(pHSPara.LabelWaitFlag==1)
			return true;
		else
			return false;
	}	
	
	public Boolean isHeadOpened() throws IOException, InterruptedException {
		if(!isQueryAllOneTime)
		   getPrinterStatus();
		if(pHSPara.PrintHeadPutUp==1)
			return true;
		else
			return false;
	}
	
	public Boolean isHeadTooHot() throws IOException, InterruptedException {

		if(!isQueryAllOneTime)
		  getPrinterStatus();
		if(pHSPara.OverTemperatureRange==1)
			return true;
		else
			return false;
	
	}
	
	public Boolean isPaperNearOut() {

		return false;
	
	}
	
	public Boolean isPaperOut() throws IOException, InterruptedException {
		if(!isQueryAllOneTime)
		  getPrinterStatus();
		if(pHSPara.PaperOutFlag==1)
			return true;
		else
			return false;
	}
	
	public Boolean isPaused() throws IOException, InterruptedException {
		if(!isQueryAllOneTime)
		  getPrinterStatus();
		if(pHSPara.PauseFlag==1)
			return true;
		else
			return false;
		
	}
	
	/**
	 * Reports NumberOfFormats, which is set by status 50.
	 */
	public Boolean isPrinterBusy() throws IOException, InterruptedException {
		if(!isQueryAllOneTime)
		  getPrinterStatus();
		if(pHSPara.NumberOfFormats!=0)//flash存储区或者排版区的格式超过最大数量
			return true;
		else
			return false;
	}
	
	/**
	 * When querying per call, an empty read returns 1 here and yields false without consulting
	 * isReadyFlag.
	 */
	public Boolean isReadyToPrint() throws IOException, InterruptedException {
		if(!isQueryAllOneTime && getPrinterStatus()!=0)
			return false;
		if(isReadyFlag)
			return true;
		else
			return false;
	}
	
	public Boolean isReceiveBufferFull() throws IOException, InterruptedException {

		if(!isQueryAllOneTime)
		   getPrinterStatus();
		if(pHSPara.BufferFull==1)
			return true;
		else
			return false;
		
	}
	
	public Boolean isRibbonNearOut() {

		return false;
		
	}
	
	public Boolean isRibbonOut() throws IOException, InterruptedException {
		if(!isQueryAllOneTime)
		   getPrinterStatus();
		if(pHSPara.RibbonFlag==1)
			return true;
		else
			return false;

	}
	

}
