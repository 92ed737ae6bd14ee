/*
 * Holds the Android raw resource IDs named loading, theme and waiting.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$raw {
    public static int loading = 2131886084;
    public static int theme = 2131886087;
    public static int waiting = 2131886088;
}
