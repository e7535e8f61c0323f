/*
 * Eight top-bar modes; ProfileTitleHelper.applyMode picks a title image and button visibility for
 * each.
 */
package com.evteza.GoldenFlower.lobby;

public enum TitleMode {
    FOR_REWARD,
    FOR_SHOP,
    FOR_EXCHANGE,
    FOR_FRIEND,
    FOR_RANK,
    FOR_HELP,
    FOR_USER,
    FOR_MATCH_RANK
}
