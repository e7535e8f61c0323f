/*
 * Holds four style ids as mutable public static ints. GiftMianMenuDialog at 2131296260 has the
 * lowest value, though BottomMenuPanel is listed first.
 */
package com.fenberix.live.sdk.lib;

public class Res$style
{

    public static int BottomMenuPanel = 2131296262;
    public static int GiftMianMenuDialog = 2131296260;
    public static int GiftSubitemMenuDialog = 2131296261;
    public static int live_dialog = 2131296263;

    public Res$style()
    {
    }
}
