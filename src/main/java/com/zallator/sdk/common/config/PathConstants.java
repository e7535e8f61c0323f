/*
 * Fixed relative storage paths for two data files, plus a tag string, shared as constants.
 */
package com.zallator.sdk.common.config;

public class PathConstants {
	public static final String NDQ_FILE_PATH = "/Android/data/code/NDQ.DAT";
	public static final String CAS_FILE_PATH = "/Android/data/code/zallator/DJ_CAS.DAT";
	public static final String NDQ_TAG = "ndq";
}
