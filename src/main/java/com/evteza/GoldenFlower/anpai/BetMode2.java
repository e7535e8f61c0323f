package com.evteza.GoldenFlower.anpai;

/**
 * Enum naming two bet modes, SINGLE and TEN_THOUSAND, as its only constants.
 */
enum BetMode2 {
	SINGLE, TEN_THOUSAND
}
