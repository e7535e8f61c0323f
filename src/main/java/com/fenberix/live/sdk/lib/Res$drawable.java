/*
 * Maps drawable names to int resource ids for buttons, combo digits, the f_ images, gift items,
 * rank graphics, and the sound_wave and xinhao frames. Each field is public static and not final,
 * so any class may reassign it, every later reader sees the new number, and no field can be a
 * switch case label. The fields are listed by name, but their values are not consecutive across
 * the whole list, so an id may be computed by offset only inside the runs noted below.
 */
package com.fenberix.live.sdk.lib;

/**
 * Every member is static and the public constructor does nothing, so callers use the class name
 * rather than an instance.
 */
public class Res$drawable
{

    /**
     * Most buttons come as a triple of base, _bg and _press names with consecutive values. For
     * example, btn_billboard is 2130838145, _bg is 2130838146 and _press is 2130838147, so for
     * these triples _press equals the base plus two.
     */
    public static int live_sdk_btn_billboard = 2130838145;
    public static int live_sdk_btn_billboard_bg = 2130838146;
    public static int live_sdk_btn_billboard_press = 2130838147;
    public static int live_sdk_btn_buy_gift = 2130838148;
    public static int live_sdk_btn_buy_gift_bg = 2130838149;
    public static int live_sdk_btn_buy_gift_press = 2130838150;
    public static int live_sdk_btn_check_gif_bg = 2130838151;
    public static int live_sdk_btn_close_audio = 2130838152;
    public static int live_sdk_btn_close_audio_bg = 2130838153;
    public static int live_sdk_btn_close_audio_press = 2130838154;
    public static int live_sdk_btn_close_video = 2130838155;
    public static int live_sdk_btn_close_video_bg = 2130838156;
    public static int live_sdk_btn_close_video_press = 2130838157;
    public static int live_sdk_btn_com = 2130838158;
    public static int live_sdk_btn_com_bg = 2130838159;
    public static int live_sdk_btn_com_press = 2130838160;
    public static int live_sdk_btn_dialog_default_bg = 2130838161;
    public static int live_sdk_btn_face = 2130838162;
    public static int live_sdk_btn_face_bg = 2130838163;
    public static int live_sdk_btn_face_press = 2130838164;
    /**
     * The gift triple breaks that pattern: btn_gift is 2130838165, btn_gift_anim_bg is 2130838171,
     * btn_gift_bg is 2130838172 and btn_gift_press is 2130838176, so the base plus two does not
     * reach the press image here.
     */
    public static int live_sdk_btn_gift = 2130838165;
    public static int live_sdk_btn_gift_anim_bg = 2130838171;
    public static int live_sdk_btn_gift_bg = 2130838172;
    public static int live_sdk_btn_gift_press = 2130838176;
    public static int live_sdk_btn_give_gift = 2130838177;
    public static int live_sdk_btn_give_gift_bg = 2130838178;
    public static int live_sdk_btn_give_gift_press = 2130838179;
    public static int live_sdk_btn_keyboard = 2130838180;
    public static int live_sdk_btn_keyboard_bg = 2130838181;
    public static int live_sdk_btn_keyboard_press = 2130838182;
    public static int live_sdk_btn_max_video = 2130838183;
    public static int live_sdk_btn_max_video_bg = 2130838184;
    public static int live_sdk_btn_max_video_press = 2130838185;
    public static int live_sdk_btn_min_video = 2130838186;
    public static int live_sdk_btn_min_video_bg = 2130838187;
    public static int live_sdk_btn_min_video_press = 2130838188;
    public static int live_sdk_btn_open_audio = 2130838189;
    public static int live_sdk_btn_open_audio_bg = 2130838190;
    public static int live_sdk_btn_open_audio_press = 2130838191;
    public static int live_sdk_btn_open_video = 2130838192;
    public static int live_sdk_btn_open_video_bg = 2130838193;
    public static int live_sdk_btn_open_video_press = 2130838194;
    /**
     * btn_send starts at 2130838198, which leaves a gap after btn_open_video_press at 2130838194,
     * and btn_voice jumps again to 2130838208.
     */
    public static int live_sdk_btn_send = 2130838198;
    public static int live_sdk_btn_send_bg = 2130838199;
    public static int live_sdk_btn_send_press = 2130838200;
    public static int live_sdk_btn_voice = 2130838208;
    public static int live_sdk_btn_voice_bg = 2130838209;
    public static int live_sdk_btn_voice_press = 2130838210;
    /**
     * The ten combo digits are consecutive, from combo_0 at 2130838212 to combo_9 at 2130838221,
     * so combo_0 plus a digit d from 0 to 9 gives combo_d. Adding 10 lands on
     * combo_multiple_signal instead.
     */
    public static int live_sdk_combo_0 = 2130838212;
    public static int live_sdk_combo_1 = 2130838213;
    public static int live_sdk_combo_2 = 2130838214;
    public static int live_sdk_combo_3 = 2130838215;
    public static int live_sdk_combo_4 = 2130838216;
    public static int live_sdk_combo_5 = 2130838217;
    public static int live_sdk_combo_6 = 2130838218;
    public static int live_sdk_combo_7 = 2130838219;
    public static int live_sdk_combo_8 = 2130838220;
    public static int live_sdk_combo_9 = 2130838221;
    public static int live_sdk_combo_multiple_signal = 2130838222;
    /**
     * content_bg sorts here by name, but its value 2130838211 lies just below combo_0, out of step
     * with its neighbours in the list.
     */
    public static int live_sdk_content_bg = 2130838211;
    public static int live_sdk_d1 = 2130838225;
    public static int live_sdk_d2 = 2130838226;
    public static int live_sdk_default_icon_bg = 2130838227;
    public static int live_sdk_edit_bg = 2130838228;
    public static int live_sdk_edit_laba_msg_bg = 2130838229;
    /**
     * The f_ values follow string order, not numeric order: f_0 is 2130838230, f_1 is 2130838231,
     * f_10 is 2130838232, and f_2 comes only at 2130838242. So f_0 plus 2 gives f_10, and a number
     * must be matched to its field by name, not by offset.
     */
    public static int live_sdk_f_0 = 2130838230;
    public static int live_sdk_f_1 = 2130838231;
    public static int live_sdk_f_10 = 2130838232;
    public static int live_sdk_f_11 = 2130838233;
    public static int live_sdk_f_12 = 2130838234;
    public static int live_sdk_f_13 = 2130838235;
    public static int live_sdk_f_14 = 2130838236;
    public static int live_sdk_f_15 = 2130838237;
    public static int live_sdk_f_16 = 2130838238;
    public static int live_sdk_f_17 = 2130838239;
    public static int live_sdk_f_18 = 2130838240;
    public static int live_sdk_f_19 = 2130838241;
    public static int live_sdk_f_2 = 2130838242;
    public static int live_sdk_f_20 = 2130838243;
    public static int live_sdk_f_21 = 2130838244;
    public static int live_sdk_f_22 = 2130838245;
    public static int live_sdk_f_23 = 2130838246;
    public static int live_sdk_f_24 = 2130838247;
    public static int live_sdk_f_25 = 2130838248;
    public static int live_sdk_f_26 = 2130838249;
    public static int live_sdk_f_27 = 2130838250;
    public static int live_sdk_f_28 = 2130838251;
    public static int live_sdk_f_29 = 2130838252;
    public static int live_sdk_f_3 = 2130838253;
    public static int live_sdk_f_30 = 2130838254;
    public static int live_sdk_f_31 = 2130838255;
    public static int live_sdk_f_32 = 2130838256;
    public static int live_sdk_f_33 = 2130838257;
    public static int live_sdk_f_34 = 2130838258;
    public static int live_sdk_f_35 = 2130838259;
    public static int live_sdk_f_36 = 2130838260;
    public static int live_sdk_f_37 = 2130838261;
    public static int live_sdk_f_38 = 2130838262;
    public static int live_sdk_f_39 = 2130838263;
    public static int live_sdk_f_4 = 2130838264;
    public static int live_sdk_f_40 = 2130838265;
    public static int live_sdk_f_41 = 2130838266;
    public static int live_sdk_f_42 = 2130838267;
    public static int live_sdk_f_43 = 2130838268;
    public static int live_sdk_f_44 = 2130838269;
    public static int live_sdk_f_45 = 2130838270;
    public static int live_sdk_f_46 = 2130838271;
    public static int live_sdk_f_47 = 2130838272;
    public static int live_sdk_f_48 = 2130838273;
    public static int live_sdk_f_49 = 2130838274;
    public static int live_sdk_f_5 = 2130838275;
    public static int live_sdk_f_50 = 2130838276;
    public static int live_sdk_f_51 = 2130838277;
    public static int live_sdk_f_52 = 2130838278;
    public static int live_sdk_f_53 = 2130838279;
    public static int live_sdk_f_54 = 2130838280;
    public static int live_sdk_f_6 = 2130838281;
    public static int live_sdk_f_7 = 2130838282;
    public static int live_sdk_f_8 = 2130838283;
    /**
     * The f_ run ends with f_9 at 2130838284, and face_del continues at 2130838285, so the 55
     * entries from f_0 to f_54 fill one unbroken block of values.
     */
    public static int live_sdk_f_9 = 2130838284;
    public static int live_sdk_face_del = 2130838285;
    public static int live_sdk_face_del_bg = 2130838286;
    public static int live_sdk_face_del_press = 2130838287;
    public static int live_sdk_gift_bg = 2130838288;
    public static int live_sdk_gift_count_select_bg = 2130838289;
    public static int live_sdk_gift_default_icon = 2130838290;
    public static int live_sdk_gift_icon = 2130838291;
    /**
     * gift_item and gift_sub_item each keep the base, _bg and _press triple with consecutive
     * values, spanning 2130838292 to 2130838297.
     */
    public static int live_sdk_gift_item = 2130838292;
    public static int live_sdk_gift_item_bg = 2130838293;
    public static int live_sdk_gift_item_press = 2130838294;
    public static int live_sdk_gift_sub_item = 2130838295;
    public static int live_sdk_gift_sub_item_bg = 2130838296;
    public static int live_sdk_gift_sub_item_press = 2130838297;
    /**
     * is_gift_parent_icon at 2130838299 skips one value after gift_sub_item_press.
     */
    public static int live_sdk_is_gift_parent_icon = 2130838299;
    public static int live_sdk_iv_face = 2130838300;
    public static int live_sdk_laba_icon = 2130838301;
    public static int live_sdk_line = 2130838302;
    public static int live_sdk_line_1 = 2130838303;
    public static int live_sdk_list_selector_bg = 2130838304;
    /**
     * order1 to order3 are consecutive from 2130838305, and order_bg follows directly at
     * 2130838308.
     */
    public static int live_sdk_order1 = 2130838305;
    public static int live_sdk_order2 = 2130838306;
    public static int live_sdk_order3 = 2130838307;
    public static int live_sdk_order_bg = 2130838308;
    /**
     * page_indicator and page_indicator_focused are adjacent values, 2130838309 and 2130838310.
     */
    public static int live_sdk_page_indicator = 2130838309;
    public static int live_sdk_page_indicator_focused = 2130838310;
    public static int live_sdk_pay_bg = 2130838311;
    public static int live_sdk_people_num = 2130838312;
    /**
     * The rank graphics are not contiguous: rank_car is 2130838316, rank_divider 2130838317 and
     * rank_horline 2130838318, then rank_verline jumps to 2130838323.
     */
    public static int live_sdk_rank_car = 2130838316;
    public static int live_sdk_rank_divider = 2130838317;
    public static int live_sdk_rank_horline = 2130838318;
    public static int live_sdk_rank_verline = 2130838323;
    public static int live_sdk_record_state_anim = 2130838324;
    /**
     * sound_wave and sound_wave1 to sound_wave3 are four consecutive values from 2130838327 to
     * 2130838330, so sound_wave plus k gives sound_wavek for k from 1 to 3.
     */
    public static int live_sdk_sound_wave = 2130838327;
    public static int live_sdk_sound_wave1 = 2130838328;
    public static int live_sdk_sound_wave2 = 2130838329;
    public static int live_sdk_sound_wave3 = 2130838330;
    public static int live_sdk_talk_sing_icon = 2130838331;
    public static int live_sdk_txt_count = 2130838332;
    public static int live_sdk_txt_count_bg = 2130838333;
    public static int live_sdk_txt_count_press = 2130838334;
    public static int live_sdk_video_bg = 2130838336;
    public static int live_sdk_voice_message = 2130838337;
    public static int live_sdk_voice_message_bg = 2130838338;
    public static int live_sdk_voice_message_press = 2130838339;
    public static int live_sdk_voice_play_left = 2130838340;
    /**
     * xinhao_0 to xinhao_6 run from 2130838341 to 2130838347, so xinhao_0 plus n gives xinhao_n
     * for n from 0 to 6.
     */
    public static int live_sdk_xinhao_0 = 2130838341;
    public static int live_sdk_xinhao_1 = 2130838342;
    public static int live_sdk_xinhao_2 = 2130838343;
    public static int live_sdk_xinhao_3 = 2130838344;
    public static int live_sdk_xinhao_4 = 2130838345;
    public static int live_sdk_xinhao_5 = 2130838346;
    public static int live_sdk_xinhao_6 = 2130838347;
    /**
     * live_sdk_you and live_sdk_zuo close the list at 2130838348 and 2130838349, directly after
     * xinhao_6.
     */
    public static int live_sdk_you = 2130838348;
    public static int live_sdk_zuo = 2130838349;

    public Res$drawable()
    {
    }
}
