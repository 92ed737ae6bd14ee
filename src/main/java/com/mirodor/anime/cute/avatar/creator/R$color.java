/*
 * Holds Android color resource IDs, which must be resolved through the resource system to get a
 * color; passing one of these ints where an ARGB color is expected would paint an unrelated color.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$color {
    public static int black = 2131099702;
    public static int black_3f = 2131099703;
    public static int colorPrimary = 2131099725;
    /**
     * Fields sort by name as text, so color_10 through color_19 come between color_1 and color_2,
     * and their values follow that same order: color_2 (2131099739) is larger than color_19
     * (2131099738). A palette built by stepping through consecutive values from color_1 would
     * therefore not come out in numeric name order.
     */
    public static int color_1 = 2131099728;
    public static int color_10 = 2131099729;
    public static int color_11 = 2131099730;
    public static int color_12 = 2131099731;
    public static int color_13 = 2131099732;
    public static int color_14 = 2131099733;
    public static int color_15 = 2131099734;
    public static int color_16 = 2131099735;
    public static int color_17 = 2131099736;
    public static int color_18 = 2131099737;
    public static int color_19 = 2131099738;
    public static int color_2 = 2131099739;
    public static int color_3 = 2131099740;
    public static int color_4 = 2131099741;
    public static int color_5 = 2131099742;
    public static int color_6 = 2131099743;
    public static int color_7 = 2131099744;
    public static int color_8 = 2131099745;
    public static int color_9 = 2131099746;
    public static int color_app = 2131099747;
    public static int gray_80 = 2131099841;
    public static int green_B4FFEF = 2131099842;
    /**
     * Values jump from green_B4FFEF at 2131099842 to native_bg at 2131100734, so the IDs are not
     * contiguous and no ID may be computed from another by an offset.
     */
    public static int native_bg = 2131100734;
    public static int native_bg_ad = 2131100735;
    public static int native_bg_btn = 2131100736;
    public static int native_bg_home = 2131100739;
    public static int native_bg_success = 2131100742;
    public static int native_btn_bg = 2131100743;
    public static int native_collap_btn_bg = 2131100747;
    public static int native_text_color = 2131100749;
    public static int native_text_color_btn = 2131100750;
    public static int pink_CB196F = 2131100756;
    public static int pink_F41D85 = 2131100757;
    public static int pink_F9C6DB = 2131100758;
    public static int pink_FD5B95 = 2131100759;
    public static int pink_app = 2131100760;
    public static int purple_6F5FFF = 2131100769;
    public static int text_not_sel = 2131100785;
    public static int tranf = 2131100788;
    public static int transparent = 2131100789;
    public static int white = 2131100808;
}
