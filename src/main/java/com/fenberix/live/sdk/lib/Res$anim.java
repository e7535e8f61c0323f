/*
 * Holds four animation resource ids as public static int fields, whose initial values run
 * consecutively from 2130968584 to 2130968587.
 */
package com.fenberix.live.sdk.lib;

public class Res$anim
{

    public static int live_sdk_gif_from_left_center_show = 2130968584;
    public static int live_sdk_gif_left_to_center = 2130968585;
    public static int live_sdk_slide_in_up = 2130968586;
    public static int live_sdk_slide_out_down = 2130968587;

    public Res$anim()
    {
    }
}
