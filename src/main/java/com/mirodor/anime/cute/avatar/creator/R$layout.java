/*
 * Holds Android layout resource IDs, each resolved by inflating it to build a screen, dialog, list
 * item or ad view from XML. The activity_, dialog_, item_ and ads_native_ prefixes group entries
 * by name only; each ID is independent, and resolving one yields that layout alone.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$layout {
    public static int activity_add_character = 2131558428;
    public static int activity_choose_avatar = 2131558429;
    public static int activity_customize = 2131558430;
    public static int activity_home = 2131558431;
    public static int activity_intro = 2131558432;
    public static int activity_language = 2131558433;
    public static int activity_lucky_roll = 2131558434;
    public static int activity_my_creation = 2131558435;
    public static int activity_permission = 2131558436;
    public static int activity_settings = 2131558437;
    public static int activity_splash = 2131558438;
    public static int activity_view = 2131558439;
    public static int ads_native_avg_btn_bottom_intro = 2131558443;
    public static int ads_native_avg_small_btn_bottom = 2131558444;
    /**
     * Several ads_native_ layouts have a _shimmer companion with its own ID, such as
     * ads_native_banner (2131558446) and ads_native_banner_shimmer (2131558447); the two are
     * separate layouts, and each must be inflated by its own ID.
     */
    public static int ads_native_avg_small_btn_bottom_shimmer = 2131558445;
    public static int ads_native_banner = 2131558446;
    public static int ads_native_banner_shimmer = 2131558447;
    /**
     * ads_native_big_btn_bottom (2131558449) skips 2131558448 after ads_native_banner_shimmer, and
     * ads_native_medium_btn_bottom (2131558461) skips 2131558456 to 2131558460, so the ad layouts
     * cannot be reached by counting up from the first one.
     */
    public static int ads_native_big_btn_bottom = 2131558449;
    public static int ads_native_big_btn_bottom_2 = 2131558450;
    public static int ads_native_big_btn_bottom_media_full = 2131558451;
    public static int ads_native_big_btn_bottom_media_full_shimmer = 2131558452;
    public static int ads_native_big_btn_bottom_shimmer = 2131558453;
    public static int ads_native_big_btn_top = 2131558454;
    public static int ads_native_big_btn_top_shimmer = 2131558455;
    public static int ads_native_medium_btn_bottom = 2131558461;
    public static int ads_native_medium_btn_bottom_2 = 2131558462;
    public static int ads_native_medium_btn_bottom_2_shimmer = 2131558463;
    public static int ads_native_medium_btn_bottom_shimmer = 2131558464;
    public static int ads_native_small_btn_ads_bottom = 2131558467;
    public static int ads_native_small_btn_bottom = 2131558468;
    public static int ads_native_small_btn_bottom_shimmer = 2131558469;
    public static int ads_native_small_btn_top = 2131558470;
    public static int ads_native_small_is_banner = 2131558471;
    /**
     * dialog_loading is 2131558508, while dialog_rate (2131558510) and dialog_speech (2131558512)
     * are not adjacent to it or to each other, so each dialog layout must be referenced by its own
     * field.
     */
    public static int dialog_color_picker = 2131558505;
    public static int dialog_confirm = 2131558506;
    public static int dialog_create_name = 2131558507;
    public static int dialog_loading = 2131558508;
    public static int dialog_rate = 2131558510;
    public static int dialog_speech = 2131558512;
    public static int item_background = 2131558527;
    public static int item_bottom_navigation = 2131558528;
    public static int item_choose_avatar = 2131558529;
    public static int item_color = 2131558530;
    public static int item_customize = 2131558531;
    public static int item_font = 2131558532;
    public static int item_intro = 2131558533;
    public static int item_language = 2131558534;
    public static int item_my_album = 2131558535;
    public static int item_sticker = 2131558536;
    public static int item_text_color = 2131558537;
    public static int layout_actionbar = 2131558538;
}
