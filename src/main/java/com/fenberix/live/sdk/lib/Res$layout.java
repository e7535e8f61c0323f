/*
 * Maps layout names to int resource ids held in public static fields that are not final and are
 * read at run time. The 21 live_sdk_ layouts take consecutive values from 2130903098 to 2130903118
 * in name order, so car_gift_subitem_menu_dialog plus 3 gives exit_room_dialog.
 */
package com.fenberix.live.sdk.lib;

public class Res$layout
{

    public static int live_sdk_car_gift_subitem_menu_dialog = 2130903098;
    public static int live_sdk_chat_message_list_item = 2130903099;
    public static int live_sdk_error_msg_dialog = 2130903100;
    public static int live_sdk_exit_room_dialog = 2130903101;
    public static int live_sdk_face_content_layout = 2130903102;
    public static int live_sdk_face_item = 2130903103;
    public static int live_sdk_float_video_view = 2130903104;
    public static int live_sdk_gift_count_select_items = 2130903105;
    public static int live_sdk_gift_count_select_window = 2130903106;
    public static int live_sdk_gift_list_item = 2130903107;
    public static int live_sdk_gift_list_sub_item = 2130903108;
    public static int live_sdk_gift_main_menu_dialog = 2130903109;
    public static int live_sdk_gift_show_view = 2130903110;
    public static int live_sdk_gift_subitem_menu_dialog = 2130903111;
    public static int live_sdk_laba_msg_dialog = 2130903112;
    public static int live_sdk_ll_record_voice_state = 2130903113;
    public static int live_sdk_network_tip_dialog = 2130903114;
    public static int live_sdk_rank_list_dialog = 2130903115;
    public static int live_sdk_rank_list_item = 2130903116;
    public static int live_sdk_room_layout = 2130903117;
    public static int live_sdk_using_car_list = 2130903118;
    /**
     * The two recharge layouts sit apart from the live_sdk_ run, at 2130903137 and 2130903138, so
     * no offset from that run reaches them.
     */
    public static int recharge_fail_dialog = 2130903137;
    public static int recharge_success_dialog = 2130903138;

    public Res$layout()
    {
    }
}
