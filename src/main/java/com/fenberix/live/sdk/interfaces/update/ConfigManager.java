package com.fenberix.live.sdk.interfaces.update;

import com.fenberix.live.sdk.constant.LiveConstants;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's folders and server addresses, from {@link DefaultUpdateConfig}. The update and file
 * server addresses can be set in the asset conf/fenberix.properties (update.url, server.url).
 */
public class ConfigManager {

	private static ConfigManager instance;

	private final UpdateConfigBase config = new DefaultUpdateConfig();
	private Properties settings;
	private boolean debugMode;

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	private String setting(String key, String defaultValue) {
		if (settings == null && LiveConstants.context != null) {
			settings = new Properties();
			try {
				InputStream in = LiveConstants.context.getAssets().open("conf/fenberix.properties");
				settings.load(in);
				in.close();
			} catch (Exception e) {
			}
		}
		return settings == null ? defaultValue : settings.getProperty(key, defaultValue);
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public String getUpdateUrl() {
		return setting("update.url", config.getUpdateUrl());
	}

	public String getServerUrl() {
		return setting("server.url", config.getServerUrl());
	}

	public String getDefaultServer() {
		return getServerUrl();
	}

	public String getDownloadUrl() {
		return getServerUrl();
	}

	public String getRootPath() {
		return config.getRootDir();
	}

	public String getCachePath() {
		return config.getPicDir();
	}

	public String getImageCacheDir() {
		return config.getPicDir();
	}

	/** Folder the loadable SDK is copied to (the receivers use getSigDir for the same). */
	public String getSdkVersion() {
		return config.getSigDir();
	}

	public String getSigDir() {
		return config.getSigDir();
	}

	public String getLocalDir() {
		return config.getSigDir();
	}

	public String getStorePath() {
		return config.getUpdateInfoPath();
	}

	public String getStoreName() {
		return config.getVersionInfoFileName();
	}

	public String getVersionInfoFileName() {
		return config.getVersionInfoFileName();
	}
}
