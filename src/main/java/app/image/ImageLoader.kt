/*
 * One Glide call per view: Glide.with(this) ties the request to the view, and let picks either the
 * plain request or its centerInside form.
 */
package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a picture path or uri (assets as "file:///android_asset/..."), centred inside the view when asked. */
fun ImageView.loadImage(path: String, centerInside: Boolean) {
    Glide.with(this).load(path).let { if (centerInside) it.centerInside() else it }.into(this)
}
