/*
 * Holds Android style and theme resource IDs. Field order does not follow value order:
 * Base_Theme_ST074_Anime_charactor_creator (2132017276) is smaller than BaseDialog (2132017448),
 * which is declared above it.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$style {
    public static int BaseDialog = 2132017448;
    public static int Base_Theme_ST074_Anime_charactor_creator = 2132017276;
    public static int Theme_ST074_Anime_charactor_creator = 2132017965;
    public static int radius_1000 = 2132018539;
    public static int single_marquee = 2132018540;
}
