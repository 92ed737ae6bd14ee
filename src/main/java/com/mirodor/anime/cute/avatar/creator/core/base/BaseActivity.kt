/*
 * Base activity that creates a view binding, runs subclass setup hooks in a fixed order, and
 * manages a loading dialog, a reusable toast and a looping background music player. The music
 * player and sound flag live in the companion object, so every subclass instance shares them.
 * onCreate fills the binding and calls the hooks. onStart sets the sound icon and starts music.
 * onDestroy dismisses the dialog and clears the binding.
 */
package com.mirodor.anime.cute.avatar.creator.core.base

import app.actions.DeferredCallback
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import dialog.LoadingDialog
import util.LocaleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import observer.ActivityLifecycleObserver
import app.creation.AppPreferences
import utils.AppActivityContracts
import utils.finishWithAnim
import utils.setOnClick as avoidSpam

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    private var _binding: T? = null
    /**
     * The !! throws if this is read before onCreate sets _binding or after onDestroy clears it.
     */
    val binding: T get() = _binding!!
    private var loadingDialog: LoadingDialog? = null
    private val lifecycleObserver = ActivityLifecycleObserver(this)
    companion object {
         // This one flag serves every activity: onStart uses it to pick the on or off icon, and
         // playMusic returns early when it is false.
         var soundEnabled: Boolean = true
        // The player is shared, so once one activity creates it, later activities reuse it and
        // their own getMusicRes() value is not loaded.
        private var bgMusicPlayer: MediaPlayer? = null

    }

    private lateinit var toast: Toast
    abstract fun createBinding(): T
    abstract fun bindViews()
    abstract fun observeData()
    abstract fun setupListeners()
    open fun getBackgroundView(): ImageView? = null

    // Options: Có thể override để thay đổi logic này
    open fun getOnImageRes(): Int = 0
    open fun getOffImageRes(): Int = 0


    protected val lazyViewModel = lazy { AppPreferences(application) }

    val sharePreference: AppPreferences get() = lazyViewModel.value

    protected val lazyHelper = lazy { AppPreferences(application) }


    open fun getMusicRes(): Int{
        return 0
    }
    open fun shouldPlayMusic(): Boolean{
        return true
    }
    open fun onInitData(){}
    open fun onPostSetup(){}
    open fun onPostInit(){}

    override fun onBackPressed() {
        finishWithAnim()
    }

    override fun onStart() {
        super.onStart()
        getBackgroundView()?.let { img ->
            // CHỈ SET NẾU RES HỢP LỆ (không phải 0)
            if (getOnImageRes() != 0 && getOffImageRes() != 0) {
                img.setImageResource(if (soundEnabled) getOnImageRes() else getOffImageRes())
            }

            img.avoidSpam(200, DeferredCallback(16, this, img))
        }
        playMusic()
    }
    fun playMusic() {
        if (!soundEnabled) return
        if (!shouldPlayMusic()) return
        // A resource id of 0 means this activity has no music.
        val res = getMusicRes().takeIf { it != 0 }
            ?: return

        if (bgMusicPlayer == null) {
            bgMusicPlayer = MediaPlayer.create(applicationContext, res).apply {
                isLooping = true
                setVolume(0.2f, 0.2f)
            }
        }
        // isPlaying is also false after pauseMusic, so start() here resumes from the paused
        // position rather than creating a new player.
        if (bgMusicPlayer?.isPlaying == false) {
            bgMusicPlayer?.start()
        }
    }

    // pause() keeps the position, and playMusic() later resumes it.
    fun pauseMusic() {
        bgMusicPlayer?.pause()
    }

    /** Hides the loading dialog that showLoading() shows. */
    suspend fun hideLoading() {
        withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
        }
    }
    override fun onResume() {
        super.onResume()
        AppActivityContracts.updateWindow(true, this)
    }

    fun showToast(message: Any?) {
        // toast is lateinit and first set in onCreate, so calling this earlier throws; cancelling
        // first stops toasts from queuing.
        toast.cancel()

        // For example, showToast(42) shows nothing useful: any Int is passed to getString as a
        // resource id, and other types show an empty message.
        val messageStr = when (message) {
            is String -> message
            is Int -> getString(message) // coi Int là resId
            else -> ""
        }

        toast = Toast.makeText(this, messageStr, Toast.LENGTH_SHORT)
        toast.show()

    }
    /**
     * This method is final, so subclasses customize through the hooks. They run in this order:
     * bindViews, onInitData, setupListeners, onPostSetup, onPostInit, observeData.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.setLocale(this)
        _binding = createBinding()
        setContentView(binding!!.root)
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
        bindViews()
        onInitData()
        setupListeners()
        onPostSetup()
        onPostInit()
        observeData()

        lifecycle.addObserver(lifecycleObserver)

    }
    /** Shows the loading dialog until hideLoading() hides it. */
    suspend fun showLoading() {
        // Switching to Main lets this be called from any dispatcher; the dialog is created once
        // and then reused.
        withContext(Dispatchers.Main) {
            if (loadingDialog == null) loadingDialog = LoadingDialog(this@BaseActivity)
            loadingDialog?.show()
        }
    }
    final override fun onDestroy(){
        super.onDestroy()
        loadingDialog?.dismiss()
        _binding = null
    }
}
