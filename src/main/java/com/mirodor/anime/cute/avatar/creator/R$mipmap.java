/*
 * Holds Android mipmap resource IDs for launcher and logo icons; these values differ from
 * same-named R$drawable entries such as ic_launcher_foreground.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_foreground = 2131755009;
    public static int ic_launcher_round = 2131755010;
    public static int ic_logo = 2131755011;
    public static int ic_logo_foreground = 2131755012;
    public static int ic_logo_round = 2131755013;
}
