/*
 * Maps view names to int ids held in public static, non-final fields, covering buttons, text
 * views, lists, layouts and surface views. Each value is read at run time, so a reassignment is
 * seen by every later lookup, and no field can be a switch case label. Most fields lie between
 * 2131427589 and 2131427700, while eight, including the txt_ recharge and balance names, sit in a
 * separate band from 2131427788 to 2131427797.
 */
package com.fenberix.live.sdk.lib;

/**
 * There is no instance state and the constructor is empty, so the class is only used through its
 * static fields.
 */
public class Res$id
{

    /**
     * liveSdkFaceRelativeLayout uses camel case instead of the live_sdk_ scheme, although its
     * value 2131427609 lies inside the main band, so it must be looked up by this exact name.
     */
    public static int liveSdkFaceRelativeLayout = 2131427609;
    /**
     * layout_order_info (2131427788) and btn_determine (2131427791) belong to the upper band
     * shared with the recharge fields near the end of the class, not to the main band.
     */
    public static int layout_order_info = 2131427788;
    public static int btn_determine = 2131427791;
    /**
     * The fields are ordered by name, not by value. live_sdk_btn_recharge at 2131427589 and
     * live_sdk_btn_buy_car_gift at 2131427590 are the two lowest values in the class, yet they
     * appear far apart.
     */
    public static int live_sdk_btn_buy_car_gift = 2131427590;
    public static int live_sdk_btn_cancel = 2131427608;
    public static int live_sdk_btn_change_room = 2131427678;
    public static int live_sdk_btn_check_car_gift = 2131427634;
    public static int live_sdk_btn_check_gift = 2131427633;
    /**
     * The audio and video buttons interleave by value: close_audio is 2131427670, open_audio
     * 2131427671, close_video 2131427672 and open_video 2131427673, so open and close for one
     * medium differ by one.
     */
    public static int live_sdk_btn_close_audio = 2131427670;
    public static int live_sdk_btn_close_video = 2131427672;
    public static int live_sdk_btn_face = 2131427685;
    public static int live_sdk_btn_gift = 2131427667;
    public static int live_sdk_btn_gift_ext = 2131427680;
    public static int live_sdk_btn_give_gift = 2131427626;
    public static int live_sdk_btn_keyboard = 2131427682;
    /**
     * max_video at 2131427674 and min_video at 2131427675 follow directly after open_video,
     * continuing the same run of values.
     */
    public static int live_sdk_btn_max_video = 2131427674;
    public static int live_sdk_btn_min_video = 2131427675;
    public static int live_sdk_btn_my_car = 2131427635;
    public static int live_sdk_btn_ok = 2131427607;
    public static int live_sdk_btn_open_audio = 2131427671;
    public static int live_sdk_btn_open_video = 2131427673;
    public static int live_sdk_btn_recharge = 2131427589;
    public static int live_sdk_btn_rich_rank = 2131427668;
    public static int live_sdk_btn_send = 2131427641;
    public static int live_sdk_btn_send_voice = 2131427686;
    public static int live_sdk_btn_start = 2131427677;
    public static int live_sdk_btn_use = 2131427699;
    public static int live_sdk_btn_using = 2131427700;
    public static int live_sdk_btn_voice = 2131427681;
    public static int live_sdk_btn_voice_left = 2131427605;
    public static int live_sdk_car_des = 2131427692;
    public static int live_sdk_car_layout = 2131427655;
    public static int live_sdk_edit_laba_msg = 2131427639;
    public static int live_sdk_edit_message = 2131427684;
    public static int live_sdk_float_surface_view = 2131427614;
    public static int live_sdk_gift_layout = 2131427615;
    public static int live_sdk_gift_tv_nickname = 2131427597;
    public static int live_sdk_item_iv_face = 2131427612;
    public static int live_sdk_iv_car_anim = 2131427695;
    public static int live_sdk_iv_car_gift_icon = 2131427602;
    public static int live_sdk_iv_car_icon = 2131427696;
    public static int live_sdk_iv_gif_icon = 2131427598;
    public static int live_sdk_iv_gif_show = 2131427638;
    public static int live_sdk_iv_gift_icon = 2131427620;
    public static int live_sdk_iv_image = 2131427611;
    public static int live_sdk_iv_parent_icon = 2131427621;
    public static int live_sdk_iv_picture_left = 2131427604;
    public static int live_sdk_iv_talk_single_state = 2131427644;
    public static int live_sdk_layout_bottom = 2131427679;
    public static int live_sdk_layout_chat_message_content_left = 2131427595;
    public static int live_sdk_layout_gift_item = 2131427619;
    public static int live_sdk_layout_gift_sub_item = 2131427624;
    public static int live_sdk_layout_menu = 2131427669;
    public static int live_sdk_layout_record_voice_state = 2131427642;
    public static int live_sdk_layout_record_voice_xinhao = 2131427643;
    public static int live_sdk_layout_start = 2131427676;
    public static int live_sdk_layout_video = 2131427658;
    public static int live_sdk_listView = 2131427618;
    public static int live_sdk_list_chat_message = 2131427687;
    public static int live_sdk_ll_car_anim = 2131427691;
    public static int live_sdk_ll_choice_gift_count = 2131427625;
    public static int live_sdk_ll_choice_what_car_togo = 2131427628;
    public static int live_sdk_ll_choice_what_gift = 2131427627;
    public static int live_sdk_ll_gif_layout = 2131427636;
    public static int live_sdk_lv_rank_list = 2131427650;
    /**
     * The multiple fields are consecutive: multiple_sinal is 2131427688, multiple_10_position
     * 2131427689 and multiple_1_position 2131427690.
     */
    public static int live_sdk_multiple_10_position = 2131427689;
    public static int live_sdk_multiple_1_position = 2131427690;
    public static int live_sdk_multiple_sinal = 2131427688;
    public static int live_sdk_pageControl = 2131427592;
    public static int live_sdk_rank_item_iv_car = 2131427657;
    /**
     * The rank item values run iv_number 2131427651, tv_number 2131427652, tv_username 2131427653
     * and tv_level 2131427654, an order that differs from the alphabetical listing here.
     */
    public static int live_sdk_rank_item_iv_number = 2131427651;
    public static int live_sdk_rank_item_tv_level = 2131427654;
    public static int live_sdk_rank_item_tv_number = 2131427652;
    public static int live_sdk_rank_item_tv_username = 2131427653;
    public static int live_sdk_rank_seekbar = 2131427665;
    public static int live_sdk_rank_tv_anchor_name = 2131427662;
    public static int live_sdk_rank_tv_exp = 2131427663;
    public static int live_sdk_rank_tv_exp_total = 2131427664;
    public static int live_sdk_relative_content_left = 2131427593;
    public static int live_sdk_relayout_edit = 2131427683;
    public static int live_sdk_relayout_video = 2131427613;
    public static int live_sdk_rl_chair_msg = 2131427660;
    public static int live_sdk_rl_show_car_gift_show = 2131427600;
    public static int live_sdk_rl_show_gif_message = 2131427596;
    public static int live_sdk_scrollLayout = 2131427591;
    public static int live_sdk_show_comecar_name = 2131427693;
    public static int live_sdk_surface_view = 2131427659;
    public static int live_sdk_tv_car_usting_end_time = 2131427698;
    /**
     * The rank period tabs are consecutive in period order: day is 2131427646, week 2131427647,
     * month 2131427648 and total 2131427649, even though the fields are listed alphabetically.
     */
    public static int live_sdk_tv_day_rank = 2131427646;
    public static int live_sdk_tv_gif_count = 2131427599;
    public static int live_sdk_tv_month_rank = 2131427648;
    public static int live_sdk_tv_nickname = 2131427637;
    public static int live_sdk_tv_show_car_gift_nickname = 2131427601;
    public static int live_sdk_tv_total_rank = 2131427649;
    public static int live_sdk_tv_week_rank = 2131427647;
    /**
     * Each balance pair puts the name before the value: balance1_name is 2131427629, balance1
     * 2131427630, balance2_name 2131427631 and balance2 2131427632.
     */
    public static int live_sdk_txt_balance1 = 2131427630;
    public static int live_sdk_txt_balance1_name = 2131427629;
    public static int live_sdk_txt_balance2 = 2131427632;
    public static int live_sdk_txt_balance2_name = 2131427631;
    public static int live_sdk_txt_car_name = 2131427697;
    public static int live_sdk_txt_count = 2131427616;
    public static int live_sdk_txt_error = 2131427606;
    public static int live_sdk_txt_gift_name = 2131427622;
    public static int live_sdk_txt_gift_price = 2131427623;
    public static int live_sdk_txt_message_left = 2131427603;
    public static int live_sdk_txt_msg_count = 2131427640;
    public static int live_sdk_txt_name = 2131427617;
    public static int live_sdk_txt_nickname_left = 2131427594;
    public static int live_sdk_txt_record_time = 2131427645;
    public static int live_sdk_vp_contains = 2131427610;
    /**
     * live_sdk_recharge_succes_layout keeps its spelling as written and sits at 2131427792 in the
     * upper band, despite its live_sdk_ prefix.
     */
    public static int live_sdk_recharge_succes_layout = 2131427792;
    /**
     * The upper band here holds txt_recharge_order_id at 2131427789, txt_fail_reason at
     * 2131427790, txt_user_account at 2131427794, txt_balance at 2131427796 and txt_balance_name
     * at 2131427797. No field in this class takes 2131427793 or 2131427795.
     */
    public static int txt_balance = 2131427796;
    public static int txt_balance_name = 2131427797;
    public static int txt_fail_reason = 2131427790;
    public static int txt_recharge_order_id = 2131427789;
    public static int txt_user_account = 2131427794;

    public Res$id()
    {
    }
}
