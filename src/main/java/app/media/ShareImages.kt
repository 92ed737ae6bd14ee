/*
 * Two steps for sharing pictures: processImages turns file paths into content URIs and passes them
 * on, and shareImages sends that list through a chooser.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.avatar.suggestion.SuggestionEditViewModel

/** Hands the FileProvider URIs of the pictures at paths (missing files left out) to onReady. */
fun processImages(activity: Activity, paths: ArrayList<String>, onReady: (ArrayList<Uri>) -> Unit) {
    // onReady runs at once on the caller's thread, before processImages returns.
    onReady(SuggestionEditViewModel.toContentUris(activity, paths))
}

/** Sends the pictures to another app through the chooser, with read access to them. */
fun shareImages(activity: Activity, uris: ArrayList<Uri>) {
    // EXTRA_STREAM carries the whole list, so one chooser sends every picture together.
    val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        .setType("image/*")
        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(Intent.createChooser(intent, null))
}
