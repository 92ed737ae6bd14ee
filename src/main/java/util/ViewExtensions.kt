package util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.ui.dialog.DebouncedClickListener
import com.mirodor.anime.cute.avatar.creator.R

/** A click that runs at most once per interval, shared by every debounced view. */
fun View.setDebouncedClick(intervalMillis: Long, action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(intervalMillis, action))
}

fun TextView.showText(text: String) {
    this.text = text
    visibility = View.VISIBLE
}

fun TextView.startMarquee() {
    isSingleLine = true
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = -1
    isSelected = true
}

/** The string in the saved language. */
fun Int.getStringRes(context: Context): String {
    EmojiFontProvider.init(context)
    return context.getString(this)
}

@Suppress("DEPRECATION")
fun Activity.finishWithAnim() {
    finish()
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
}
