/*
 * Sends one SOAP call to the web service over OkHttp and extracts the text between the method's
 * Result tags in the reply. The async path, execute, shows a loading indicator and calls onBefore
 * and onBeforeThread. It then wraps the callback in LoadingResultCallback and enqueues the request
 * through executeWithCacheHandler, whose OkHttp callback posts success or failure through Deliver.
 * executeSync and the static execute methods send the same request blocking. They return the
 * unwrapped result, or an empty string on any exception, and post AutoLoginWhenOutDate when the
 * parsed BaseResult reports an expired login.
 */
package com.ixbezo.washsystem.newnetwork;

import android.text.TextUtils;

import com.quatatia.util.debugserver.DebugLogSender;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.AutoLoginWhenOutDate;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.http.NetUtil;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.RawStringSuperCallback;
import com.ixbezo.washsystem.http.callback.SuperCallback;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.Webservice404;
import com.ixbezo.washsystem.util.Deliver;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SuperWebServiceTask<T>{
	public long flagInt;
	/**
	 * Read by LoadingResultCallback through getCacheOption. It stays null unless the
	 * WebCacheOption constructor was used, and while null no raw result reaches the cache
	 * callback.
	 */
	public WebCacheOption cacheOption;
	public String flag;
	public final RequestInfo requestInfo;
	public final static String TAG = "SuperWebServiceTask";
	/**
	 * Static, so switching it changes request, URL and result logging for every task at once.
	 */
	public static boolean isEnableLog = true;

	public SuperWebServiceTask(RequestInfo requestInfo) {
		this.requestInfo = requestInfo;
	}
	public SuperWebServiceTask(RequestInfo requestInfo,long flagInt) {
		this.requestInfo = requestInfo;
		this.flagInt = flagInt;
	}

	public SuperWebServiceTask(RequestInfo requestInfo, WebCacheOption cacheOption) {
		this.requestInfo = requestInfo;
		this.cacheOption = cacheOption;
	}

	public static RequestInfo getRequestInfo(SuperWebServiceTask task) {
		return task.requestInfo;
	}

	public static WebCacheOption getCacheOption(SuperWebServiceTask task) {
		return task.cacheOption;
	}

	// 日志中不输出凭据密钥
	private static String maskKey(String xml) {
		// Replaces text only between exact <tem:Key> tags as tagStart writes them, and only when
		// that text holds no '<'. Example: <tem:Key>abc</tem:Key> becomes <tem:Key>***</tem:Key>.
		if (xml == null) {
			return null;
		}
		return xml.replaceAll("<tem:Key>[^<]*</tem:Key>", "<tem:Key>***</tem:Key>");
	}

	/**
	 * The short overloads all delegate to the five-argument execute. They default cacheMode to
	 * true, and the controller, network config and cache callback to null unless given.
	 */
	public SuperWebServiceTask execute(final SuperCallback<T> callback){
		return execute(callback,null,true,null,null);
	}

	public SuperWebServiceTask execute(final SuperCallback<T> callback, boolean cacheMode){
		return execute(callback,null,cacheMode,null,null);
	}

	public SuperWebServiceTask execute(final SuperCallback<T> callback, DialogControllerable controllerable){
		return execute(callback,controllerable,true,null,null);
	}

	public SuperWebServiceTask execute(final SuperCallback<T> callback, DialogControllerable controllerable,SuperNetworkConfig networkConfig){
		return execute(callback,controllerable,true,networkConfig,null);
	}

	public SuperWebServiceTask execute(final SuperCallback<T> callback, final DialogControllerable controllerable, boolean cacheMode) {
		return execute(callback,controllerable,cacheMode,null,null);
	}

	/**
	 * Everything up to enqueueing happens on the caller's thread: the showLoading post, onBefore
	 * and onBeforeThread all come before the request is sent. The tag taken from requestInfo is
	 * what later lets LoadingResultCallback dismiss the same indicator. Returns this at once;
	 * results arrive through the callback.
	 */
	public SuperWebServiceTask execute(final SuperCallback<T> callback, final DialogControllerable controllerable, boolean cacheMode, final SuperNetworkConfig superNetworkConfig, WebCacheCallBack callBack) {
		final String tag = requestInfo.getShowLoadingTag();
		// Only a bound controller gets a loading indicator; the same null check guards dismissal
		// in LoadingResultCallback.
		if(controllerable != null){
			Deliver.getDeliver().post(new Runnable() {
				@Override
				public void run() {
					controllerable.showLoading(requestInfo.getMethod(),tag);
				}
			});
		}

		if(callback != null){
			callback.onBefore(requestInfo);
		}

		if(callback != null){
			callback.onBeforeThread(requestInfo);
		}

		// callBack receives raw results only when this task has a cache option with caching on;
		// see LoadingResultCallback.onResponse.
		RawStringSuperCallback rawStringResultCallback = new LoadingResultCallback(SuperWebServiceTask.this,controllerable, tag,callback,callBack);
		executeWithCacheHandler(rawStringResultCallback,superNetworkConfig);
		return this;
	}

	/**
	 * Blocks until the reply arrives or a timeout fires. It reads the maps, method and site code
	 * from the requestInfo argument, not from the task's own field. Any exception, including
	 * timeouts, yields an empty string.
	 */
	public String executeSync(RequestInfo requestInfo) {
		try {
			Map<String, String> headerParams = requestInfo.getHeaderMap();
			String methodName = requestInfo.method;
			Map<String, String> bodyParams = requestInfo.getBodyMap();
			String www = "";

			// A non-empty specifiedFactoryCode replaces the current server code. It becomes both
			// the host prefix of the URL and the Host header.
			if (TextUtils.isEmpty(requestInfo.specifiedFactoryCode)) {
				www = Constans.getCurrentServer();
			} else {
				www = requestInfo.specifiedFactoryCode;
			}
			String xml = EnvelopeRequest.getRawXMLRequest(www, methodName, bodyParams, headerParams);

			// Builds a fresh client for this call, with 8 s read and connect timeouts, a 10 s
			// write timeout and retry on connection failure, instead of using the shared client.
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.readTimeout(8000,TimeUnit.MILLISECONDS);
			builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
			builder.connectTimeout(8000, TimeUnit.MILLISECONDS);
			builder.retryOnConnectionFailure(true);

			OkHttpClient client = builder.build();
			RequestBody body = RequestBody.create(MediaType.parse("text/xml"), xml);

			if (isEnableLog) {
				Logger.ltf(TAG + "   " + methodName, maskKey(xml));
				DebugLogSender.send(methodName, "response", maskKey(xml), null);
			}

			Request.Builder builderRequest = new Request.Builder();
			// The host is the site code, a dot, then getServerHost(). For example, site code f1 on
			// host h gives f1.h, with path /MobileWebService.asmx over plain HTTP.
			String urlStr = "http://" + www + "." + Constans.getServerHost() + "/MobileWebService.asmx";
			if (isEnableLog) {
				Logger.ltf(TAG + "   " + methodName, urlStr);
			}
			Request request = builderRequest.url(urlStr)
					.addHeader("User-Agent", "washagent")
					.addHeader("SOAPAction", "http://tempuri.org/" + methodName)
					.addHeader("Content-Type", "text/xml")
					.addHeader("Connection", "close")
					.addHeader("Content-Length", "1028")
					.addHeader("Host", www + "." + Constans.getServerHost())
					.addHeader("Accept-Encoding", "gzip")
					.method("POST",body)
					.build();

			//执行Call请求
			Response response = client.newCall(request).execute();
			String responseResult = response.body().string();

			if (isEnableLog) {
				Logger.ltf(TAG + "   " + methodName, responseResult);
				DebugLogSender.send(methodName, "response", responseResult, null);
			}

			// Example: for method GetOrder, a reply holding <GetOrderResult>{...}</GetOrderResult>
			// is cut to {...}, using the first occurrence of each tag. If either tag is missing,
			// the whole reply, SOAP wrapper included, is returned.
			String openTag = "<" + methodName + "Result>";
			String closeTag = "</" + methodName + "Result>";
			if (responseResult.contains(openTag) && responseResult.contains(closeTag)) {
				int start = responseResult.indexOf(openTag);
				int end = responseResult.indexOf(closeTag);
				responseResult = responseResult.substring(start + openTag.length(), end);
				if (isEnableLog) {
					Logger.ltf(methodName, responseResult);
					DebugLogSender.send(methodName, "response", null, responseResult);
				}

				// The unwrapped text is parsed as a JSON BaseResult only to check for an expired
				// login. An exception thrown here, for example by parsing, ends in the catch and
				// yields an empty string.
				BaseResult result = NetUtil.strToObjByGson(BaseResult.class, responseResult);
				if (result.result.isLoginOutDate()) {
					EventBus.getDefault().post(new AutoLoginWhenOutDate(TAG));
					return responseResult;
				}
			}
			return responseResult;
		} catch (Exception exception) {
			exception.printStackTrace();
			return "";
		}

	}

	/**
	 * Builds the envelope and request, then enqueues them so OkHttp runs the call on its own
	 * thread. Outcomes reach rawStringResultCallback through Deliver: onResponse with the
	 * unwrapped text, or onError for a transport failure, a 404 page, or a reply without the
	 * Result tags.
	 */
	public SuperWebServiceTask executeWithCacheHandler(RawStringSuperCallback<T> rawStringResultCallback, SuperNetworkConfig superNetworkConfig) {

		final Map<String, String> headerParams = requestInfo.getHeaderMap();
		final Map<String, String> bodyParams = requestInfo.getBodyMap();

		final String methodName = requestInfo.method;
		String www = "";

		if (TextUtils.isEmpty(requestInfo.specifiedFactoryCode)) {
			www = Constans.getCurrentServer();
		} else {
			www = requestInfo.specifiedFactoryCode;
		}
		String xml = EnvelopeRequest.getRawXMLRequest(www, methodName, bodyParams, headerParams);

		OkHttpClient client;
		// A SuperNetworkConfig gives a one-off client whose timeouts are read as seconds. Without
		// one, the shared WebRequestCore client, with 20 s timeouts and no retry, is reused.
		if(superNetworkConfig != null){
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.readTimeout(superNetworkConfig.readTimeout(),TimeUnit.SECONDS);
			builder.writeTimeout(superNetworkConfig.writeTimeout(), TimeUnit.SECONDS);
			builder.connectTimeout(superNetworkConfig.connectTimeout(), TimeUnit.SECONDS);
			builder.retryOnConnectionFailure(superNetworkConfig.retryOnConnectionFailure());
			client = builder.build();
		}else {
			client = WebRequestCore.getCommonClient();
		}

		RequestBody body = RequestBody.create(MediaType.parse("text/xml"), xml);

		final String cacheFlag = SPUtil.getString("system_user_name","");

		String urlStr = "";
		Request.Builder builderRequest = new Request.Builder();
		{
			urlStr = "http://" + www + "." + Constans.getServerHost() + "/MobileWebService.asmx";
		}
		if (isEnableLog) {
			Logger.ltf(TAG + "   " + methodName, urlStr);
		}
		final Request request = builderRequest.url(urlStr)
				.addHeader("User-Agent", "washagent")
				.addHeader("SOAPAction", "http://tempuri.org/" + methodName)
				.addHeader("Content-Type", "text/xml")
				.addHeader("Connection", "close")
				.addHeader("Content-Length", "1028")
				.addHeader("Host", www + "." + Constans.getServerHost())
				.addHeader("Accept-Encoding", "gzip")
				.method("POST",body)
				.build();


		if (isEnableLog) {
			Logger.ltf(TAG + "   " + methodName, maskKey(xml));
			DebugLogSender.send(methodName, "response", maskKey(xml), null);
		}

		try {
			// Transport errors, including timeouts and calls cancelled through
			// WebRequestCore.cancelAllRequest, arrive in onFailure and go to onError with the
			// original IOException.
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					if (e != null) {
						e.printStackTrace();
						String msg = TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage();
						Throwable cause = e.getCause();
						String msg2 = cause == null ? "" : cause.getMessage();
						Logger.ltf(methodName, e + "  " + msg2);
						Throwable throwable2 = new Throwable(methodName+":" + (cause == null ? "" : cause.getMessage()));
						Exception exception = new Exception(methodName+":" + msg, throwable2);
						sendAsyncFailResultCallback(e, rawStringResultCallback);
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// string() reads the body fully and closes it, so the body can be read only
					// once.
					String responseResult = response.body().string();
					Logger.ltf(methodName,"result:"+responseResult);
					DebugLogSender.send(methodName, "response", responseResult, null);
					DebugLogSender.send(methodName, "response", responseResult, null);

					String openTag = "<" + methodName + "Result>";
					String closeTag = "</" + methodName + "Result>";
					// Checked before tag extraction, so any reply containing both "404" and "Not
					// Found", even inside a valid result, is reported as Webservice404.
					if (responseResult.contains("404")&& responseResult.contains("Not Found")) {
						sendAsyncFailResultCallback(new Webservice404(responseResult), rawStringResultCallback);
						return;
					}

					// Keeps the full reply, so that a reply without Result tags becomes an
					// IOException whose message is the raw body.
					String errString = responseResult;
					if (responseResult.contains(openTag) && responseResult.contains(closeTag)) {
						int start = responseResult.indexOf(openTag);
						int end = responseResult.indexOf(closeTag);
						responseResult = responseResult.substring(start + openTag.length(), end);
						if (isEnableLog) {
							Logger.ltf(methodName, responseResult);
							DebugLogSender.send(methodName, "response", null, responseResult);
						}

						// The return keeps a successful reply from also reaching the failure
						// report below.
						sendRawStringResultCallback(responseResult, rawStringResultCallback);
						return;
					}

					sendAsyncFailResultCallback(new IOException(errString), rawStringResultCallback);

				}
			});
		} catch (Exception exception) {
			exception.printStackTrace();
			// Covers exceptions thrown synchronously while creating or enqueueing the call; the
			// reported message is prefixed with the method name.
			Exception exception2 = new Exception(methodName+":" + exception.getMessage(), new Throwable(methodName+":" + exception.getCause().getMessage()));
			Logger.ltf(TAG + "   " + methodName, exception2.toString());
			sendAsyncFailResultCallback(exception2, rawStringResultCallback);
		}
		return this;
	}

	/**
	 * Both senders ignore a null callback and post the call to Deliver, rather than invoking the
	 * callback inline on the OkHttp callback thread.
	 */
	public void sendAsyncFailResultCallback(Exception exception, RawStringSuperCallback callback) {
		if (callback == null) return;
		Deliver.getDeliver().post(new Runnable() {
			@Override
			public void run() {
				callback.onError(exception);
			}
		});
	}

	public void sendRawStringResultCallback(String rawString, RawStringSuperCallback callback) {
		if (callback == null) return;
		Deliver.getDeliver().post(new Runnable() {
			@Override
			public void run() {
				callback.onResponse(rawString);
			}
		});
	}

	@Deprecated
	public static String execute(String methodName, Map<String, String> bodyParams){
		return execute(methodName,bodyParams,true);
	}
	@Deprecated
	public static String execute(String methodName, Map<String, String> bodyParams,boolean useIdentify){
		return execute(methodName,bodyParams,useIdentify,null);
	}

	/**
	 * Blocking call. A non-empty newfactorycode replaces the current server as host prefix, but
	 * the Website header comes from headerMap() and so still uses the current server. Returns the
	 * unwrapped result, the whole reply when the tags are missing, or an empty string on any
	 * exception.
	 */
	@Deprecated
	public static String execute(String methodName, Map<String, String> bodyParams,boolean useIdentify,String newfactorycode){
		try {
			Map<String, String> headerParams = EnvelopeRequest.headerMap();

			String www = null;
			if(TextUtils.isEmpty(newfactorycode)){
				www = Constans.getCurrentServer();
			}else {
				www = newfactorycode;
			}
			String xml = EnvelopeRequest.getRawXMLRequest(www,methodName, bodyParams, headerParams);

			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.readTimeout(8000, TimeUnit.MILLISECONDS);
			builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
			builder.connectTimeout(8000, TimeUnit.MILLISECONDS);
			builder.retryOnConnectionFailure(true);
			OkHttpClient client = builder.build();
			RequestBody body = RequestBody.create(MediaType.parse("text/xml"), xml);

			if(isEnableLog){
				Logger.ltf(TAG+"   "+methodName,maskKey(xml));
				DebugLogSender.send(methodName, "request", maskKey(xml),null);
			}

			Request.Builder builderRequest = new Request.Builder();
			String urlStr = "http://"+www+"."+Constans.getServerHost()+"/MobileWebService.asmx";
			if(isEnableLog){
				Logger.ltf(TAG+"   "+methodName,urlStr);
			}
			Request request = builderRequest.url(urlStr)
					.addHeader("User-Agent","washagent")
					.addHeader("SOAPAction","http://tempuri.org/"+methodName)
					.addHeader("Content-Type", "text/xml")
					.addHeader("Connection", "close")
					.addHeader("Content-Length","1028")
					.addHeader("Host",www+"."+Constans.getServerHost())
					.addHeader("Accept-Encoding","gzip")
					.method("POST", body)
					.build();

			//执行Call请求
			String responseResult = client.newCall(request).execute().body().string();

			if(isEnableLog){
				Logger.ltf(TAG+"   "+methodName,responseResult);
				DebugLogSender.send(methodName, "response", responseResult,null);
			}


			String openTag = "<"+methodName+"Result>";
			String closeTag = "</"+methodName+"Result>";
			if(responseResult.contains(openTag) && responseResult.contains(closeTag)){
				int start = responseResult.indexOf(openTag);
				int end = responseResult.indexOf(closeTag);
				responseResult = responseResult.substring(start+openTag.length(),end);
				if(isEnableLog) {
					Logger.ltf(methodName, responseResult);
					DebugLogSender.send(methodName, "response", null, responseResult);
				}

				// The AutoLoginWhenOutDate event is posted, but the text is still returned by the
				// common return below.
				BaseResult result = NetUtil.strToObjByGson(BaseResult.class,responseResult);
				if (result.result.isLoginOutDate()) {
					EventBus.getDefault().post(new AutoLoginWhenOutDate(TAG));
				}
			}
			return responseResult;
		}catch (Exception exception){
			exception.printStackTrace();
			if(isEnableLog){
				Logger.ltf(TAG+"   "+methodName,new Throwable(exception).toString());
			}
			return "";
		}

	}
}
