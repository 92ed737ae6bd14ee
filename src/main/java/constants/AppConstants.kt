/*
 * Tab icon resources for the add-character tabs; the two arrays are index-aligned, so one index
 * gives a tab's selected and unselected icon.
 */
package constants

import com.mirodor.anime.cute.avatar.creator.R

object AppConstants {
    /** The add-character tabs' icons, in tab order: background, sticker, text, speech. */
    val selectedTabIcons = intArrayOf(R.drawable.ic_background_selected, R.drawable.ic_sticker_selected, R.drawable.ic_text_selected, R.drawable.ic_speech_selected)
    val unselectedTabIcons = intArrayOf(R.drawable.ic_background, R.drawable.ic_sticker, R.drawable.ic_text, R.drawable.ic_speech)
}
