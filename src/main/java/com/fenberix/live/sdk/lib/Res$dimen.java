/*
 * Maps dimension names to int resource ids held in mutable public static fields; callers should
 * read the field rather than copy the number.
 */
package com.fenberix.live.sdk.lib;

public class Res$dimen
{

    /**
     * The values climb from 2131165186 to 2131165194, but size_9 sits at 2131165188, between
     * size_10 and size_12, so stepping up by one from size_10 gives size_9.
     */
    public static int live_sdk_content_padding_bottom_8 = 2131165186;
    public static int live_sdk_content_size_10 = 2131165187;
    public static int live_sdk_content_size_12 = 2131165189;
    public static int live_sdk_content_size_13 = 2131165190;
    public static int live_sdk_content_size_14 = 2131165191;
    public static int live_sdk_content_size_15 = 2131165192;
    public static int live_sdk_content_size_16 = 2131165193;
    public static int live_sdk_content_size_19 = 2131165194;
    public static int live_sdk_content_size_9 = 2131165188;

    public Res$dimen()
    {
    }
}
