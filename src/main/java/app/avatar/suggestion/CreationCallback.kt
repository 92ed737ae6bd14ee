package app.avatar.suggestion

import android.net.Uri
import app.media.shareImages
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import utils.finishSplashAd

/** kind 0 shares the pictures' URIs; kind 1 leaves the screen. */
class CreationCallback(private val activity: MyCreationActivity, private val kind: Int) : () -> Unit, (ArrayList<Uri>) -> Unit {
    override fun invoke() = activity.finishSplashAd()

    override fun invoke(uris: ArrayList<Uri>) = when (kind) {
        0 -> shareImages(activity, uris)
        else -> activity.finishSplashAd()
    }
}
