/*
 * Downloads a text body over HTTP GET, removes characters at fixed positions, Base64-decodes the
 * rest and turns the bytes into a Bitmap. Any exception during fetch or decoding makes loadBitmap
 * return null.
 */
package cn.solvario.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoader2 {
    public static Bitmap loadBitmap(String url ) {
		Bitmap bitmap;
		try {
			URL imgURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imgURL
					.openConnection();
			conn.setRequestMethod("GET");
			// Only the read timeout is set; connecting uses the default timeout.
			conn.setReadTimeout(5000);
			InputStream icis = conn.getInputStream();
			String base = readStream(icis);
			StringBuffer sb = new StringBuffer();
			// skip the characters at these fixed positions before Base64 decoding
			for(int i=0;i<base.length();i++){
                // These indices apply to the string joined by readStream, so line breaks in the
                // response don't shift them.
                if(i==6 || i==7 || i==8 || i==23 || i==24
                        || i==25 || i==26 || i==57 
                        || i==58 || i==59 || i==110
                        || i==111 || i==112){
                }else{
                	sb.append(base.charAt(i));
                }
			}
			Log.d("iceice", SystemClock.currentThreadTimeMillis()+",2");
			byte[] decodeBase64 = Base64.decode(sb.toString().getBytes(),Base64.DEFAULT);
			Log.d("iceice", SystemClock.currentThreadTimeMillis()+",3");
			bitmap = decodeBitmap(decodeBase64);
		} catch (Exception e) {
			Log.d("iceice", "-----------");
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
    
    public static Bitmap decodeBitmap(byte[] bitmap) {
    	Bitmap bitmapl = null;
    	// An empty array returns null without calling the decoder; decodeByteArray itself returns
    	// null for bytes it can't decode.
    	if (bitmap.length != 0) {
    		bitmapl = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
    	}
    	return bitmapl;
    }

    public static String readStream(InputStream inputStream) throws IOException {
    	StringBuilder sb = new StringBuilder(); 
    	BufferedReader line = new BufferedReader(new InputStreamReader(inputStream));
    	String lineStr;
    	// readLine drops line terminators, so the result is the body with every line break
    	// removed, which Base64.DEFAULT decoding accepts.
    	while ((lineStr = line.readLine()) != null) {
    		sb.append(lineStr);
    	}
    	// Closing the reader also closes the wrapped connection stream.
    	line.close();
    	return sb.toString();
    }
}
