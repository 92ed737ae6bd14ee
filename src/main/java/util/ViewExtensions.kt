/*
 * Sets a TextView's text and shows it, or makes its text scroll endlessly on one line. A marquee
 * needs single line, a repeat limit of -1 for no limit, and the selected state to start moving.
 */
package util

import android.text.TextUtils
import android.view.View
import android.widget.TextView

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
