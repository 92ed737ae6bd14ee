/*
 * One callback type serves both a plain back action and a share action that receives the pictures'
 * URIs.
 */
package app.avatar.suggestion

import android.app.Activity
import android.net.Uri
import app.media.shareImages
import utils.finishWithAnim

/** kind 0 shares the pictures' URIs; kind 1 leaves the screen (My creation's and Choose avatar's back). */
class CreationCallback(private val activity: Activity, private val kind: Int) : () -> Unit, (ArrayList<Uri>) -> Unit {
    /**
     * The no-argument form finishes the screen whatever the kind is.
     */
    override fun invoke() = activity.finishWithAnim()

    override fun invoke(uris: ArrayList<Uri>) = when (kind) {
        0 -> shareImages(activity, uris)
        else -> activity.finishWithAnim()
    }
}
