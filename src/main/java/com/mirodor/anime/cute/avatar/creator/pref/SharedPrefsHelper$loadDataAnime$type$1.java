/*
 * Gson type token keeping ArrayList<String> for reading string lists.
 */
package com.mirodor.anime.cute.avatar.creator.pref;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SharedPrefsHelper$loadDataAnime$type$1 extends TypeToken<ArrayList<String>> {
}
