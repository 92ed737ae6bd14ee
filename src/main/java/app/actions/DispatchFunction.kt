package app.actions

import adapters.LayerAdapter
import app.avatar.suggestion.CreationCallback
import app.ui.adapter.BackgroundAdapter
import app.ui.adapter.TextColorAdapter
import app.view.ViewImageViewModel
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.mirodor.anime.cute.avatar.creator.model.draw.Draw
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity
import app.ads.AdsConfig
import ui.dialog.SpeechDialog

/**
 * Shared one-argument callback; [mode] selects the action that is applied to [target].
 */
class DispatchFunction(val target: Any?, val mode: Int) : (Any?) -> Any? {

    override fun invoke(x: Any?): Any? {
        // Each branch casts target to a fixed type, so a mode paired with the wrong target throws
        // ClassCastException. Any other mode confirms the dialog.
        return when (mode) {
            // Yields a Boolean from equals(). A null x fails the cast and throws.
            0 -> (x as Draw) == target as Draw?
            1 -> {
                (target as BackgroundAdapter).onItemClick.invoke()
                Unit
            }
            2 -> {
                (target as TextColorAdapter).onItemClick.invoke()
                Unit
            }
            3 -> {
                val activity = target as ChooseAvatarActivity
                AdsConfig.getInstance().showInterstitial(activity, CreationCallback(activity, 1))
                Unit
            }
            5 -> {
                // The layer list's row 0, "none".
                (target as LayerAdapter).onItemClick.invoke(0)
                Unit
            }
            // Reads the holder's selected path at call time, so the result follows later selection
            // changes.
            6 -> (x as SuggestionModel).pathInternalEdit == (target as ViewImageViewModel).imagePath.value
            else -> {
                (target as SpeechDialog).confirm()
                Unit
            }
        }
    }
}
