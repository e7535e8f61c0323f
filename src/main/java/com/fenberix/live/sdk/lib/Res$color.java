/*
 * Maps color names to int resource ids held in public static fields that are not final. Other
 * classes therefore read each value at run time, and no field can serve as a switch case label.
 */
package com.fenberix.live.sdk.lib;

public class Res$color
{

    /**
     * The values are not in name order. The run begins at live_sdk_transparent (2131099684),
     * followed by black and white, so no color id should be derived by adding an offset to
     * another.
     */
    public static int live_sdk_black = 2131099685;
    public static int live_sdk_blue = 2131099688;
    public static int live_sdk_btn_select = 2131099705;
    public static int live_sdk_darkred = 2131099696;
    public static int live_sdk_dialog_bg = 2131099703;
    public static int live_sdk_face_layout_bg = 2131099694;
    public static int live_sdk_gif_jinbi = 2131099706;
    public static int live_sdk_gif_to_name = 2131099707;
    public static int live_sdk_gray = 2131099698;
    public static int live_sdk_gray1 = 2131099700;
    public static int live_sdk_gray2 = 2131099701;
    public static int live_sdk_gray3 = 2131099702;
    public static int live_sdk_iv_face_pressed = 2131099693;
    public static int live_sdk_purple = 2131099692;
    public static int live_sdk_transparent = 2131099684;
    public static int live_sdk_tv_check_gift = 2131099704;
    public static int live_sdk_white = 2131099686;
    public static int live_sdk_yellow = 2131099689;
    public static int live_sdk_yellow1 = 2131099690;

    public Res$color()
    {
    }
}
