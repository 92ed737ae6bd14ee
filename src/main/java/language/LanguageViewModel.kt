package language

import android.content.Intent
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.LanguageModel
import com.mirodor.anime.cute.avatar.creator.ui.intro.IntroActivity
import com.mirodor.anime.cute.avatar.creator.ui.language.LanguageActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.EmojiFontProvider
import utils.finishSplashAd

class LanguageViewModel : ViewModel() {
    val languages = MutableStateFlow<List<LanguageModel>>(emptyList())

    /** True in the first-run flow, when the screen was opened without the INTENT_KEY extra. */
    val flag = MutableStateFlow(true)
    val isSelected: MutableStateFlow<Boolean> get() = flag
    val backState: StateFlow<Boolean> get() = flag
    val languageCode = MutableStateFlow("")

    fun loadLanguages(code: String) {
        // If the current code is found, it is moved to the front. It is marked active only
        // while nothing is selected yet. An unknown code leaves the list order unchanged.
        val languageList = listOf(
            LanguageModel("hi", "Hindi", R.drawable.ic_flag_hindi),
            LanguageModel("es", "Spanish", R.drawable.ic_flag_spanish),
            LanguageModel("fr", "French", R.drawable.ic_flag_french),
            LanguageModel("en", "English", R.drawable.ic_flag_english),
            LanguageModel("pt", "Portuguese", R.drawable.ic_flag_portugeese),
            LanguageModel("in", "Indonesian", R.drawable.ic_flag_indo),
            LanguageModel("de", "German", R.drawable.ic_flag_germani)
        ).toMutableList()
        val index = languageList.indexOfFirst { it.code == code }
        if (index != -1) {
            val item = languageList.removeAt(index)
            if (!isSelected.value) {
                item.activate = true
            }
            languageList.add(0, item)
        }
        languageCode.value = code
        languages.value = languageList
    }

    /** Stores and applies the chosen language, then goes on to the intro (first run) or back. */
    fun saveLanguage(activity: LanguageActivity) {
        val code = languageCode.value
        if (code.isEmpty()) {
            activity.showToast(R.string.not_select_lang)
            return
        }
        activity.sharePreference.preferences.edit {
            putString("language_key", code)
            putBoolean("language_first_access", false)
        }
        EmojiFontProvider.init(activity)
        if (flag.value) {
            activity.startActivity(Intent(activity, IntroActivity::class.java))
            activity.finish()
        } else {
            activity.finishSplashAd()
        }
    }
}
