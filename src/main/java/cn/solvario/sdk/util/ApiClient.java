/*
 * Sends the SDK's account, payment, VIP and event requests to a server and turns the replies into
 * model objects. Most public methods build a JSON body, often through buildBaseParams, which joins
 * the static session with the device properties. They put a requestId into a query string made by
 * buildRequestUrl or buildSecureUrl, then post through postRequest (HTTP client, two tries) or
 * postHttpsRequest (one HTTPS try). Bodies are encoded with Encrypt1 and gzipped, and replies go
 * back through gunzipStream and decodeBytes before JsonUtil parses them. Login-type methods
 * replace the shared session, copy successful results into CmgeAppService static fields and
 * persist them with saveSession.
 */
package cn.solvario.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.AppConfig;
import cn.solvario.sdk.model.AccountStore;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.BasicDate;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.DeviceProperties;
import cn.solvario.sdk.model.GameNotice;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.PayCodes;
import cn.solvario.sdk.model.PayMessage;
import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.model.RoleInfo;
import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.model.VipInfo;
import cn.solvario.security.Encrypt;

import com.peldevik.utils.Encrypt1;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK服务端接口请求类
 */
public class ApiClient {
	
	/**
	 * Set by the constructor and read by the HTTP client setup, saveSession, the SMS permission
	 * check and the preference write in validateUser.
	 */
	private static Context context = null;
	/**
	 * The one instance handed out by getInstance.
	 */
	private static ApiClient instance = null;
	/**
	 * Session written into every buildBaseParams body; several methods replace it or change its
	 * fields before building the body, so the order of those assignments decides what the server
	 * receives.
	 */
	private static Session2 session = null;
	private static HashMap cache = new HashMap();
	/**
	 * Device data sent with most requests; walletSupport, vipCode and loginState are changed on
	 * this object by individual methods and keep those values for every later request.
	 */
	public DeviceProperties deviceInfo;
	
	/**
	 * Stores the context for the static helpers and starts with an empty session, so
	 * buildBaseParams has something to serialize before any login.
	 */
	private ApiClient(Context context) {
		ApiClient.context = context;
		deviceInfo = new DeviceProperties(context);
		session = new Session2();
	}

	/**
	 * Creates the instance on the first call only, keeping the application context rather than the
	 * caller's context; on later calls the argument is ignored. For example, a first call from one
	 * activity and a later call from another return the same object, bound to the first call's
	 * application context.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient(context.getApplicationContext());
		}

		return instance;
	}
	
	/**
	 * 拼凑请求url
	 * @param params
	 * @return
	 */
	private String buildRequestUrl(HashMap params) {
		// Each map entry is appended as key=value, with '?' before the first and '&' between the
		// others; values are not URL-encoded, and their order follows HashMap iteration, so it is
		// not fixed. For example, {requestId=1} plus the two fixed entries could become
		// base?a=2&requestId=1&b=1.
		String url = AppConfig.url;
		
		// These two fixed parameters go on every request and are written into the caller's map.
		params.put("a", "2");
		params.put("b", "1");
		if (params != null) {
			StringBuffer sb = null;
			Set set = params.keySet();
			java.util.Iterator i = set.iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				String value = (String) params.get(key);
				if (sb == null) {
					sb = new StringBuffer();
					sb.append("?");
				} else {
					sb.append("&");
				}

				sb.append(key);
				sb.append("=");
				sb.append(value);
			}
			url += sb.toString();
		}
		Logger.d("请求URL------->" + url);
		return url;
	}

	/**
	 * 数据写入压缩流
	 * @param in 输入流
	 * @param out 输出流
	 * @throws IOException
	 */
	public static void gzipCopy(InputStream in, OutputStream out)
			throws IOException {
		// Copies in 1024-byte chunks until read returns -1; finish writes the gzip trailer, and
		// close also closes the wrapped output stream, while the input stream is left open.
		GZIPOutputStream outGZIP = new GZIPOutputStream(out);
		byte buffer[] = new byte[1024];
		int read;
		while ((read = in.read(buffer, 0, buffer.length)) != -1)
			outGZIP.write(buffer, 0, read);
		outGZIP.finish();
		outGZIP.close();
	}
	/**
	 * 解压缩流数据
	 * @param is 数据流
	 * @return 解压后的字节流
	 */
	public static byte[] gunzipStream(InputStream is) {  
        // Returns null for a null stream or on any IOException, for example when the reply is not
        // gzip data; every caller hands that null to decodeBytes, which turns it into a null
        // string.
        if (is == null)  
            return null;  
        GZIPInputStream gunzip = null;  
        try {  
            gunzip = new GZIPInputStream(is);  
            ByteArrayOutputStream baos = new ByteArrayOutputStream();  
            byte[] buffer = new byte[1024];  
            int n;  
            // read returns -1 at the end of the data; with a 1024-byte buffer a 0 result does not
            // occur, so the loop stops only at the end.
            while ((n = gunzip.read(buffer)) > 0) {  
                baos.write(buffer, 0, n);  
            }  
            gunzip.close();  
            baos.close(); 
            return baos.toByteArray();
        } catch (IOException e) {  
        	e.printStackTrace();
            return null;  
        }  
    }  
	
	/**
	 * 压缩字节流
	 * @param data 待压缩的字节流
	 * @return 压缩后的字节流
	 * @throws IOException
	 */
	public static byte[] gzipBytes(byte[] data) throws IOException{   
		// Compresses the whole array in memory; the bytes are taken after gzipCopy has closed the
		// gzip stream, so they already include the trailer.
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		
		ByteArrayOutputStream os = new ByteArrayOutputStream();   
		gzipCopy(in , os);
		byte[] gzipped = os.toByteArray();
		os.flush();   
		os.close();   
		in.close();
		return gzipped;
		
	}
	
	/**
	 * 处理POST请求
	 * @param url 请求URL
	 * @param jsonString 以json方式传输的数据
	 * @return 服务器返回信息的输入流
	 */
	private InputStream postRequest(String url, String jsonString) {
		// is is never assigned, so the method returns either the content of a 200 reply or null.
		InputStream is = null;
		
		HttpClient httpClient = NetworkUtil.getHttpClient(context);
		if (httpClient == null) {
			return null;
		}

		HttpPost request = new HttpPost(url);
		// The header value is fixed and does not reflect the gzipped, encoded body.
		request.setHeader("content-type", "text/html");
		if (jsonString != null) {

			try {
				
				// The body is the JSON encoded by Encrypt1 with the key argument "4", then
				// gzipped; if either step throws, the error is printed and the request goes out
				// with no entity.
				ByteArrayEntity data = new ByteArrayEntity(gzipBytes(Encrypt1.encode(jsonString, "4").getBytes()));
				
				request.setEntity(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		HttpResponse response = null;
		int status = -1;
		int retryCount = 0;
		// Makes at most two attempts. A non-200 status or an IO error leads to a 2-second sleep
		// and another try, and the sleep also runs after the second failure. Example: a 500 and
		// then a 200 return after about 2 seconds; two failures return null after about 4 seconds.
		while (retryCount < 2) {

			try {
				response = httpClient.execute(request);
				status = response.getStatusLine().getStatusCode();
				Logger.d("status == " + status);
				if (status == HttpStatus.SC_OK) {

					// The caller owns this stream and has to read it fully; gunzipStream closes it
					// through the GZIPInputStream.
					return response.getEntity().getContent();
				}

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}

			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}

			retryCount++;
		}

		return is;
	}
	
	/**
	 * 将服务器返回的数据流转化为字符串
	 * @param stream 服务器返回的数据流
	 * @return 字符串格式的数据
	 */
	private String readDecodedString(InputStream stream) {
		
		// Used only by getAddrInfo. Unlike the other reply paths, there is no gunzip step, and
		// Encrypt.decode is used instead of Encrypt1.decode.
		String encryptedData = null;
		if (stream == null) {
			return null;
		}

		StringBuilder result = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		try {
			String curLine = null;
			while ((curLine = reader.readLine()) != null) {
				// Lines are joined without separators, so any line breaks in the reply are dropped
				// before decoding.
				result.append(curLine);
			}
			// Any exception while reading or decoding leaves encryptedData null; the finally block
			// still closes both the reader and the stream.
			encryptedData = Encrypt.decode(result.toString());
		} catch (Exception e) {

		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return encryptedData;
	}
	
	/**
	 * 拼凑https请求url
	 * @param params 请求参数
	 * @return https格式url
	 */
	private String buildSecureUrl(HashMap params) {

		// Builds the same query string as buildRequestUrl, with the same two fixed entries, but
		// takes its base from AppConfig.server applied to a fixed HTTPS endpoint; only the methods
		// that post through postHttpsRequest use it.
		params.put("a", "2");
		params.put("b", "1");
		String url;
		if (params != null) {
			StringBuffer sb = null;
			Set set = params.keySet();
			java.util.Iterator i = set.iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				String value = (String) params.get(key);
				if (sb == null) {
					sb = new StringBuffer();
					sb.append("?");
				} else {
					sb.append("&");
				}

				sb.append(key);
				sb.append("=");
				sb.append(value);
			}
			
			url = AppConfig.server("https://api.sdk.example:8443/sdk.action") + sb.toString();
		} else {
			url = AppConfig.server("https://api.sdk.example:8443/sdk.action");
		}
		Logger.d("请求URL------->" + url);
		return url;
	}
	
	/**
	 * 将数组解密为字符串
	 * @param encData 数组信息
	 * @return 字符串
	 */
	private String decodeBytes(byte[] encData) {
		// Converts the bytes with the platform default charset and reverses the Encrypt1 encoding
		// with the same key used for requests. Null or empty input, or a decode failure, yields
		// null.
		String decString = null;
		if (encData != null && encData.length > 0) { 
			String encString = new String(encData);
			try {
				decString = Encrypt1.decode(encString, "4");
			} catch (Exception e) {
			} 
		}
		
		return decString;
	}
	
	/**
	 * 提取并保存服务器的A和B模式数据
	 * @param configAB
	 */
	public static void storeConfigAB(String configAB) {
		// Null or empty input changes nothing, and malformed JSON leaves both fields as they were.
		// Otherwise each field is set to the trimmed string, or to null when its key is absent or
		// JSON null.
		if (configAB != null && !"".equals(configAB)) {
			try {
				JSONObject jsonModel = new JSONObject(configAB);
				// modeA is read from key "c", not "a", and modeB from key "b".
				CmgeAppService.modeA = !jsonModel.isNull("c") ? jsonModel.getString("c").trim() : null;
				CmgeAppService.modeB = !jsonModel.isNull("b") ? jsonModel.getString("b").trim() : null;
			} catch (JSONException e) {
			}
		}
	}
	
	/**
	 * 提取并保存服务器的C和D模式数据
	 * @param configCD
	 */
	public static void storeConfigCD(String configCD) {
		if (configCD != null && !"".equals(configCD)) {
			try {
				JSONObject jsonModel = new JSONObject(configCD);
				// modeC is read from key "a" and modeD from key "b"; a missing key clears the
				// matching field.
				CmgeAppService.modeC = !jsonModel.isNull("a") ? jsonModel.getString("a").trim() : null;
				CmgeAppService.modeD = !jsonModel.isNull("b") ? jsonModel.getString("b").trim() : null;
			} catch (JSONException e) {
			}
		}
	}
	
	/**
	 * Sends one POST with the same encoding and gzip steps as postRequest, but makes no retry. Any
	 * exception, including the one getInputStream throws for an error status, is printed and
	 * returns null.
	 */
	private InputStream postHttpsRequest(String urlString, String jsonString) {
		
		InputStream is = null;

		try {
			URL url = new URL(urlString);
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			conn.addRequestProperty("Content-type", "text/json");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.connect();
			OutputStream os = conn.getOutputStream();
			
			os.write(gzipBytes(Encrypt1.encode(jsonString, "4").getBytes()));

			os.flush();
			os.close();

			is = conn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return is;
	}

	/**
	 * Writes the user name and password to external storage through SolvaRioSdkUtils and then
	 * saves the whole session through AccountStore; only the AccountStore result is returned.
	 * Callers set session.password to the password argument, not its md5Base64 form, before
	 * calling.
	 */
	private boolean saveSession() {
		AccountStore store = AccountStore.getInstance(context);
		SolvaRioSdkUtils.saveAccountToSdcard(session.userName, session.password);
		return store.save(session);
	}
	
	/**
	 * 构建基本参数信息
	 * @return json格式的基本参数信息
	 */
	private JSONObject buildBaseParams() {
		// Each part is stored under the tag its object reports. If a put throws, the object is
		// returned with whatever was added before the failure.
		JSONObject json = new JSONObject();
		try {
			json.put(session.getTag(),session.toJson());
			json.put(deviceInfo.getTag(),deviceInfo.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Sends the session passed in rather than the static one, with requestId 31; an empty or
	 * failed reply gives null.
	 */
	public Result queryUserU(Session2 session){
		Result result = null;
		JSONObject json = new JSONObject();
		try {
			json.put(session.getTag(),session.toJson());
			json.put(deviceInfo.getTag(),deviceInfo.toJson());
		} catch (JSONException e) {
			return null;
		}
		HashMap params = new HashMap();
		params.put("requestId", String.valueOf(31));
		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, json.toString());
		if (stream != null) {
			String sessionJson = decodeBytes(gunzipStream(stream));
			if(!StringUtil.isEmpty(sessionJson)){
				result = (Result) JsonUtil.parseNestedObject(Result.class, sessionJson);
			}
		}
		return result;
	}
	
	/**
	 * 注册游戏账号
	 * @param loginName 待注册的用户名
	 * @param password	待注册的密码
	 * @return 注册结果信息
	 */
	public Result register(String loginName, String password) {
		// The login flag is cleared first, so a failed registration leaves the SDK logged out. The
		// request carries the md5Base64 hash of the password.
		CmgeAppService.isLogin = false;
		session = new Session2();
		session.userName = loginName;
		session.password = SolvaRioSdkUtils.md5Base64(password);
		// walletSupport is 0 when payment type 6 is among the supported types and 1 otherwise;
		// login and quickLogin apply the same rule.
		if (ChannelMessage.getPaymentTypes().contains(6)) {
			deviceInfo.walletSupport = 0;
		} else {
			deviceInfo.walletSupport = 1;
		}
		
		// The VIP code is sent only when vipState is 1; otherwise the device keeps whatever code
		// it had.
		if (CmgeAppService.vipState == 1) {
			deviceInfo.vipCode = CmgeAppService.vipCode;
		}
		
		HashMap params = new HashMap();
		params.put("requestId", "0");
		String url = buildRequestUrl(params);
		JSONObject json = buildBaseParams();
		InputStream stream = postRequest(url, json.toString());
		Result registerResult = null;
		Session2 registerSession = null;
		// The stream is not checked here; a null stream flows through gunzipStream and decodeBytes
		// as null, and the method then returns null.
		String registerJson = decodeBytes(gunzipStream(stream));
		Logger.d("register json -> " + registerJson);
		if (registerJson != null) {
			registerResult = (Result) JsonUtil.parseNestedObject(
					Result.class, registerJson);
			registerSession = (Session2) JsonUtil.parseNestedObject(
					Session2.class, registerJson);
			if (registerResult != null) {
				Logger.d("register session -> " + registerSession);
				// Only result code 0 with a parsed session counts as success. The server session
				// then becomes the shared one with autoLogin 1 and the password argument, is
				// published to CmgeAppService and is saved. On any other code the Result is still
				// returned.
				if (registerSession != null && ((0 == registerResult.resultCode) )) {
					session = registerSession;
					session.autoLogin = 1;
					session.password = password ;
					CmgeAppService.session = session;
					CmgeAppService.isLogin = true;
					CmgeAppService.currentAccount = CmgeAppService.session;
					CmgeAppService.sdkReady = true;
					saveSession();
				}
			}
		}

		return registerResult;
	}
	
	/**
	 * Sends base params plus role data with requestId 41 over HTTPS. The decoded text, which is
	 * null when the request or decoding failed, goes to JsonUtil without a check.
	 */
	public Result queryItemD(RoleInfo roleInfo) {
		
		JSONObject json = buildBaseParams();
		try {
			json.put(roleInfo.getTag(),roleInfo.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap params = new HashMap();
		params.put("requestId", "41");
		String url = buildSecureUrl(params);
		InputStream stream = postHttpsRequest(url, json.toString());
		
		
		return (Result) JsonUtil.parseNestedObject(Result.class, decodeBytes(gunzipStream(stream)));
	}
	
	/**
	 * Same path as queryItemD with requestId 40, adding the charge request to the body.
	 */
	public Result queryItemDF(RoleInfo roleInfo, ChargeRequest chargeRequest) {
		
		JSONObject json = buildBaseParams();
		try {
			json.put(roleInfo.getTag(),roleInfo.toJson());
			json.put(chargeRequest.getTag(), chargeRequest.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap params = new HashMap();
		params.put("requestId", "40");
		String url = buildSecureUrl(params);
		InputStream stream = postHttpsRequest(url, json.toString());
		
		
		return (Result) JsonUtil.parseNestedObject(Result.class, decodeBytes(gunzipStream(stream)));
	}
	
	/**
	 * 用户登录
	 * @param loginName 用户名
	 * @param password	密码
	 * @param session 是否记住密码信息
	 * @return 登录结果信息
	 */
	public Result login(String loginName, String password, int session) {
		CmgeAppService.isLogin = false;
		ApiClient.session = new Session2();
		ApiClient.session.userName = loginName;
		ApiClient.session.password = SolvaRioSdkUtils.md5Base64(password);
		
		HashMap params = new HashMap();
		params.put("requestId", "1");
		String url = buildRequestUrl(params);
		
		if (ChannelMessage.getPaymentTypes().contains(6)) {
			deviceInfo.walletSupport = 0;
		} else {
			deviceInfo.walletSupport = 1;
		}
		
		JSONObject json = buildBaseParams();
		InputStream stream = postRequest(url, json.toString());

		Result result = null;
		Session2 ses = null;
		if (stream != null) {
			
			String jsonString = decodeBytes(gunzipStream(stream));
			if (jsonString != null) {
				result = (Result) JsonUtil.parseNestedObject(Result.class, jsonString);
				if (result != null) {
					ses = (Session2) JsonUtil.parseNestedObject(Session2.class,
							jsonString);
					// Success handling matches register, except that autoLogin comes from the
					// caller and no VIP code is sent.
					if (ses != null && ((0 == result.resultCode) )) {
						ApiClient.session = ses;
						ApiClient.session.autoLogin = session;
						ApiClient.session.password = password ;
						CmgeAppService.session = ApiClient.session;
						CmgeAppService.isLogin = true;
						CmgeAppService.currentAccount = CmgeAppService.session;
						CmgeAppService.sdkReady = true;
						this.saveSession();
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * 提交充值订单，按充值类型选择请求号
	 * @param session 充值请求
	 * @param chargeData 充值数据
	 * @return 服务器返回的字符串
	 */
	public String getChargeOrder(ChargeRequest session, ChargeData chargeData) {
		// Returns the decoded reply text unparsed. It gives null when a body part cannot be
		// serialized, when no reply arrives, or when decoding fails.
		JSONObject json = buildBaseParams();
		try {
			json.put(session.getTag(), session.toJson());
			json.put(chargeData.getTag(), chargeData.toJson());
		} catch (JSONException e) {
			return null;
		}
		Logger.d("charge-->"+session.toString());
		Logger.d("chargeData-->"+chargeData.toString());
		
		HashMap params = new HashMap();
		
		// payType 2 uses requestId 47; every other payType, including 0, uses 33.
		if (chargeData.payType == 2) {
			params.put("requestId", "47");
		}else {
			params.put("requestId", "33");
		}
		
		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, json.toString());
		
		String jsonString = null;
		if (stream != null) {
			jsonString = decodeBytes(gunzipStream(stream));
		}
		return jsonString ;
	}
	
	/**
	 * 获取计费支持的渠道
	 * @param session 
	 * @return
	 */
	public ChannelMessage[] queryItemIFPayments(ChargeRequest session, int payType) {

		HashMap params = new HashMap();
		params.put("requestId", "8");
		String url = this.buildRequestUrl(params);

		// When logged out, the current shared session is changed in place: id 0 and a user name
		// built from the role id between a fixed prefix and suffix, with loginState 1. When logged
		// in, the CmgeAppService session is adopted and loginState is 0. charge uses the same
		// setup.
		if (!CmgeAppService.isLogin) {
			ApiClient.session.sessionId = 0;
			ApiClient.session.userName = "acme" + session.roleId + "acme";
			deviceInfo.loginState = 1;
		} else {
			deviceInfo.loginState = 0;
			ApiClient.session = CmgeAppService.session;
		}

		JSONObject json = buildBaseParams();
		try {
			json.put(session.getTag(), session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		InputStream stream = postRequest(url, json.toString());

		ChannelMessage[] result = null;
		if (stream == null) {
			return result;
		}

		String channelJson = decodeBytes(gunzipStream(stream));
		Logger.d("payment list josn ----> " + channelJson);

		if (channelJson == null) {
			return result;
		}

		Result slrdres = (Result) JsonUtil.parseNestedObject(Result.class,
				channelJson);
		ChannelMessage[] array = (ChannelMessage[]) JsonUtil.parseNestedArray(
				ChannelMessage.class, channelJson);

		// The list is built only when the code is 0 and the array parsed; in every other case null
		// is returned and CmgeAppService.channels is left unchanged.
		if (slrdres != null && 0 == slrdres.resultCode && array != null) {

			ApiClient.storeConfigAB(slrdres.configAB); // 保存A和B接口的信息
			ApiClient.storeConfigCD(slrdres.configCD); // 保存C和D信息
			Set smsPaymentType = ChannelMessage.getPaymentTypes();
			List list = new ArrayList();
			boolean isHasPermission = false;
			// The SEND_SMS permission is looked up only when type 6 or 16 is supported; otherwise
			// isHasPermission stays false.
			if (smsPaymentType.contains(6)
					|| smsPaymentType.contains(16)) {
				Logger.d("有短信充值方式");
				try {
					int readSmsPermission = context.getPackageManager().checkPermission(
							Manifest.permission.SEND_SMS,
							context.getPackageName());
					if (PackageManager.PERMISSION_GRANTED == readSmsPermission) {
						isHasPermission = true;
					} else {
						isHasPermission = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			
			// Each message has to pass every filter below in turn; the first one it fails drops
			// it.
			for (ChannelMessage message : array) {

				if (!smsPaymentType.contains(message.type)) { // 过滤不支持的方式
					continue;
				}

				// 没有发送短信权限时过滤短信类方式
				if ((message.type == 6 || message.type == 16 || message.type == 12)
						&& !isHasPermission) {
					// Type 12 is dropped here as well, so when neither 6 nor 16 is supported the
					// permission is never checked and type 12 is always removed.
					continue;
				}

				// 未登录时过滤8和9两种方式
				if (!CmgeAppService.isLogin) {
					if (message.type == 8
									|| message.type == 9) {
						continue;
					}
				}
				
				// 按金额过滤
				if (payType == 2 
						&& session.money > 0) {
					// These filters apply only when payType is 2 and money is positive: types 6
					// and 16 are always dropped, and type 1 is kept only for the listed amounts.
					if (message.type == 6) {
						continue;
					} else if (message.type == 1) {
						// Example: money 50 keeps a type 1 entry, while money 25 drops it; a money
						// value of 0 skips this whole block.
						if (session.money == 10 || session.money == 20 
								|| session.money == 30 || session.money == 50 
								|| session.money == 100 || session.money == 300
								|| session.money == 500) {
							;
						} else {
							continue;
						}
					}
					if (message.type == 16) {
						continue ;
					}
				}
				
				if (11 == message.type && null == message.attach2) { // 类型11需要有配置信息
					continue;
				}

				list.add(message);
			}

			// The result can be an empty array when every entry is filtered out, and that empty
			// array is still stored as the current channels.
			result = (ChannelMessage[]) list.toArray(new ChannelMessage[list
					.size()]);

			CmgeAppService.channels = result;

		}

		return result;
	}
	
	/**
	 * Sends only the operation type and device data, with no session, using requestId 19.
	 */
	public Result queryItemO(OperateType operateType) {
		Result result = null;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(operateType.getTag(), operateType.toJson());
			jsonObject.put(deviceInfo.getTag(),deviceInfo.toJson());
		} catch (JSONException e) {
			return null;
		}

		HashMap params = new HashMap();
		params.put("requestId", "19");
		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, jsonObject.toString());
		
		String returnString = decodeBytes(gunzipStream(stream));
		if (returnString != null) {
			result = (Result) JsonUtil.parseNestedObject(Result.class, returnString);
		}
		return result;
	}
	
	/**
	 * Sends only the base params over HTTPS with requestId 38 and returns the decoded text, or
	 * null.
	 */
	public String getOneKeyCharge() {
		
		JSONObject json = buildBaseParams();
		HashMap params = new HashMap();
		params.put("requestId", "38");
		String url = buildSecureUrl(params);
		InputStream stream = postHttpsRequest(url, json.toString());
		
		String jsonString = decodeBytes(gunzipStream(stream));
		Logger.d("get OneKeyCharge json -> " + jsonString);
		if (jsonString == null) {
			return null;
		}
		
		return jsonString ;
	}
	
	/**
	 * 快充检验
	 * @return 服务器返回的字符串
	 */
	public String quickCheck(ChargeRequest chargeRequest, OperateType operateType) {
		// Returns the raw decoded reply for requestId 27, or null when a body part cannot be
		// serialized or no reply arrives.
		JSONObject jbon = buildBaseParams();
		try {
			jbon.put(operateType.getTag(), operateType.toJson());
			jbon.put(chargeRequest.getTag(), chargeRequest.toJson());
		} catch (JSONException e) {
			return null;
		}
		
		Logger.d("快充检验--->"+operateType.toString());
		HashMap params = new HashMap();
		params.put("requestId", "27");
		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, jbon.toString());
		
		String returnString = null;
		if (stream != null) {
			returnString = decodeBytes(gunzipStream(stream));
		}
		return returnString;
	}
	
	/** 易宝渠道充值
	 * @param query 参数地址
	 */
	public List fetchYeepayList(String query) {
		// result is never assigned, so the final return is always null.
		List<String> result = null;
		
		// The query is appended as given, so the caller must supply it already encoded.
		String url = AppConfig.server("https://www.yeepay.com/app-merchant-proxy/command.action?") + query;
		
		List<String> listResult = new ArrayList<String>();
		HttpClient httpClient = NetworkUtil.getHttpClient(context);
		if (httpClient == null) {
			return null;
		}

		HttpGet request = new HttpGet(url);
		HttpResponse response = null;

		try {
			// The first attempt is a plain GET; a 200 reply returns its lines one element per
			// line.
			response = httpClient.execute(request);

			int status = response.getStatusLine().getStatusCode();
			Logger.d("status == " + status);
			if (status == HttpStatus.SC_OK) {
				
				BufferedReader reader = new BufferedReader(new InputStreamReader (response.getEntity().getContent()));
				String str = null;
				while ((str = reader.readLine()) != null) {
					listResult.add(str);
				}
				reader.close();
				return listResult ;
			}
		} catch (ClientProtocolException e) {
			Logger.d(e.getMessage());
		} catch (IOException e) {
			Logger.d(e.getMessage());
		}
		
		InputStream inputStream = null;
		BufferedReader reader = null;
		try {
			// This path runs after a non-200 status or an exception and posts to the same URL with
			// a null body. Lines read before an IOException in the first attempt stay in the list
			// ahead of these. A null stream makes the InputStreamReader constructor throw, which
			// is caught and leads to null.
			inputStream = postHttpsRequest(url, null);
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String str = null;
			while((str = reader.readLine()) != null) {
				listResult.add(str);
			}
			reader.close();
			return listResult ;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
		
	}
	
	/**
	 * 获取基础数据
	 * @return 请求结果
	 */
	public Result getBaseData(){
		// Recreates device data if it is missing and sends it alone with requestId 15, so this
		// works without any session.
		if (deviceInfo == null) {
			deviceInfo = new DeviceProperties(context);
		}

		JSONObject json = new JSONObject();
		
		try {
			json.put(deviceInfo.getTag(),deviceInfo.toJson());
			
			Logger.d("请求获取基础数据传入的数据-->"+json.toString());
		} catch (JSONException e) {
			return null;
		}

		HashMap params = new HashMap();
		params.put("requestId", "15");
		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, json.toString());
		Result slrdres = null;

		String channelJson = decodeBytes(gunzipStream(stream));

		if (channelJson != null) {
			slrdres = (Result) JsonUtil.parseNestedObject(Result.class,channelJson);
		}

		return slrdres;
	}
	/**
	 * A null operation type sends nothing. The reply, for requestId 24, is decoded only to consume
	 * it, and the result is dropped.
	 */
	public void reportEvent(AppInfo appInfo, OperateType operateType){
		if (operateType == null) {
			return ;
		}
		JSONObject json = new JSONObject();
		try {
			json.put(operateType.getTag(), operateType.toJson());
			json.put(deviceInfo.getTag(),deviceInfo.toJson());
			// Only for crud 1 or 2 does the shared session go into the body; the app info part is
			// added only when one is given.
			if (operateType.crud == 1 || operateType.crud == 2) {
				json.put(session.getTag(), session.toJson());// 类型1和2时附带session
			}
			if (appInfo != null) {
				json.put(appInfo.getTag(),appInfo.toJson());
			}
		} catch (JSONException e) {
			return ;
		}
		HashMap params = new HashMap();
		params.put("requestId", "24");
		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, json.toString());
		if(stream != null){
			decodeBytes(gunzipStream(stream));
		}
	}
	public void checkVip(VipInfo vipInfo){
		// Cleared first so that a failed check leaves vipInfo null instead of a stale value.
		CmgeAppService.vipInfo = null;
		JSONObject json = new JSONObject();
		try {
			// This local copy hides the static field and carries only the id and user name of the
			// shared session, so no password or key reaches this request.
			Session2 session = new Session2();
			session.sessionId = ApiClient.session.sessionId;
			session.userName = ApiClient.session.userName;
			json.put(session.getTag(), session.toJson());
			json.put(deviceInfo.getTag(),deviceInfo.toJson());
			json.put(vipInfo.getTag(), vipInfo.toJson());
		} catch (JSONException e) {
			return ;
		}
		HashMap params = new HashMap();
		params.put("requestId", "44");
		String url = buildRequestUrl(params);
		Logger.d("json--->"+json.toString());
		InputStream stream = postRequest(url, json.toString());
		String isVIP = decodeBytes(gunzipStream(stream));
		Logger.d("isVIP--->"+isVIP);
		// If the request, the gunzip or the decode fails, null goes into JsonUtil here and the
		// outcome is stored without a check.
		CmgeAppService.vipInfo = (VipInfo)JsonUtil.parseNestedObject(VipInfo.class, isVIP);
	}
	/**
	 * Returns the parsed array for requestId 20 only when the code is 0 and the array has at least
	 * one entry; an empty array becomes null.
	 */
	public AppInfo[] getAppInfoList(OperateType operateType){
		JSONObject json = new JSONObject();
		try {
			json.put(deviceInfo.getTag(),deviceInfo.toJson());
			json.put(operateType.getTag(), operateType.toJson());
		} catch (JSONException e) {
			return null;
		}
		HashMap params = new HashMap();
		params.put("requestId", "20");
		String url = this.buildRequestUrl(params);
		Logger.d("getAppInfo --- url -- > " + url);
		InputStream stream = postRequest(url, json.toString());
		if (stream == null) {
			return null;
		}
		String jsonValue = this.decodeBytes(gunzipStream(stream));
		Logger.d("getAppInfo json -> " + jsonValue);

		if (jsonValue == null) {
			return null;
		}

		Result result = (Result) JsonUtil.parseNestedObject(Result.class,
				jsonValue);
		if (result == null) {
			return null;
		}
		AppInfo[] array = null;
		array = (AppInfo[]) JsonUtil.parseNestedArray(AppInfo.class, jsonValue);
		if (!(result != null && 0 == result.resultCode && array != null && array.length > 0)) {
			array = null;
		}

		return array;
	}
	/**
	 * Unlike getAppInfoList, any array parsed under code 0 is returned, including an empty one,
	 * and no stream null check is made.
	 */
	public AppInfo[] getExitAds(OperateType operateType){
		AppInfo[] result = null;
		if (operateType == null) {
			return result;
		}
		JSONObject json = new JSONObject();
		try {
			json.put(deviceInfo.getTag(),deviceInfo.toJson());
			json.put(operateType.getTag(), operateType.toJson());
		} catch (Exception e) {
			return result;
		}
		HashMap params = new HashMap();
		params.put("requestId", "43");
		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, json.toString());
		String jsonValue = this.decodeBytes(gunzipStream(stream));
		Result rt = (Result) JsonUtil.parseNestedObject(Result.class, jsonValue);
		Logger.d("退出广告请求---"+rt);
		Logger.d("网游日历或者弹框广告--->"+rt);
		if (rt != null && 0 == rt.resultCode) {
			AppInfo[] array = (AppInfo[])JsonUtil.parseNestedArray(AppInfo.class, jsonValue);
			result = array;
		}
		
		return result;
	}
	/**
	 * Sends base params plus the operation type with requestId 25; an empty or missing reply gives
	 * null.
	 */
	public Result getUserInfo(OperateType operateType){
		Result result = null;
		JSONObject json = buildBaseParams();
		try {
			json.put(operateType.getTag(),operateType.toJson());
		} catch (JSONException e) {
			return result;
		}
		HashMap params = new HashMap();
		params.put("requestId", "25");
		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, json.toString());
		
		if (stream != null) {
			String sessionJson = decodeBytes(gunzipStream(stream));
			if(!StringUtil.isEmpty(sessionJson)){
				result = (Result) JsonUtil.parseNestedObject(Result.class, sessionJson);
			}
		}
		
		return result;
	}
	/**
	 * 判断是否为有效用户，并记录结果
	 * @param operate
	 */
	public void validateUser(OperateType operate) {
		// Sends requestId 32. Only a result code of 0 records anything; every failure leaves the
		// stored flags unchanged.
		JSONObject json = buildBaseParams();
		try {
			json.put(operate.getTag(),operate.toJson());
		} catch (JSONException e) {
			return;
		}

		HashMap params = new HashMap();
		params.put("requestId", "32");

		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, json.toString());
		
		String jsonString = decodeBytes(gunzipStream(stream));
		Logger.d("get ValidatedUser json -> " + jsonString);
		if (jsonString != null) {
			Result ret = (Result) JsonUtil.parseNestedObject(Result.class,jsonString);
			if (ret != null) {
				if (ret.resultCode == 0) {
					// The flag is kept in the private ValiUser preferences under the crud value as
					// text; for example, crud 3 writes true under key "3".
					SharedPreferences.Editor editor = context.getSharedPreferences("ValiUser", 0).edit();
					editor.putBoolean(String.valueOf(operate.crud), true);
					editor.commit();
					Logger.d("有效用户结果-------------->"+ret);
				}
			}
		}
	}
	public String getAddrInfo() {
		if (deviceInfo == null) {
			deviceInfo = new DeviceProperties(context);
		}
		String userId = null;
		int topCode = 1;

		// A logged-in user sends their name and code 0. Otherwise userId stays null, and
		// org.json's put with a null value removes the key, so "a" is absent and "b" is 1.
		if (CmgeAppService.session != null && CmgeAppService.isLogin) {
			userId = CmgeAppService.session.userName;
			topCode = 0;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("a", userId);
			json.put("b", topCode);
			json.put("c", deviceInfo.imei);
			json.put("d", "2.5.0");
		} catch (JSONException e) {

		}
		
		// Posts to a separate fixed server path built by AppConfig.server, and the reply goes
		// through readDecodedString, not gunzipStream and decodeBytes.
		InputStream stream = postRequest(AppConfig.server("http://im.sdk.example/im!getAddrInfo.ads?a=1"), json.toString());
		return readDecodedString(stream);
	}
	/**
	 * Sends only device data with requestId 10, so no user name or password is needed. On success
	 * the server session becomes the shared one with autoLogin 1 and is saved with whatever
	 * password the server session carries.
	 */
	public Result quickLogin(){
		CmgeAppService.isLogin = false;
		Logger.d("quicklogin---------");
		HashMap params = new HashMap();
		params.put("requestId", "10");
		String url = buildRequestUrl(params);
		if (ChannelMessage.getPaymentTypes().contains(6)) {
			deviceInfo.walletSupport = 0;
		} else {
			deviceInfo.walletSupport = 1;
		}
		JSONObject deviceJson = new JSONObject();
		
		if (CmgeAppService.vipState == 1) {
			deviceInfo.vipCode = CmgeAppService.vipCode;
		}
		
		try {
			deviceJson.put(deviceInfo.getTag(), deviceInfo.toJson());
			InputStream stream = postRequest(url, deviceJson.toString());
			if (stream == null) {
				return null;
			}

			String result = this.decodeBytes(gunzipStream(stream));
			Logger.d("quick login json ----> " + result);

			if (result == null) {
				return null;
			}
			Result slrdres = (Result) JsonUtil.parseNestedObject(Result.class,
					result);
			Session2 session = (Session2) JsonUtil.parseNestedObject(
					Session2.class, result);

			if (slrdres != null && 0 == slrdres.resultCode && session != null) {
				CmgeAppService.session = session;
				CmgeAppService.isLogin = true;
				CmgeAppService.currentAccount = CmgeAppService.session;
				CmgeAppService.sdkReady = true;
				ApiClient.session = session;
				ApiClient.session.autoLogin = 1 ;
				this.saveSession();
			}
			return slrdres;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/**
	 * Needs CmgeAppService.session to be set, because every field is copied from it. The old
	 * stored password and the new one are both sent as md5Base64 hashes.
	 */
	public Result changePassword(OperateType operate, String newPassword, boolean isAutoChangePassword) {
		
		ApiClient.session = new Session2();
		ApiClient.session.userName = CmgeAppService.session.userName;
		ApiClient.session.sessionId = CmgeAppService.session.sessionId;
		ApiClient.session.newPassword = SolvaRioSdkUtils.md5Base64(newPassword);
		ApiClient.session.password = SolvaRioSdkUtils.md5Base64(CmgeAppService.session.password);
		ApiClient.session.autoLogin = CmgeAppService.session.autoLogin ;
		ApiClient.session.key = CmgeAppService.session.key ;
		ApiClient.session.sign = CmgeAppService.session.sign ;
		
		HashMap params = new HashMap();
		params.put("requestId", "9");
		String url = this.buildRequestUrl(params);
		JSONObject json = this.buildBaseParams();
		try {
			// The operation type goes into the body only for an automatic change.
			if (isAutoChangePassword) {
				json.put(operate.getTag(), operate.toJson());
			}
		} catch (JSONException e) {
			return null;
		}
		InputStream stream = postRequest(url, json.toString());

		Result result = null;
		if (stream != null) {
			String jsonString = this.decodeBytes(gunzipStream(stream));
			Logger.d("modify password json ----> " + jsonString);
			if (jsonString != null) {
				result = (Result) JsonUtil.parseNestedObject(Result.class, jsonString);
				if (result != null) {
					// On code 0 the new password replaces the old one in both sessions and is
					// saved as given, not hashed.
					if (0 == result.resultCode) {
						CmgeAppService.session.password = newPassword;
						ApiClient.session.password = newPassword;
						this.saveSession();
					}
				}
			}
		}

		return result;
	}

	/**
	 * The login flag is cleared before the request, so the SDK counts as logged out even if the
	 * server never answers. The shared session is still sent and is not reset.
	 */
	public void logout() {
		CmgeAppService.isLogin = false;
		HashMap params = new HashMap();
		params.put("requestId", "23");
		String url = this.buildRequestUrl(params);
		JSONObject json = this.buildBaseParams();
		InputStream stream = postRequest(url, json.toString());
		String jsonResult = decodeBytes(gunzipStream(stream));
		Logger.d("logout json -> " + jsonResult);
	}
	/**
	 * Sends requestId 6. vipState is copied from any parsed Result, even one with a non-zero code;
	 * the configuration fields are updated only on code 0.
	 */
	public void refreshOnline() {
		HashMap params = new HashMap();
		params.put("requestId", "6"); // 刷新在线信息
		String url = this.buildRequestUrl(params);
		JSONObject json = this.buildBaseParams();
		InputStream stream = postRequest(url, json.toString());

		if (stream != null) {
			String jsonString = decodeBytes(gunzipStream(stream));
			Logger.d("online json -> " + jsonString);
			if (jsonString != null) {
				Result result = (Result)JsonUtil.parseNestedObject(Result.class, jsonString);
				if (result != null){
					CmgeAppService.vipState = result.vipState;
					if(0 == result.resultCode){
	
						// The assignments in the try run in order, so a failure partway keeps the
						// earlier ones. A null basicDate throws at bankList, and a failure parsing
						// payList leaves supportedBanks and serverConfig already set.
						BasicDate basicDate = (BasicDate)JsonUtil.parseObject(BasicDate.class, result.basicInfo);
						try {
							CmgeAppService.supportedBanks = basicDate.bankList;// 提取出来支持的银行卡
							CmgeAppService.serverConfig = (PayMessage) JsonUtil.parseObject(PayMessage.class, result.configAB);
							CmgeAppService.payItems = (PayCodes[]) JsonUtil.parseObjectArray(PayCodes.class, CmgeAppService.serverConfig.payList);
								
						}catch (Exception e) {
							e.printStackTrace();
						}
						// Update info and configInfo are stored whenever basicDate parsed, even if
						// the payment config in the try block failed.
						if(basicDate != null){
							Logger.d("basicDate--->"+basicDate);
	
							SolvaRioSdkUtils.saveUpdateInfo(context, basicDate.updateInfo);
							CmgeAppService.configInfo = basicDate;
						}
					}
				}
			}
		}
	}
	/**
	 * Without a logged-in session, no request is sent; a local Result with code -1 asking for a
	 * new login is returned.
	 */
	public Result getChannelMessage(byte option, OperateType modifyInfoType) {
		
		Result regInfo = null;
		if (CmgeAppService.session == null || !CmgeAppService.isLogin) {
			regInfo = new Result();
			regInfo.resultCode = -1;
			regInfo.description = "帐号信息已经过时，请重新登录游戏";
			return regInfo;
		}

		ApiClient.session = CmgeAppService.session;
		JSONObject json = this.buildBaseParams();
		try {
			json.put(modifyInfoType.getTag(), modifyInfoType.toJson());
		} catch (JSONException e) {
			return null;
		}
		HashMap params = new HashMap();
		// The option byte is the request id itself; for example, 12 becomes requestId=12.
		params.put("requestId", String.valueOf(option));

		String url = buildRequestUrl(params);
		InputStream stream = postRequest(url, json.toString());
		
		String jsonString = decodeBytes(gunzipStream(stream));
		Logger.d("get channel message json -> " + jsonString);

		if (jsonString != null) {
			regInfo = (Result) JsonUtil.parseNestedObject(Result.class,
					jsonString);
		}

		return regInfo;
	}

	/**
	 * Sends requestId 21 and returns the notice only when the code is 0 and a notice parsed; every
	 * other outcome gives null.
	 */
	public GameNotice getAppInfo(AppInfo appInfo) {
		JSONObject json = buildBaseParams();
		try {
			json.put(appInfo.getTag(), appInfo.toJson());
		} catch (JSONException e) {
			return null;
		}

		HashMap params = new HashMap();
		params.put("requestId", "21");
		String url = buildRequestUrl(params);
		Logger.d("getAppInfo --- url -- > " + url);
		InputStream stream = postRequest(url, json.toString());
		if (stream == null) {
			return null;
		}

		String jsonValue = decodeBytes(gunzipStream(stream));
		Logger.d("AppInfoDetail json -> " + jsonValue);
		
		if (jsonValue == null) {
			return null;
		}
		Result result = (Result) JsonUtil.parseNestedObject(Result.class,
				jsonValue);
		GameNotice info = (GameNotice)JsonUtil.parseNestedObject(GameNotice.class, jsonValue);
		if(!(result != null && 0 == result.resultCode && info != null)){
			info = null;
		}
		return info;
	}

	/**
	 * Sends requestId 11. If the pay result cannot be serialized, the error is printed and the
	 * request still goes out with only the base params.
	 */
	public Result payResult(PayResult request) {
		
		HashMap params = new HashMap();
		params.put("requestId", "11");
		String url = this.buildRequestUrl(params);
		JSONObject json = this.buildBaseParams();
		try {
			json.put(request.getTag(), request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Logger.d("pay result request json -> " + json.toString());
		InputStream stream = postRequest(url, json.toString());

		Result result = null;
		if (stream != null) {
			String jsonString = this.decodeBytes(gunzipStream(stream));
			Logger.d("payResult json -> " + jsonString);

			if (jsonString != null) {
				result = (Result) JsonUtil.parseNestedObject(Result.class, jsonString);
			}
		}

		return result;
	}
	/**
	 * Both parts are optional and added only when non-null; the request uses requestId 34.
	 */
	public Result submitPayResult(PayResult payResult, ChargeData chargeData) {
		
		JSONObject jsonObject = this.buildBaseParams();
		
		try {
			if (payResult != null) {
				jsonObject.put(payResult.getTag(), payResult.toJson());
			}
			
			if (chargeData != null) {
				jsonObject.put(chargeData.getTag(), chargeData.toJson());
			}
		}catch (JSONException e) {
			return null;
		}
		HashMap params = new HashMap();
		params.put("requestId", "34");
		String url = this.buildRequestUrl(params);
		InputStream stresam = this.postRequest(url, jsonObject.toString());
		
		Result result = null;
		if (stresam != null) {
			result = (Result) JsonUtil.parseNestedObject(Result.class,this.decodeBytes(gunzipStream(stresam)));
		}
		
		return result;
	}
	/**
	 * Sends requestId 3. The session is set up as in queryItemIFPayments, and a serialization
	 * error returns null before anything is sent.
	 */
	public Result charge(ChargeRequest request) {
		HashMap params = new HashMap();
		params.put("requestId", "3");
		String url = buildRequestUrl(params);
		if (CmgeAppService.isLogin) {
			ApiClient.session = CmgeAppService.session;
			deviceInfo.loginState = 0;
		} else {
			ApiClient.session.sessionId = 0;
			ApiClient.session.userName = "acme" + request.roleId + "acme";
			deviceInfo.loginState = 1;
		}

		
		JSONObject json = this.buildBaseParams();
		try {
			json.put(request.getTag(), request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		Logger.d("charge-->"+request);
		Logger.d("charge request json -> " + json.toString());
		InputStream stream = postRequest(url, json.toString());

		Result result = null;
		String jsonString = null;
		if (stream != null) {
			jsonString = this.decodeBytes(gunzipStream(stream));
			Logger.d("charge json -> " + jsonString);

			if (jsonString != null) {
				result = (Result) JsonUtil.parseNestedObject(Result.class,jsonString);
			}
		}

		return result;
	}

	/**
	 * Sends banner and charge data over HTTPS with requestId 39. A serialization error is printed
	 * and the request is still sent with whatever parts were added.
	 */
	public Result queryItemIF(BannerInfo bannerInfo, ChargeRequest chargeRequest) {
		
		JSONObject json = buildBaseParams();
		try {
			json.put(bannerInfo.getTag(),bannerInfo.toJson());
			json.put(chargeRequest.getTag(), chargeRequest.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		HashMap params = new HashMap();
		params.put("requestId", "39");
		String url = buildSecureUrl(params);
		InputStream stream = postHttpsRequest(url, json.toString());
		
		return (Result) JsonUtil.parseNestedObject(Result.class, decodeBytes(gunzipStream(stream)));
	}
}
