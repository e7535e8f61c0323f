/*
 * Callback for treasure results: onResult receives the TreasureBoxData list from a box-list reply,
 * and onNotice receives a decoded win notice.
 */
package com.evteza.GoldenFlower.treasure;

import java.util.List;

public interface TreasureListener {
    public void onResult(List result);
    public void onNotice(WinNoticeResponse response);
}
