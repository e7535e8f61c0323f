package com.fenberix.live.sdk.interfaces.update;

/** Addresses and folders of the live SDK's update check. */
public abstract class UpdateConfigBase {

	public abstract String getUpdateUrl();

	public abstract String getRootDir();

	public abstract String getJarDir();

	public abstract String getSigDir();

	public abstract String getUpdateInfoPath();

	public abstract String getVersionInfoFileName();

	public abstract String getServerUrl();

	public abstract String getPicDir();
}
