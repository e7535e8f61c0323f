/*
 * View-side task row built by TaskCenter; state 0 is claimable, 1 done.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

public final class TaskItem {
    Bitmap icon;
    int taskId;
    String title;
    int amount;
    String description;
    int state;
}
