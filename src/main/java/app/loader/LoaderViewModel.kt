/*
 * Loads the character list at most once per ViewModel on the IO dispatcher and exposes it as a
 * StateFlow, with loadState telling waiters when the load has ended. loadData, load and attach are
 * the same guarded entry, and fetchData clears the guard to force another run. getAvatarList and
 * observeState suspend until loadState leaves LOADING.
 */
package app.loader

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdsConfig
import app.customize.AvatarDataLoader
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.ui.SplashActivity
import com.mirodor.anime.cute.avatar.creator.ui.home.DataViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import state.LoadState

/** The shared data loader: loads the characters once, on IO, and publishes them with a LoadState. */
class LoaderViewModel : ViewModel() {
    private val _items = MutableStateFlow<ArrayList<CustomizeModel>>(arrayListOf())
    val items: StateFlow<ArrayList<CustomizeModel>> get() = _items
    /**
     * items and state are two names for the same read-only view of _items.
     */
    val state: StateFlow<ArrayList<CustomizeModel>> get() = _items
    val loadState = MutableStateFlow(LoadState.LOADING)
    /**
     * Set before the coroutine starts, so repeat calls, during or after a load, return at once.
     */
    private var started = false

    fun loadData(context: Context) {
        if (started) return
        started = true
        // The application context is kept, not the caller's, so the coroutine holds no Activity.
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _items.value = AvatarDataLoader().loadCustomizeModels(appContext, DataViewModel())
                loadState.value = LoadState.SUCCESS
            } catch (e: Exception) {
                e.printStackTrace()
                loadState.value = LoadState.FAIL
            }
        }
    }

    fun load(context: Context) = loadData(context)

    fun attach(context: Context) = loadData(context)

    /** Loads the characters again (the online ones too, when none are cached). */
    fun fetchData(context: Context) {
        started = false
        loadData(context)
    }

    /** The loaded characters, once the load has ended (an empty list when there are none). */
    suspend fun getAvatarList(): ArrayList<CustomizeModel> {
        loadState.first { it != LoadState.LOADING }
        return _items.value
    }

    /** When the load ends, waits 3 s and runs the splash's navigation once (no consent is asked). */
    suspend fun observeState(activity: SplashActivity) {
        loadState.first { it != LoadState.LOADING }
        val adsConfig = AdsConfig.getInstance()
        // Both ad flags are reset before anything is scheduled; when requiresConsent is true
        // nothing is posted here.
        adsConfig.loaded = false
        adsConfig.showing = false
        if (!adsConfig.requiresConsent()) {
            Handler(Looper.getMainLooper()).postDelayed({
                // adController is nulled before the call, so a second posted block finds null and
                // does nothing.
                activity.adController?.let { navigate ->
                    activity.adController = null
                    navigate()
                }
            }, 3000)
        }
    }
}
