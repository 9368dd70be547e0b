/*
 * A static client for an HTTP/JSON service. Each API method builds a list of form fields, usually
 * starting with the account name and password, and posts it to SERVER_URL plus an action name
 * through makeHttpPostRequest. It then reads a JSON envelope: field "slay" equal to "1" marks
 * success, "fs" carries the payload and "rs" carries a message or object. Both request helpers
 * build a fresh HttpClient and method for every attempt and retry some I/O failures. HOST and
 * SERVER_URL are shared mutable statics that every request reads.
 */
package com.dramelix.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dramelix.developer.Info;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class ServerAPI {
	/**
	 * Read at request time for the Host header of every GET and POST, so changing it takes effect
	 * on the next call.
	 */
	public static String HOST="";
	/**
	 * Concatenated only once, when the class initializes, using HOST as it is then. Assigning HOST
	 * later does not update this value, so both must be set when the server changes. API methods
	 * append an action, e.g. "login" gives SERVER_URL + "login".
	 */
	public static  String SERVER_URL = HOST+"/Service/Ajax.ashx?action=";

	/**
	 * Both timeouts are in milliseconds: 20000 means 20 seconds to connect and 20 seconds of
	 * silence while reading.
	 */
	private final static int ConnectionTimeOut = 20000;
	private final static int SocketTimeOut = 20000;
	private final static String ContentCharset = "utf-8";
	private final static String appCookie = "";
	private final static String appUserAgent = "YCBMobile";
	/**
	 * Upper bound on attempts in the two request loops: with 3, a request is tried at most three
	 * times.
	 */
	private final static int retryTime = 3;

	/**
	 * Private so the class is used only through its static methods.
	 */
	private ServerAPI() {
	};

	/**
	 * Built anew on every loop attempt, so no cookies or connections carry over between calls. The
	 * library's default retry handler works beneath the retry loops in the request methods.
	 */
	private static HttpClient getHttpClient() {
		HttpClient httpClient = new HttpClient();

		// 设置 HttpClient 接收 Cookie,用与浏览器一样的策略
		httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		// 设置 默认的超时重试处理策略
		httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
		// 设置 连接超时时间
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(ConnectionTimeOut);
		// 设置 读数据超时时间
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(SocketTimeOut);
		// 设置 字符集
		httpClient.getParams().setContentCharset(ContentCharset);
		return httpClient;
	}

	/**
	 * Sets the Host header from HOST, keep-alive, the fixed cookie and user agent, and repeats the
	 * read timeout at method level.
	 */
	private static GetMethod getHttpGet(String url, String cookie, String userAgent) {
		GetMethod httpGet = new GetMethod(url);
		// 设置 请求超时时间
		httpGet.getParams().setSoTimeout(SocketTimeOut);
		httpGet.setRequestHeader("Host", HOST);
		httpGet.setRequestHeader("Connection", "Keep-Alive");
		httpGet.setRequestHeader("Cookie", cookie);
		httpGet.setRequestHeader("User-Agent", userAgent);
		// 设置 字符集
		httpGet.getParams().setParameter("charset", ContentCharset);

		return httpGet;
	}

	/**
	 * Same header setup as the GET builder. Callers add form parameters after this returns and
	 * before executeMethod.
	 */
	private static PostMethod getHttpPost(String url, String cookie, String userAgent) {

		PostMethod httpPost = new PostMethod(url);
		// 设置 请求超时时间
		httpPost.getParams().setSoTimeout(SocketTimeOut);
		httpPost.setRequestHeader("Host", HOST);
		httpPost.setRequestHeader("Connection", "Keep-Alive");
		httpPost.setRequestHeader("Cookie", cookie);
		httpPost.setRequestHeader("User-Agent", userAgent);
		httpPost.getParams().setParameter("charset", ContentCharset);

		return httpPost;
	}

	/**
	 * 发送HTTPGET请求
	 * 
	 * @param url
	 * @return 响应数据
	 */
	public static String makeHttpGetRequest(String url) {
		// Returns null when the server answers with any status other than 200. It returns the body
		// text on success. It returns the initial value of responseBody when all attempts fail or
		// a connection-level error stops the loop.
		GetMethod httpGet = null;
		String responseBody = "";
		int time = 0;
		InputStream is = null;
		// Trace with three IOExceptions in a row: time goes 1 (sleep 1 s), 2 (sleep 1 s), 3 (stack
		// trace). The loop then ends and the initial responseBody is returned. A success breaks
		// out at once.
		do {
			try {
				HttpClient httpClient = getHttpClient();
				httpGet = getHttpGet(url, appCookie, appUserAgent);
				int statusCode = httpClient.executeMethod(httpGet);
				// This early return skips any retry; the finally block still releases the
				// connection.
				if (statusCode != HttpStatus.SC_OK) {
					return null;
				}

				is = httpGet.getResponseBodyAsStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, ContentCharset));
				String line = null;
				StringBuilder builder = new StringBuilder();
				while ((line = reader.readLine()) != null) {
					// readLine strips line terminators, so every line is re-terminated with "\n".
					// A non-empty body therefore always ends in a newline, and CRLF endings become
					// LF.
					builder.append(line + "\n");
				}

				responseBody = builder.toString();
				break;
			} catch (SocketTimeoutException e) {
				// These three exceptions are IOException subclasses, so they must be caught before
				// the general IOException clause. Setting time to retryTime ends the loop without
				// any further attempt.
				time = retryTime;
				Info.pf("SocketTimeoutException");
			} catch (UnknownHostException e) {
				time = retryTime;
				Info.pf("\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25!");
			} catch (ConnectException e) {
				time = retryTime;
				Info.pf("\u670d\u52a1\u5668\u65e0\u54cd\u5e94!");
			} catch (HttpException e) {
				// HttpException also extends IOException and is counted as one failed attempt.
				// While time is still below retryTime, the code waits a second and loops again; on
				// the last attempt it only prints the stack trace.
				time++;
				if (time < retryTime) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
				} else {
					e.printStackTrace();
				}
			} catch (IOException e) {
				time++;
				if (time < retryTime) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
				} else {
					e.printStackTrace();
				}
			} finally {
				// Runs on every exit path, including the null return and the break, so each
				// attempt's connection is released and its stream closed before the next attempt
				// or return.
				httpGet.releaseConnection();
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} while (time < retryTime);
		return responseBody;
	}

	/**
	 * 发送HTTPPOST请求
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @return 响应数据
	 * 
	 * */

	public static String makeHttpPostRequest(String url, List<NameValuePair> params) {
		// Same retry and return contract as the GET helper: null for a non-200 status, the body on
		// success, otherwise the initial responseBody after retries run out or a connection error
		// ends the loop.
		PostMethod httpPost = null;
		String responseBody = "";
		int time = 0;
		InputStream is = null;
		do {
			try {
				HttpClient httpClient = getHttpClient();
				httpPost = getHttpPost(url, appCookie, appUserAgent);
				// A null or empty list sends no form fields at all; getBaseUrl depends on this by
				// passing null.
				if (params != null && params.size() > 0) {
					for (int x = 0; x < params.size(); x++) {
						httpPost.addParameter(params.get(x));
					}
				}
				int statusCode = httpClient.executeMethod(httpPost);
				// 参数中含有密码，不写入日志
				Info.pf("message" + statusCode);
				if (statusCode != HttpStatus.SC_OK) {
					return null;
				}
				// The inner try catches an OutOfMemoryError raised while reading a large body. The
				// break then leaves responseBody unassigned in this attempt, so the caller gets
				// its initial value.
				try {
					is = httpPost.getResponseBodyAsStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, ContentCharset));
					String line = null;
					StringBuilder builder = new StringBuilder();
					while ((line = reader.readLine()) != null) {
						builder.append(line + "\n");
					}
					responseBody = builder.toString();
					break;
				} catch (OutOfMemoryError e) {
					break;
				}

			} catch (SocketTimeoutException e) {
				// Same ordering reason as in the GET helper: these IOException subclasses end the
				// loop at once, before the general IOException clause can count them as retryable.
				time = retryTime;
				Info.pf("SocketTimeoutException");
			} catch (UnknownHostException e) {
				time = retryTime;
				Info.pf(" UnknownHostException \u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25!");
			} catch (ConnectException e) {
				time = retryTime;
				Info.pf("ConnectException-\u670d\u52a1\u5668\u65e0\u76f8\u5e94!");
			} catch (HttpException e) {
				Info.pf("HttpException-!");

				// Counted as one attempt; for example, the first HttpException sets time to 1,
				// sleeps a second and posts again.
				time++;
				if (time < retryTime) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
				} else {
					e.printStackTrace();
				}
			} catch (IOException e) {
				time++;
				if (time < retryTime) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
				} else {
					e.printStackTrace();
				}
			} finally {
				httpPost.releaseConnection();
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} while (time < retryTime);
		// Reached only after the loop; the early null return for a non-200 status skips both log
		// lines.
		Info.pf("Url:" + url);
		Info.pf("Result:" + responseBody);
		return responseBody;
	}

	/**
	 * The host comes from the system property "dramelix.server", or a fixed default when it is
	 * unset. The app number is appended to the query string as given, without encoding. No form
	 * fields are sent and the raw body, null or empty text is returned unparsed.
	 */
	public static String getBaseUrl(String appNum) {
		String url = System.getProperty("dramelix.server", "http://service.example") + "/Api/AppAjax.ashx?action=GetUrl&AppNum=" + appNum;
		return makeHttpPostRequest(url, null);
	}

	/**
	 * Returns a User in every case. On success its message is "1" and the name is set; on refusal
	 * the message is the server's "rs" text. With no usable response or an exception, the User is
	 * left as constructed.
	 */
	public static User login(String loginName, String loginPwd) {
		String methodName = "login";
		User result = new User();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			Info.pf("logindata:" + data);
			// Guards against both failure results of the POST helper before parsing.
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				// A missing key makes get return null and the next call throws
				// NullPointerException. Malformed JSON makes the parser throw. Both land in the
				// generic catch below.
				if ("1".equals(obj.get("slay").getAsString())) {
					result.setName(obj.get("fs").getAsJsonObject().get("PersonName").getAsString());
					result.setMsg("1");
				} else {
					result.setMsg(obj.get("rs").getAsString());
				}
			}
		} catch (JsonIOException e) {
			Info.pf("message" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("message" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("message" + e.getLocalizedMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Pagination values are passed as strings exactly as given. The result is an empty list when
	 * the request fails, the envelope is not a success, or "fs" is not an array.
	 */
	public static List<Notice> getNoticeList(String loginName, String loginPwd, String pageSize, String pageIndex) {
		String methodName = "getnoticelist";
		List<Notice> result = new ArrayList<Notice>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("pagesize", pageSize));
		params.add(new NameValuePair("pageindex", pageIndex));

		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					// getAsJsonArray casts the member and would throw ClassCastException for a
					// non-array; this check avoids that and falls through to return the empty
					// list.
					if (obj.get("fs").isJsonArray()) {
						JsonArray array = obj.getAsJsonArray("fs");
						for (int x = 0; x < array.size(); x++) {
							JsonObject ObjTemp = array.get(x).getAsJsonObject();
							Notice notice = new Notice();
							// Each item needs "url", "NoticeTime" and "NoticeTitle". If one is
							// missing, the exception stops the loop and the notices already added
							// are still returned.
							notice.setHref(ObjTemp.get("url").getAsString());
							notice.setTime(ObjTemp.get("NoticeTime").getAsString());
							notice.setTitle(ObjTemp.get("NoticeTitle").getAsString());
							notice.setMsg("1");
							result.add(notice);
						}
						return result;
					}
				}
			}
		} catch (JsonIOException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Returns true only for a parsed success envelope. A failed request, a refusal or any parse
	 * error leaves it false.
	 */
	public static boolean sendGPS(String loginName, String loginPwd, String gps, String type) {
		String methodName = "gps";
		boolean result = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("GPS", gps));
		params.add(new NameValuePair("Gpstype", type));

		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			Info.pf("SendGPSResultdata" + data);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					result = true;
				} else {
					result = false;
				}
			}
		} catch (JsonIOException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Same flow as the notice list. Each array item must carry "KeyNum", "ClientName", "Remark"
	 * and "CreateTime", and a failure part-way returns the visits read so far.
	 */
	public static List<Visit> getVisitList(String loginName, String loginPwd, String pageSize, String pageIndex) {
		String methodName = "getvisitlist";
		List<Visit> result = new ArrayList<Visit>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("pagesize", pageSize));
		params.add(new NameValuePair("pageindex", pageIndex));
		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			Info.pf("visitData:" + data);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					if (obj.get("fs").isJsonArray()) {

						JsonArray array = obj.getAsJsonArray("fs");
						for (int x = 0; x < array.size(); x++) {
							JsonObject ObjTemp = array.get(x).getAsJsonObject();
							Visit visit = new Visit();
							visit.setKeyNum(ObjTemp.get("KeyNum").getAsString());
							visit.setName(ObjTemp.get("ClientName").getAsString());
							visit.setRemark(ObjTemp.get("Remark").getAsString());
							visit.setTime(ObjTemp.get("CreateTime").getAsString());
							visit.setMsg("1");
							result.add(visit);
						}
						return result;
					}
				}
			}
		} catch (JsonIOException e) {
			Info.pf("e" + e.getMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("e" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("e" + e.getMessage());
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Returns a Visit whose message is "1" on success, the server's "rs" text on refusal, or unset
	 * when nothing usable came back.
	 */
	public static Visit getVisitDetail(String loginName, String loginPwd, String keyNum) {
		String methodName = "getvisit";
		Visit result = new Visit();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("keynum", keyNum));
		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			if (data != null && !data.equals("")) {
				Info.pf("data" + data);
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {

					// There is no array check here: a non-array "fs" throws ClassCastException,
					// which is caught below. Only the first element is read because of the break.
					// An empty array leaves the Visit with no fields and no message.
					JsonArray array = obj.getAsJsonArray("fs");
					for (int x = 0; x < array.size(); x++) {
						JsonObject ObjTemp = array.get(x).getAsJsonObject();
						result.setKeyNum(ObjTemp.get("KeyNum").getAsString());
						result.setName(ObjTemp.get("ClientName").getAsString());
						result.setRemark(ObjTemp.get("Remark").getAsString());
						result.setTime(ObjTemp.get("CreateTime").getAsString());
						result.setGPS(ObjTemp.get("GPS").getAsString());
						result.setImg(ObjTemp.get("BackImg").getAsString());
						result.setMsg("1");
						break;
					}
				} else {
					result.setMsg(obj.get("rs").getAsString());
				}
			}
		} catch (JsonIOException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same flow as the visit list, with "KeyNum", "ClientName", "CellPhone" and "LinkMan" required
	 * on every item. Any failure returns the clients parsed up to that point.
	 */
	public static List<Client> getClientList(String loginName, String loginPwd, String pageSize, String pageIndex) {
		String methodName = "getclientlist";
		List<Client> result = new ArrayList<Client>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("pagesize", pageSize));
		params.add(new NameValuePair("pageindex", pageIndex));
		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			Info.pf("ClientData:" + data);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					if (obj.get("fs").isJsonArray()) {
						JsonArray array = obj.getAsJsonArray("fs");
						for (int x = 0; x < array.size(); x++) {
							JsonObject ObjTemp = array.get(x).getAsJsonObject();
							Client client = new Client();
							client.setKeyNum(ObjTemp.get("KeyNum").getAsString());
							client.setName(ObjTemp.get("ClientName").getAsString());
							client.setCellPhone(ObjTemp.get("CellPhone").getAsString());
							client.setLinkMan(ObjTemp.get("LinkMan").getAsString());

							client.setMsg("1");
							result.add(client);
						}
						return result;
					}
				}
			}
		} catch (JsonIOException e) {
			Info.pf("e" + e.getMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("e" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("e" + e.getMessage());
			e.printStackTrace();
		}
		return result;

	}

	// GetUrl
	public static String getUrl(String loginName, String loginPwd, String urlName) {
		// Sends only the "urlName" field. Returns "-1" unless the envelope succeeds, in which case
		// "rs" is read as an object holding "url", unlike the methods that read "rs" as plain
		// text.
		String methodName = "GetUrl";
		String result = "-1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("urlName", urlName));
		Info.pf("urlName" + urlName);

		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			Info.pf("data:getUrl" + data);
			if (data != null && !data.equals("")) {

				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					result = obj.get("rs").getAsJsonObject().get("url").getAsString();
				}
			}
		} catch (JsonIOException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Takes only the first element of "fs", like the visit detail. Seven fields must be present,
	 * including "OfficeAddress", which goes to setOffceAddress. A missing field leaves the Client
	 * partly filled and its message unset.
	 */
	public static Client getClientDetail(String loginName, String loginPwd, String keyNum) {
		String methodName = "getclient";
		Client result = new Client();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("keynum", keyNum));
		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			if (data != null && !data.equals("")) {
				Info.pf("data" + data);
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					// As in the visit detail, a non-array "fs" throws ClassCastException, and that
					// exception is caught and logged below.
					JsonArray array = obj.getAsJsonArray("fs");
					for (int x = 0; x < array.size(); x++) {
						JsonObject ObjTemp = array.get(x).getAsJsonObject();
						result.setKeyNum(ObjTemp.get("KeyNum").getAsString());
						result.setName(ObjTemp.get("ClientName").getAsString());
						result.setLinkMan(ObjTemp.get("LinkMan").getAsString());
						result.setOffceAddress(ObjTemp.get("OfficeAddress").getAsString());
						result.setCellPhone(ObjTemp.get("CellPhone").getAsString());
						result.setRemark(ObjTemp.get("Remark").getAsString());
						result.setGPS(ObjTemp.get("GPS").getAsString());
						result.setMsg("1");
						break;
					}
				} else {
					result.setMsg(obj.get("rs").getAsString());

				}
			}
		} catch (JsonIOException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("e" + e.getLocalizedMessage());

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 修改密码
	 * 
	 * @param loginName
	 *            账号
	 * @param loginPwd
	 *            密码
	 * @param newPwd
	 *            新密码
	 * @param oldPwd
	 *            旧密码
	 * @return 1-修改成功，否则为服务器返回的信息
	 */
	public static String changePWD(String loginName, String loginPwd, String newPwd, String oldPwd) {
		// Sends the current credentials plus old and new passwords. Returns "1" on success, the
		// server's "rs" text on refusal, or "-1" when the request or parsing failed.
		String methodName = "uppwd";
		String result = "-1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("oldPwd", oldPwd));
		params.add(new NameValuePair("newPwd", newPwd));

		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					result = "1";
				} else {
					result = obj.get("rs").getAsString();
				}
			}
		} catch (JsonIOException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 用户反馈
	 * 
	 * @param username
	 *            用户姓名
	 * @param remark
	 *            反馈内容
	 * @param ver
	 *            版本号
	 * @return 1-提交成功，否则为服务器返回的信息
	 */
	public static String feedBack(String username, String remark, String ver) {
		// Sends no credentials, only name, text, app version and a fixed "plat" value of
		// "Android". Return values follow the same "1", server text or "-1" pattern.
		String methodName = "upfeedback";
		String result = "-1";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("username", username));
		params.add(new NameValuePair("remark", remark));
		params.add(new NameValuePair("plat", "Android"));
		params.add(new NameValuePair("appver", ver));
		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					result = "1";
				} else {
					result = obj.get("rs").getAsString();
				}
			}
		} catch (JsonIOException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;

	}

	/**
	 * 获取基本配置信息
	 * 
	 * @param username
	 * @param pass
	 */
	public static AppInfo getConfig(String username, String pass) {
		// Here "plat" is fixed to "0" and "login" to "1". On success, "fs" must be an object with
		// "appver", "rooturl", "appurl", "about" and "tel". If one is missing, the fields set
		// before it stay and the message remains unset.
		String methodName = "getconfig";
		AppInfo result = new AppInfo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", username));
		params.add(new NameValuePair("accountpwd", pass));
		params.add(new NameValuePair("plat", "0"));
		params.add(new NameValuePair("login", "1"));
		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			Info.pf("getConfig:" + data);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					JsonObject rs = obj.get("fs").getAsJsonObject();
					result.setAppVer(rs.get("appver").getAsString());
					result.setRootUrl(rs.get("rooturl").getAsString());
					result.setAppUrl(rs.get("appurl").getAsString());
					result.setAbout(rs.get("about").getAsString());
					result.setTel(rs.get("tel").getAsString());
					result.setMsg("1");
				} else {
					result.setMsg(obj.get("rs").getAsString());

				}
			}
		} catch (JsonIOException e) {
			Info.pf("message" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("message" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("message" + e.getLocalizedMessage());
			e.printStackTrace();
		}
		// Logged on every path, after any exception has already been swallowed.
		Info.pf("result" + result);

		return result;
	}

	/**
	 * 修改或新建客户信息
	 * 
	 * @param ClientName
	 *            客户名
	 * @param LinkMan
	 *            联系人
	 * @param OfficeAddress
	 *            办公地址
	 * @param CellPhone
	 *            手机号
	 * @param Remark
	 *            备注
	 * @param GPS
	 *            GPS
	 * @param keyNum
	 *            客户唯一键值
	 * @return 1-操作成功，否则为服务器返回的信息
	 */
	public static String upClient(String loginName, String loginPwd, String ClientName, String LinkMan, String OfficeAddress, String CellPhone, String Remark,
			String GPS, String keyNum) {
		// Sends the client fields with the credentials. Returns "1", the server's "rs" text, or
		// "-1" when no usable response arrived.
		String methodName = "upclient";
		String result = "-1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("ClientName", ClientName));
		params.add(new NameValuePair("LinkMan", LinkMan));
		params.add(new NameValuePair("OfficeAddress", OfficeAddress));
		params.add(new NameValuePair("CellPhone", CellPhone));
		params.add(new NameValuePair("Remark", Remark));
		params.add(new NameValuePair("GPS", GPS));
		// KeyNum is added only for a non-null, non-empty key. Without one, the request carries no
		// key field at all.
		if (keyNum != null && !keyNum.equals("")) {
			params.add(new NameValuePair("KeyNum", keyNum));

		}

		try {
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			Info.pf("data:" + data);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					result = "1";
				} else {
					result = obj.get("rs").getAsString();

				}
			}
		} catch (JsonIOException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("e" + e.getLocalizedMessage());

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 上传拜访信息
	 * 
	 * @param ClientName
	 *            客户名称
	 * @param imgFile
	 *            base64后字符
	 * @param Remark
	 *            备注
	 * @param GPS
	 *            GPS
	 * @return 1-操作成功，否则为服务器返回的信息
	 */
	public static String upVisit(String loginName, String loginPwd, String ClientName, String imgFile, String Remark, String GPS, String GPStype) {
		// The image arrives as a prepared string and goes out as the "ImgFile" form field next to
		// a fixed "ImgType" of "0", so its whole content is in the request body. Returns "1", the
		// server's "rs" text, or "-1".
		String methodName = "upvisit";
		String result = "-1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("accountname", loginName));
		params.add(new NameValuePair("accountpwd", loginPwd));
		params.add(new NameValuePair("ClientName", ClientName));
		params.add(new NameValuePair("ImgType", "0"));
		params.add(new NameValuePair("ImgFile", imgFile));
		params.add(new NameValuePair("GPStype", GPStype));
		params.add(new NameValuePair("Remark", Remark));
		params.add(new NameValuePair("GPS", GPS));
		try {
			// Goes through the same retry loop as every other post, so a slow upload that hits the
			// read timeout ends the loop without a second attempt.
			String data = makeHttpPostRequest(SERVER_URL + methodName, params);
			Info.pf("data:" + data);
			if (data != null && !data.equals("")) {
				JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
				if ("1".equals(obj.get("slay").getAsString())) {
					result = "1";
				} else {
					result = obj.get("rs").getAsString();

				}
			}
		} catch (JsonIOException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			Info.pf("e" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Info.pf("e" + e.getLocalizedMessage());

			e.printStackTrace();
		}

		return result;

	}

}
