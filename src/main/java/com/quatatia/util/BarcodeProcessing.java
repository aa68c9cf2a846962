/*
 * Picks one branch from the scan's shape: empty input, a P prefix split on hyphens, a
 * nine-character code, a URL with o= or f= parts, an underscore pair, or other text cut to nine
 * characters. Each branch fills fields of a fresh BarcodeProcessUnit and returns it, and a pattern
 * that only partly matches leaves some fields null. Some URL scans also store a domain through
 * SPUtil under defaultDomainName.
 */
package com.quatatia.util;

import android.text.TextUtils;

import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;

import java.net.URLDecoder;

/**
 * 将扫描到的条码或二维码内容拆分为任务号、附加信息和域名
 */
public class BarcodeProcessing {

	public static BarcodeProcessUnit processBarcode(String barcodeString)
	{
		BarcodeProcessUnit barcodeUnit = BarcodeProcessUnit.BarcodeProcessUnitGen(barcodeString);
		if(TextUtils.isEmpty(barcodeString)){
			//空的字符
			barcodeUnit.rawTaskNo = "";
			barcodeUnit.taskNo = "";
			barcodeUnit.extraInfo = "";
			barcodeUnit.rawBarcodeString = barcodeString;
		}else {
			 // e.g. P12-34-567 gives taskNo 567 and rawTaskNo the whole code; a P code without a
			 // hyphen leaves both null.
			 if(barcodeString.startsWith("P")){
				//以"-"分隔，取最后一段作为任务号
				String[] pArray = barcodeString.split("-");
				if(pArray.length > 1){
					barcodeUnit.rawTaskNo = barcodeString;
					barcodeUnit.taskNo = pArray[pArray.length-1];
					barcodeUnit.extraInfo = "";
					barcodeUnit.rawBarcodeString = barcodeString;
				}
			}else if(barcodeString.length() == 9){
				barcodeUnit.rawTaskNo = barcodeString;
				barcodeUnit.taskNo = barcodeString;
				barcodeUnit.extraInfo = "";
				barcodeUnit.rawBarcodeString = barcodeString;
			}else{
				 // A URL with neither o= nor f=, or with o= but no hyphen, leaves the parsed
				 // fields null.
				 if(barcodeString.contains("http")){
					 if(barcodeString.contains("-") && barcodeString.contains("o=")){
						 Logger.ltf("BarcodeProcessing","- 0=  1: 处理前"+barcodeString);

						 String o=barcodeString.split("o=", -1)[1];

						 // For a long o value such as 1234567-89-X, taskNo is 1234567, extraInfo
						 // is 89, and rawTaskNo rejoins every part after the first, 89-X.
						 if(o.length()>9){
							String[] arr=o.split("-");
							StringBuffer b=new StringBuffer();
							for(int i=1;i<arr.length;i++){
								b.append(arr[i]);
								if(i!=arr.length-1) b.append("-");
							}
							Logger.ltf("BarcodeProcessing","- 0=  2:送货单返回 "+b);
							barcodeUnit.rawTaskNo =b.toString();
						 	barcodeUnit.taskNo = arr.length>=2? arr[0]:"";
							barcodeUnit.extraInfo = arr.length>=2? arr[1]:"";
							barcodeUnit.rawBarcodeString = barcodeString;
						 }else {
							 // Short o values take the second hyphen part of the whole URL, not of
							 // the o value.
							 String arr[]=barcodeString.split("-");
							 Logger.ltf("BarcodeProcessing","- 0=  3:查看加工 返回 "+arr[1]);
							 barcodeUnit.taskNo = barcodeUnit.rawTaskNo = arr[1];
							 barcodeUnit.extraInfo = "";
							 barcodeUnit.rawBarcodeString = barcodeString;
						 }

					}else if(barcodeString.contains("f=")){
						String[]  splitStrs2 = barcodeString.split("f=", -1);
						String  splitStr = splitStrs2[1];
						String  splitStr2 = splitStrs2[0];
						  Logger.ltf("BarcodeProcessing","- 0=  4:fequal "+splitStrs2[1]);
						 // When the text before f= has this marker, the value is read as
						 // task-task2-domain. For example, AB-12.xyz gives taskNo AB-12 and
						 // domainName xyz. A dotted suffix overrides a domain from a third part,
						 // and a fixed default is used if none is found.
						 if(splitStr2.contains("apple")){
							 if(!TextUtils.isEmpty(splitStr)) {
								 String[]   splitStrs3 = splitStr.split("-");
								 if (splitStrs3.length >= 3) {
									 if(!TextUtils.isEmpty(splitStrs3[2])){
										 barcodeUnit.domainName = splitStrs3[2];
										 SPUtil.putString("defaultDomainName", splitStrs3[2]);

									 }
								 }
								 if (splitStrs3.length >= 2) {
									 //第二段可能带有".域名"后缀
									 if(splitStrs3[1].contains(".")){
										 String[] dotParts = splitStrs3[1].split("\\.", -1);
										 if(!TextUtils.isEmpty(dotParts[1])){
											 barcodeUnit.domainName = dotParts[1]; 
										 }

										 barcodeUnit.taskNo = barcodeUnit.rawTaskNo = splitStrs3[0]+"-"+dotParts[0];
									 }else {
										 barcodeUnit.taskNo = barcodeUnit.rawTaskNo = splitStrs3[0]+"-"+splitStrs3[1];
									 }
								 }
								 if (splitStrs3.length == 1) {
									 barcodeUnit.taskNo = barcodeUnit.rawTaskNo = splitStrs3[0];
								 }
								 barcodeUnit.extraInfo = "";
								 barcodeUnit.rawBarcodeString = barcodeString;

							 }
							 if(TextUtils.isEmpty(barcodeUnit.domainName)){
								  barcodeUnit.domainName = "exampleco";
							 }

						 }else {
							 if(!TextUtils.isEmpty(splitStr)){
								String[]   splitStrs3 = splitStr.split("-");
								if(splitStrs3.length == 3){
									if(!TextUtils.isEmpty(splitStrs3[2])) {
										SPUtil.putString("defaultDomainName", splitStrs3[2]);
									}
								}
							 }


							 if(!TextUtils.isEmpty(splitStr2)) {
								 // A prefix with exactly three dot-separated parts yields its
								 // middle part as the domain, e.g. x.y.z/p? gives y.
								 String[]   splitStrs3 = splitStr2.split("\\.");
								 if (splitStrs3.length == 3) {
									 if(!TextUtils.isEmpty(splitStrs3[1])){
										 barcodeUnit.domainName = splitStrs3[1];
									 }
								 }
							 }
							 Logger.ltf("BarcodeProcessing","- 0=  4:fequal返回 "+splitStrs2[1]);
							 // A malformed percent escape makes decode throw
							 // IllegalArgumentException, and the undecoded text is kept instead.
							 try {
								 barcodeUnit.taskNo = barcodeUnit.rawTaskNo = URLDecoder.decode(splitStr);
							 } catch (IllegalArgumentException e) {
								 barcodeUnit.taskNo = barcodeUnit.rawTaskNo = splitStr;
							 }
							 barcodeUnit.extraInfo = "";
							 barcodeUnit.rawBarcodeString = barcodeString;

						 }
					}

				}else if(barcodeString.contains("_")){
	

					// Exactly two underscore parts give taskNo and extraInfo, e.g. 1234_5 gives
					// 1234 and 5; any other count sets all three to empty.
					String[] splitStrs = barcodeString.split("_");
					barcodeUnit.rawTaskNo =splitStrs.length == 2?splitStrs[0]:"";
					barcodeUnit.taskNo = splitStrs.length == 2? splitStrs[0]:"";
					barcodeUnit.extraInfo = splitStrs.length == 2? splitStrs[1]:"";
					barcodeUnit.rawBarcodeString = barcodeString;

				}else {
				   String unit = barcodeString;
					if(unit.length()>9){
					   unit = unit.substring(0,9);
				   }
				    String rtn = unit;
					barcodeUnit.rawTaskNo =rtn;
					barcodeUnit.taskNo = rtn;
					barcodeUnit.extraInfo = "";
					barcodeUnit.rawBarcodeString = barcodeString;

			   }
			 }
		}
		return barcodeUnit;
	}

}
