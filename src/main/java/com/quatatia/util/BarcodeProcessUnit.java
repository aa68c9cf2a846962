/*
 * Result holder for one scanned barcode: the raw scan plus the task number, raw task number, extra
 * info and domain name derived from it. BarcodeProcessUnitGen sets only the raw string. The other
 * fields stay null until a parser fills them.
 */
package com.quatatia.util;

public class BarcodeProcessUnit {
	public String rawTaskNo;
	public String taskNo;
	public String extraInfo;
	public String rawBarcodeString;
	public String domainName;


	public static BarcodeProcessUnit BarcodeProcessUnitGen(String rawBarcodeString){
		BarcodeProcessUnit barcodeProcessUnit =  new BarcodeProcessUnit();
		barcodeProcessUnit.rawBarcodeString = rawBarcodeString;
		return barcodeProcessUnit;
	}

	@Override
	public String toString() {
		return "BarcodeProcessUnit{" +
				"rawBarcodeString='" + rawBarcodeString + '\'' +
				", rawTaskNo='" + rawTaskNo + '\'' +
				", taskNo='" + taskNo + '\'' +
				", extraInfo='" + extraInfo + '\'' +
				", domainName='" + domainName + '\'' +
				'}';
	}
}
