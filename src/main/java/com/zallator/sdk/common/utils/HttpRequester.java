/*
 * Sends a parameter string as an encrypted, gzipped POST body and turns the gzipped, encrypted
 * reply into an Attachment with a text part and an optional binary part. requestResponse does the
 * whole round trip, using gzipCompress on the way out and gunzip on the way back, with AesUtil
 * handling both crypto steps. requestString keeps only the text. The singleton holds the context
 * from the first getInstance call, and that context builds the HTTP client.
 */
package com.zallator.sdk.common.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

import com.zallator.sdk.common.info.Attachment;

public class HttpRequester {
	private static HttpRequester instance;
	private Context context;

	private HttpRequester(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public synchronized static HttpRequester getInstance(Context context) {
		if (instance == null) {
			instance = new HttpRequester(context);
		}

		return instance;
	}

	public static void gzipTo(InputStream in, OutputStream out)
			throws IOException {
		GZIPOutputStream gzipOutputStream = new GZIPOutputStream(out);
		byte[] buffer = new byte[1024];
		int count;
		while ((count = in.read(buffer, 0, buffer.length)) != -1) {
			gzipOutputStream.write(buffer, 0, count);
		}
		gzipOutputStream.finish();
		gzipOutputStream.close();
	}

	public static byte[] gzipCompress(byte[] targetByte) throws IOException {
		ByteArrayInputStream in = new ByteArrayInputStream(targetByte);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		gzipTo(in, out);
		// Taken after gzipTo has finished the stream, so the array holds the complete gzip data
		// including its trailer.
		byte[] res = out.toByteArray();

		out.flush();
		out.close();

		in.close();

		return res;
	}

	public static byte[] gunzip(InputStream in) {
		byte[] result = null;
		if (in != null) {
			try {
				GZIPInputStream gzipInputStream = new GZIPInputStream(in);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int readLen = 0;
				// Reading stops at the first read that returns 0 or less. A damaged stream throws
				// IOException, which is logged and leaves the result null.
				while ((readLen = gzipInputStream.read(buffer)) > 0) {
					out.write(buffer, 0, readLen);
				}
				Logger.d("Unzip -> done");
				gzipInputStream.close();
				out.close();
				result = out.toByteArray();
			} catch (IOException e) {
				Logger.print_red("unzip_error", e.getLocalizedMessage());
			}
		}
		return result;
	}

	public String readStreamToString(InputStream in) {
		if (in != null) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n = 0;
				while (-1 != (n = in.read(buffer))) {
					out.write(buffer, 0, n);
				}
				// Decodes with the platform default charset. A read error or a null input yields
				// null, and the stream is not closed here.
				return new String(out.toByteArray());
			} catch (Exception e) {
			}
		}

		return null;
	}

	/**
	 * 向服务器发送请求
	 */
	public String requestString(String url, String params) {
		String result = null;
		Attachment response = requestResponse(url, params);
		if (response != null) {
			result = response.getName();
		}
		return result;
	}

	/**
	 * 请求返回值
	 */
	public Attachment requestResponse(String url, String params) {
		Attachment response = null;
		HttpClient httpClient = HttpClientFactory.createClient(context);
		// 参数初始化
		InputStream in = null;
		// A missing client, a null or blank URL, or null or blank params returns null without
		// sending anything.
		if (httpClient == null || url == null || url.trim().equals("")
				|| params == null || params.trim().equals("")) {
			return response;
		}
		HttpPost post = new HttpPost(url);
		post.setHeader("content-type", "application/octet-stream");
		post.setHeader("csd-g", "1");
		post.setHeader("csd-ae", "1");
		// The params are UTF-8 encoded, encrypted, then gzipped. If any of these steps throws, the
		// trace is printed and the post is still sent with no entity set.
		try {
			byte[] aesByte = AesUtil.encrypt(params.getBytes("utf-8"));
			post.setEntity(new ByteArrayEntity(gzipCompress(aesByte)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 最多请求2次
		int repeated = 0;
		HttpResponse httpResponse = null;

		// 请求网络
		while (true) {
			try {
				httpResponse = httpClient.execute(post);
				int status = httpResponse.getStatusLine().getStatusCode();
				Logger.d("status == " + status);
				if (status == 200) {
					HttpEntity resEntity = httpResponse.getEntity();
					in = resEntity.getContent();
					break;
				}
			} catch (Exception e) {
			}
			// Allows at most two attempts. A non-200 status or an exception counts as a failure.
			// After the first failure the thread sleeps 2 seconds; after the second the loop ends
			// with in still null. An interrupt during the sleep also ends the loop.
			if (++repeated == 2) {
				break;
			}
			try {
				Thread.sleep(2 * 1000);
			} catch (InterruptedException e1) {
				break;
			}
		}
		byte[] bytes = null;
		if (in != null) {
			Logger.d("start to unzip ");
			bytes = gunzip(in);
			Logger.d("start to decrypt ");
			if (bytes != null) {
				bytes = AesUtil.decrypt(bytes);
			}
		}
		if (bytes != null) {
			try {
				response = new Attachment();
				Header header = httpResponse
						.getFirstHeader("DynaInnerBinaryIndex");
				Header headerJson = httpResponse
						.getFirstHeader("JsonStringIndex");
				String resultString = null;
				// JsonStringIndex, in the form index=length, selects the text as a slice of the
				// decrypted bytes, decoded with the platform default charset. For example, 0=12
				// takes the first 12 bytes. Without that header, all bytes are decoded as UTF-8. A
				// value that does not split into exactly two parts leaves the text null.
				if (headerJson != null) {
					String stringData = headerJson.getValue();
					String[] strSplited = stringData.split("=");
					if (strSplited.length == 2) {
						int headerIndex = Integer.parseInt(strSplited[0]);
						int headerLength = Integer.parseInt(strSplited[1]);
						resultString = new String(bytes, headerIndex,
								headerLength);
					}
				} else {
					resultString = new String(bytes, "utf-8");
				}
				// DynaInnerBinaryIndex uses the same index=length form to copy a binary slice into
				// the data; for example, 12=100 copies bytes 12 through 111. A non-numeric part or
				// a slice past the end throws out of this method, since only
				// UnsupportedEncodingException is caught.
				if (header != null) {
					String indexValue = header.getValue();
					String[] splited = indexValue.split("=");
					if (splited.length == 2) {
						int index = Integer.parseInt(splited[0]);
						int length = Integer.parseInt(splited[1]);
						byte[] result = new byte[length];
						System.arraycopy(bytes, index, result, 0, length);
						response.setData(result);
					}
				}
				response.setName(resultString);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return response;
	}
}
