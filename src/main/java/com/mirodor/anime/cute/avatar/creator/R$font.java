/*
 * Holds Android font resource IDs for the typefaces named below; each one is resolved to a
 * Typeface through the resource system before it can be applied.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$font {
    public static int aldrich = 2131296256;
    public static int brush_script = 2131296257;
    public static int carattere = 2131296258;
    public static int cherry_bomb_regular = 2131296259;
    public static int digital_numbers = 2131296260;
    public static int dynalight = 2131296261;
    public static int edwardian_script_itc = 2131296262;
    public static int milkyway = 2131296263;
    public static int mochiy_pop_one_regular = 2131296264;
    public static int montserrat_bold = 2131296265;
    public static int montserrat_italic = 2131296266;
    public static int montserrat_medium = 2131296267;
    public static int montserrat_regular = 2131296268;
    public static int nova_script = 2131296269;
    public static int roboto = 2131296270;
    public static int roboto_bold = 2131296271;
    public static int roboto_light_italic = 2131296272;
    /**
     * roboto_medium is 2131296273 and roboto_regular is 2131296275, so 2131296274 has no field
     * here; a font list that steps through values by one from aldrich would reach an ID this class
     * does not name.
     */
    public static int roboto_medium = 2131296273;
    public static int roboto_regular = 2131296275;
    public static int salsa_regular = 2131296276;
    public static int vni_ongdo = 2131296277;
}
