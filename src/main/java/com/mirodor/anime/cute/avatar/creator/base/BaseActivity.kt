/*
 * Gives activities a fixed startup sequence built on a ViewBinding. onCreate lets the window lay
 * out under the system bars, with a light status bar and sticky immersive hidden navigation. It
 * then applies the locale, inflates the subclass's binding, sets it as the content view, and calls
 * setupViews followed by setupListeners. onResume sets the same window flags again, so the look
 * returns each time the activity comes back to the front. Subclasses supply only the three
 * abstract methods.
 */
package com.mirodor.anime.cute.avatar.creator.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import common.ActivityUtils

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before setupViews and setupListeners run, so subclasses can use it
     * there but not in code that runs before super.onCreate.
     */
    lateinit var binding: T

    abstract fun inflateBinding(): T

    abstract fun setupViews()

    abstract fun setupListeners()

    /**
     * Replaces all of the view's other visibility flags with just these two. Nothing in this class
     * calls it.
     */
    fun fullScreenImmersive(view: View) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
    @Suppress("DEPRECATION")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        // Runs before the binding is inflated, so the views are created only after it.
        ActivityUtils.setLocale(this)
        binding = inflateBinding()
        setContentView(binding.root)
        // setupViews runs before setupListeners, so listeners can rely on views and lists it
        // prepares; HomeActivity's tab lists depend on this.
        setupViews()
        setupListeners()

    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

}
