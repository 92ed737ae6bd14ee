/*
 * Holds the Android resource IDs of four slide animations as static int fields.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$anim {
    public static int slide_in_left = 2130772019;
    public static int slide_in_right = 2130772020;
    public static int slide_out_left = 2130772021;
    public static int slide_out_right = 2130772022;
}
