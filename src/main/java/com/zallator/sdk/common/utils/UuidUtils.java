package com.zallator.sdk.common.utils;

import java.util.UUID;

public class UuidUtils {
	public static String randomUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
