/*
 * Builds SOAP 1.2 envelopes for the web service, along with the default parameter maps that go
 * into them. headerMap fills the credential header with language, site code, user key and user id,
 * and bodyMap fills the call parameters. getRawXMLRequest then writes both maps as tem-prefixed
 * elements, placing the body inside an element named after the method.
 */
package com.ixbezo.washsystem.newnetwork;

import android.text.TextUtils;

import com.alibaba.dubbo.registry.common.util.StringEscapeUtils;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.util.DateUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class EnvelopeRequest {
	/**
	 * Header values are appended as they are, while body values pass through escapeXml. Element
	 * order follows each map's iteration order. Example: method GetOrder with body {id=5} gives a
	 * body of <tem:GetOrder><tem:id>5</tem:id><tem:platfrom>0</tem:platfrom></tem:GetOrder>.
	 */
	public static String getRawXMLRequest(String www,String methodName,Map<String, String> bodyMap, Map<String, String> headerMap){
		StringBuffer sbHeaderParam = new StringBuffer();
		for (Map.Entry<String, String> entry : headerMap.entrySet()) {
			sbHeaderParam.append(tagStart(entry.getKey()));
			sbHeaderParam.append(entry.getValue());
			sbHeaderParam.append(tagEnd(entry.getKey()));
		}

		StringBuffer sbBodyParam = new StringBuffer();
		for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sbBodyParam.append(bodyTagStart(key));
			if(TextUtils.equals(key,"fileBase64")){
				sbBodyParam.append(StringEscapeUtils.escapeXml(value));
			}else{
				sbBodyParam.append(StringEscapeUtils.escapeXml(value));
			}
			sbBodyParam.append(bodyTagEnd(key));
		}
		// Appended after every call's parameters, even when the body map carries its own platfrom
		// entry, as maps from bodyMap do.
		sbBodyParam.append("<tem:platfrom>0</tem:platfrom>");

		return "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:tem=\"http://tempuri.org/\"><soap:Header><tem:CredentialSoapHeader>"+sbHeaderParam+"</tem:CredentialSoapHeader></soap:Header><soap:Body><tem:"
						+ methodName
						+ ">"
						+ sbBodyParam
						+ "</tem:"
						+ methodName
						+ "></soap:Body></soap:Envelope>";

	}

	/**
	 * Tag names are not escaped, so map keys must already be valid XML element names.
	 */
	public static String bodyTagStart(String tagStr){
		return "<tem:"+tagStr+">";
	}

	public static String bodyTagEnd(String tagStr){
		return "</tem:"+tagStr+">";
	}

	public static String tagStart(String tagStr){
		return "<tem:"+tagStr+">";
	}

	public static String tagEnd(String tagStr){
		return "</tem:"+tagStr+">";
	}

	/**
	 * Starts with language, platform 0 and a current timestamp. It adds login name and guid only
	 * when needIdentify is set and a stored user exists; with no user those entries are simply
	 * absent. autoInject then receives the finished map.
	 */
	public static Map<String, String> bodyMap(boolean autoInject,boolean needIdentify){
		HashMap<String, String> result = new HashMap<>();
		result.put("sLanguage",DeviceUtil.getLang());
		result.put("platfrom","0");
		result.put("time",DateUtil.getCurrentTimeStringYYYYMMDDHHMMSSS());
		if(needIdentify){
			UserEntity user = SPUtil.getUserSafely();
			if(user != null){
				result.put("sLoginName",user.employeeName);
				result.put("sLoginGuid",user.employeeGuid);
			}
		}

		if(autoInject){
			autoInject(result);
		}
		return result;
	}

	/**
	 * A null or empty factoryCode falls back to the current server code for the Website entry. Key
	 * and UserID are added only when needIdentify is true and a user is stored.
	 */
	public static Map<String, String> headerMap(String factoryCode,boolean needIdentify){
		HashMap<String, String> result = new HashMap<>();
		result.put("Language",DeviceUtil.getLang());
		if(TextUtils.isEmpty(factoryCode)){
			factoryCode = Constans.getCurrentServer();
		}
		result.put("Website",factoryCode);
		result.put("platfrom","0");

		if(needIdentify){
			UserEntity user = SPUtil.getUserSafely();
			if(user != null){
				result.put("Key",user.seckey);
				result.put("UserID",user.userId);
			}
		}

		return result;
	}

	// 注入特定参数，如userId；身份信息目前只在Header中处理
	public static void autoInject(HashMap<String,String> params){

	}

	/**
	 * Always asks for identity and the current server, the same as headerMap(true).
	 */
	@Deprecated
	public static Map<String, String> headerMap(){
		return headerMap(null,true);
	}

	public static Map<String, String> headerMap(boolean needIdentify){
		return headerMap(null,needIdentify);
	}
}
