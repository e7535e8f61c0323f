package com.evteza.GoldenFlower;

/**
 * NONE means no IMSI could be read; UNKNOW means the IMSI prefix matched no known carrier.
 */
public enum SimOperator {
	CMCC,	// 中国移动	mobile
	CUCC,	// 中国联通	unicom	
	CTUU,	// 中国电信	telecom
	NONE,   // 无法识别SIM
	UNKNOW  // 无法识别SIM类型
}
