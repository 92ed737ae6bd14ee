/*
 * Holds Android drawable resource IDs as static int fields; each value only identifies a drawable
 * and must be handed to the resource system to obtain it. The fields are not final, so they cannot
 * be switch case labels. Their values rise in declaration order but with gaps, so one ID cannot be
 * derived from a neighbour by arithmetic.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$drawable {
    /**
     * The bd_ and bg_ entries run from 2131230906 to 2131230941, but some values in that range
     * have no field, such as 2131230930 and 2131230931 between bg_btm_nav and bg_btn_telegram. A
     * loop stepping by one from bg_btm_nav would therefore hit IDs this class does not name.
     */
    public static int bd_10_solid_pink = 2131230906;
    public static int bd_12_solid_pink = 2131230907;
    public static int bd_12_stroke_pink_solid_white = 2131230908;
    public static int bd_16_solid_pink_stroke_orange = 2131230909;
    public static int bd_16_solid_white = 2131230910;
    public static int bd_20_solid_white_stroke_pink = 2131230911;
    public static int bd_4_stroke_pink = 2131230912;
    public static int bd_6_stroke_pink = 2131230913;
    public static int bg_1000_focus_custom = 2131230914;
    public static int bg_1000_not_focus_custom = 2131230915;
    public static int bg_1000_stroke_pink = 2131230916;
    public static int bg_100_solid_gray = 2131230917;
    public static int bg_100_solid_green = 2131230918;
    public static int bg_100_stroke_green_solid_white = 2131230919;
    public static int bg_16_solid_white = 2131230920;
    public static int bg_20_stroke_pink = 2131230921;
    public static int bg_4_stroke_pink = 2131230922;
    public static int bg_6_stroke_gray = 2131230923;
    public static int bg_8_solid_pink = 2131230924;
    public static int bg_8_solid_white = 2131230925;
    public static int bg_8_stroke_pink = 2131230926;
    public static int bg_8_stroke_white_solid_orange = 2131230927;
    public static int bg_8_stroke_white_solid_pink = 2131230928;
    public static int bg_btm_nav = 2131230929;
    public static int bg_btn_telegram = 2131230932;
    public static int bg_btn_whatsapp = 2131230933;
    public static int bg_button_home = 2131230934;
    public static int bg_layer = 2131230936;
    public static int bg_option_not_select_left = 2131230939;
    public static int bg_option_not_select_right = 2131230940;
    public static int bg_option_selected = 2131230941;
    public static int btn_no = 2131230947;
    public static int btn_yes = 2131230952;
    public static int ic_add_color = 2131231087;
    public static int ic_add_item = 2131231088;
    public static int ic_add_text_color = 2131231089;
    public static int ic_arrow = 2131231090;
    public static int ic_back = 2131231092;
    public static int ic_background = 2131231093;
    public static int ic_background_selected = 2131231094;
    public static int ic_close_1 = 2131231103;
    public static int ic_close_white = 2131231105;
    public static int ic_color = 2131231106;
    public static int ic_con_cho_back = 2131231107;
    public static int ic_delete_2 = 2131231108;
    public static int ic_delete_album = 2131231109;
    public static int ic_done = 2131231110;
    public static int ic_done_text = 2131231111;
    public static int ic_download_lib = 2131231113;
    public static int ic_edit = 2131231114;
    public static int ic_edit_album = 2131231115;
    /**
     * The seven ic_flag_ entries are consecutive, from 2131231118 to 2131231124, and use the exact
     * spellings shown, such as ic_flag_germani and ic_flag_portugeese; any code referring to them
     * must use these names.
     */
    public static int ic_flag_english = 2131231118;
    public static int ic_flag_french = 2131231119;
    public static int ic_flag_germani = 2131231120;
    public static int ic_flag_hindi = 2131231121;
    public static int ic_flag_indo = 2131231122;
    public static int ic_flag_portugeese = 2131231123;
    public static int ic_flag_spanish = 2131231124;
    public static int ic_flip = 2131231125;
    public static int ic_flip_add = 2131231126;
    public static int ic_focus_color = 2131231127;
    public static int ic_hide = 2131231128;
    public static int ic_home_2 = 2131231129;
    public static int ic_item_intro = 2131231130;
    public static int ic_lang = 2131231132;
    public static int ic_launcher_background = 2131231133;
    /**
     * ic_launcher_foreground here (2131231134) is a different resource from
     * R$mipmap.ic_launcher_foreground (2131755009); the same name in two resource types yields two
     * IDs, so the class prefix decides which one is loaded.
     */
    public static int ic_launcher_foreground = 2131231134;
    public static int ic_logo_background = 2131231135;
    public static int ic_more_lang = 2131231139;
    public static int ic_music_off = 2131231145;
    public static int ic_music_on = 2131231146;
    public static int ic_none = 2131231147;
    public static int ic_not_select = 2131231148;
    public static int ic_not_tick_lang = 2131231149;
    public static int ic_policy = 2131231150;
    public static int ic_random_all = 2131231151;
    public static int ic_random_layer = 2131231152;
    public static int ic_rate = 2131231153;
    public static int ic_rate2 = 2131231154;
    /**
     * The ic_rate_ icons are listed by name, not by star count: ic_rate_five (2131231155) comes
     * before ic_rate_four, ic_rate_one, ic_rate_rero, ic_rate_set, ic_rate_three, ic_rate_two and
     * ic_rate_zero. Mapping a count from 0 to 5 onto an icon therefore needs an explicit lookup
     * rather than an offset from one base ID.
     */
    public static int ic_rate_five = 2131231155;
    public static int ic_rate_four = 2131231156;
    public static int ic_rate_one = 2131231157;
    public static int ic_rate_rero = 2131231158;
    public static int ic_rate_set = 2131231159;
    public static int ic_rate_three = 2131231160;
    public static int ic_rate_two = 2131231161;
    public static int ic_rate_zero = 2131231162;
    public static int ic_reset = 2131231163;
    public static int ic_reset_add = 2131231164;
    public static int ic_roll = 2131231165;
    public static int ic_rotation = 2131231166;
    public static int ic_select = 2131231168;
    public static int ic_settings = 2131231169;
    public static int ic_share_2 = 2131231170;
    public static int ic_share_set = 2131231171;
    public static int ic_show = 2131231172;
    public static int ic_speech = 2131231173;
    public static int ic_speech_selected = 2131231174;
    public static int ic_sticker = 2131231175;
    public static int ic_sticker_selected = 2131231176;
    /**
     * ic_sw_off and ic_sw_on hold adjacent values (2131231177 and 2131231178), and, like ic_speech
     * and ic_speech_selected, each state has its own ID rather than sharing one drawable.
     */
    public static int ic_sw_off = 2131231177;
    public static int ic_sw_on = 2131231178;
    public static int ic_telegram = 2131231179;
    public static int ic_text = 2131231180;
    public static int ic_text_selected = 2131231181;
    public static int ic_tick_lang = 2131231182;
    public static int ic_whatsapp = 2131231183;
    public static int img_app_name = 2131231185;
    public static int img_background_dialog_choose_color = 2131231186;
    public static int img_bg = 2131231187;
    public static int img_btn_custom_next = 2131231188;
    public static int img_delete = 2131231189;
    /**
     * img_intro_1, img_intro_2 and img_intro_3 hold consecutive values from 2131231190 to
     * 2131231192. Because these are mutable statics rather than constants, reach them through an
     * explicit array of these fields instead of adding to the first.
     */
    public static int img_intro_1 = 2131231190;
    public static int img_intro_2 = 2131231191;
    public static int img_intro_3 = 2131231192;
    public static int img_logo = 2131231193;
    public static int img_permission = 2131231194;
    public static int img_splash = 2131231195;
    public static int shadow_home = 2131231435;
    public static int test_item = 2131231438;
}
