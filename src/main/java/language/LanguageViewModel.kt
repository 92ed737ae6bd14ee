/*
 * Holds the language screen's state as flows: the list, the chosen code and whether this is the
 * first run. loadLanguages fills the list through a coroutine task in the view model's scope.
 * saveLanguage needs a code already in languageCode; it then stores the code, applies the locale
 * and navigates away.
 */
package language

import android.content.Intent
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.AvatarTaskCoroutine
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.LanguageModel
import com.mirodor.anime.cute.avatar.creator.ui.intro.IntroActivity
import com.mirodor.anime.cute.avatar.creator.ui.language.LanguageActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import util.LocaleHelper
import utils.finishWithAnim

class LanguageViewModel : ViewModel() {
    val languages = MutableStateFlow<List<LanguageModel>>(emptyList())

    /** True in the first-run flow, when the screen was opened without the INTENT_KEY extra. */
    val flag = MutableStateFlow(true)
    /**
     * A read-only view of flag for observers.
     */
    val backState: StateFlow<Boolean> get() = flag
    /**
     * Empty until a language is picked; saveLanguage stops with a toast while it is still empty.
     */
    val languageCode = MutableStateFlow("")

    /** The list, the saved code first (AvatarTaskCoroutine case 5). */
    fun loadLanguages(code: String) {
        viewModelScope.launch { AvatarTaskCoroutine(5, code, this@LanguageViewModel).run(this) }
    }

    /** Stores and applies the chosen language, then goes on to the intro (first run) or back. */
    fun saveLanguage(activity: LanguageActivity) {
        val code = languageCode.value
        if (code.isEmpty()) {
            activity.showToast(R.string.not_select_lang)
            return
        }
        // The code and the first-access flag are written in one edit, so they change together;
        // core-ktx edit uses apply by default.
        activity.sharePreference.preferences.edit {
            putString("language_key", code)
            putBoolean("language_first_access", false)
        }
        LocaleHelper.setLocale(activity)
        // On the first run, the intro opens and this screen finishes; otherwise the screen simply
        // closes with the exit animation.
        if (flag.value) {
            activity.startActivity(Intent(activity, IntroActivity::class.java))
            activity.finish()
        } else {
            activity.finishWithAnim()
        }
    }
}
