/*
 * Reads key/value settings from the bundled conf/config.properties asset and returns them as
 * strings, ints and booleans. load fills the shared Properties and sets a mode prefix from
 * network.mode, which defaults to "test". Keys that start with "network." are then looked up as
 * prefix plus key. When the prefix starts with "prod", getConfigValue answers five network keys
 * from hex constants decrypted by DesDecryptor instead of from the file.
 */
package com.evteza.GoldenFlower.c;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;


public final class AppConfig {
	private static Properties properties = new Properties();
	private static String prefix;

    /**
     * Matching uses startsWith, so a longer key such as network.login.host.x still gets the
     * constant. Every other key, and every key outside prod mode, goes to lookup with a null
     * default.
     */
    public static String getConfigValue(String key) {
        if (prefix.startsWith("prod")) {
            if (key.startsWith("network.login.host")) {
                return DesDecryptor.decryptHex("283fee3170bc26179f3a64b9b9da71b803462371191bfdf1");
            } else if (key.startsWith("network.md.host")) {
                return DesDecryptor.decryptHex("6c5be97fed50542671d5be60ad0da72d5e335e2004fb6893");
            } else if (key.startsWith("network.up.pic.url")) {
                return DesDecryptor.decryptHex("224d21eb0d0d11d45ba4e938711a37ad640e96b76af2e63a6667363cc2b62b50a0b29a186840ec3a56f1ff75f1442a1fd76a033d250f2d31");
            } else if (key.startsWith("network.down.pic.url")) {
                return DesDecryptor.decryptHex("224d21eb0d0d11d45ba4e938711a37ad640e96b76af2e63a735e54189b1e2c9bfbe0aa2055b4b6af");
            } else if (key.startsWith("network.ztagent.url")) {
                return DesDecryptor.decryptHex("224d21eb0d0d11d411faff9b150ee0ad8a87eef0485154eec219409127d0ec37de21b06ad919b02bdea11e3b928afb13");
            } else {
                return lookup(key, null);
            }
        } else {
            return lookup(key, null);
        }
    }
	
	// network keys are looked up under the mode prefix, e.g. "test.network.xxx"
	private static String lookup(String key, String defaultValue) {
		if (key.startsWith("network."))
			return properties.getProperty(prefix + key, defaultValue);
		else
			return properties.getProperty(key, defaultValue);
	}
	

	public static void load(Context context) {
		InputStream fis = null;
		try {
			fis = context.getAssets().open("conf/config.properties");
			properties.load(fis);
			// With network.mode=prod the prefix is "prod.", so lookup("network.md.host") reads
			// "prod.network.md.host". If opening or loading the asset throws, the exception is
			// only printed and properties and prefix keep their earlier values.
			prefix = properties.getProperty("network.mode", "test") + ".";
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	public static int getInt(String key) {
		// An absent key parses as 0. A value that is not a decimal integer makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(lookup(key, "0"));
	}
	
	public static int getIntOrMinusOne(String key) {
		// Same as getInt, except that an absent key yields -1.
		return Integer.parseInt(lookup(key, "-1"));
	}
	
	public static boolean getBoolean(String key) {
		// parseBoolean is true only for "true" in any letter case, so an absent key or any other
		// text gives false.
		return Boolean.parseBoolean(lookup(key, "false"));
	}
	
	/**
	 * Same lookup and default as getBoolean.
	 */
	public static boolean getFlag(String key) {
		return Boolean.parseBoolean(lookup(key, "false"));
	}
}
