/*
 * Static helpers for file size, deleting files, creating parent folders, naming the active network
 * and building an HTTP client. createHttpClient returns null when there is no active network. On
 * the named WAP networks it routes requests through a fixed default proxy and follows redirects.
 */
package cn.solvario.sdk.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetworkUtil {

	private static String logTag = "android__log";
	private static boolean logEnabled = true;

	public NetworkUtil() {
	}

	public static long getFileSize(File file) {
		// Returns 0 for null, for a missing file and for a directory.
		if (file == null || !file.exists() || !file.isFile())
			return 0L;
		else
			return file.length();
	}

	public static HttpClient createHttpClient(Context context) {
		String networkName = getNetworkName(context);

		if (networkName == null)
			return null;
		HttpParams httpparams = new BasicHttpParams();
		if (isWapNetwork(context)) {
			// 20 s to connect, 60 s between reads and an 8 KB socket buffer, the same on both
			// branches.
			HttpConnectionParams.setConnectionTimeout(httpparams, 20000);
			HttpConnectionParams.setSoTimeout(httpparams, 60000);
			HttpConnectionParams.setSocketBufferSize(httpparams, 8192);
			HttpClientParams.setRedirecting(httpparams, true);
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			httpparams.setParameter("http.route.default-proxy", proxy);
		} else {
			HttpConnectionParams.setConnectionTimeout(httpparams, 20000);
			HttpConnectionParams.setSoTimeout(httpparams, 60000);
			HttpConnectionParams.setSocketBufferSize(httpparams, 8192);
		}

		return new HttpClientImpl(httpparams);
	}

	public static String getNetworkName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		
		// Returns null without an active network. Otherwise it prefers the network's extra info
		// and falls back to its type name when that is null or empty.
		if (networkInfo == null) {
			return null;
		} else {
			String name = networkInfo.getExtraInfo();
			if (name == null || name.length() <= 0)
				name = networkInfo.getTypeName();
			return name;
		}
	}

	public static boolean deleteFile(File file) {
		// Returns true when there is nothing to delete, and also for directories, which are left
		// in place.
		if (file.exists() && file.isFile())
			return file.delete();
		else
			return true;
	}

	private static boolean isWapNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// createHttpClient calls this only after getNetworkName has confirmed there is an active
		// network.
		String networkName = cm.getActiveNetworkInfo().getExtraInfo();
		if (networkName != null)
			return "cmwap".equalsIgnoreCase(networkName)
					|| "3gwap".equalsIgnoreCase(networkName)
					|| "uniwap".equalsIgnoreCase(networkName);
		else
			return false;
	}

	public static boolean ensureParentDir(File file) {
		if (file == null)
			return false;
		// Creates folders only for a file that does not exist yet. It returns the mkdirs result,
		// or true when the parent already exists.
		if (!file.exists()) {
			File dir = file.getParentFile();
			if (!dir.exists() || !dir.isDirectory())
				return dir.mkdirs();
		}
		return true;
	}

}
