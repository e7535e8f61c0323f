/*
 * Holds the reply to an update check and keeps type and code in its own fields through overridden
 * accessors. parse reads "type" and "succ". Only a non-zero code reads "emsg" plus the new
 * package, size and version, so getNewPackage and getNewVersion stay null after a 0 code.
 */
package com.evteza.d.b;

import com.evteza.d.BaseResponse;

import org.json.JSONObject;

/**
 * 更新 回复
 */
public final class UpdateResponse extends BaseResponse {
	/** 消息类型 */
	private String type;

	/** 返回代码 */
	private int code;

	/** 错误消息 */
	private String errorMessage;

	/** 新安装包 */
	private String newPackage;

	/** 文件大小 */
	private int size;

	/** 新版本号 */
	private String newVersion;

	@Override
	public final String getType() {
		return type;
	}

	@Override
	public final void setCode(int aCode) {
		code = aCode;
	}

	@Override
	public final void setType(String aType) {
		type = aType;
	}

	@Override
	public final void parse(JSONObject aJson) {
		super.parse(aJson);
		try {
			type = aJson.getString("type");
			code = aJson.getInt("succ");

			// The non-zero branch is the one that carries update data. If "emsg" is missing, the
			// package, size and version are not read either.
			if (code != 0) {
				errorMessage = aJson.getString("emsg");
				newPackage = aJson.getString("new-package");
				size = aJson.getInt("size");
				newVersion = aJson.getString("new-version");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int getCode() {
		return code;
	}

	@Override
	public final void setErrorMessage(String aErrorMessage) {
		errorMessage = aErrorMessage;
	}

	@Override
	public final String getErrorMessage() {
		return errorMessage;
	}

	public final String getNewPackage() {
		return newPackage;
	}

	public final String getNewVersion() {
		return newVersion;
	}
}
