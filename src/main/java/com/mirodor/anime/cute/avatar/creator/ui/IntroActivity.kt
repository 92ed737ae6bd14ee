/*
 * Shows a three-page intro pager with a dots indicator and a native ad, plus a button whose text
 * becomes get_started on the last page. A DialogClickListener built with the intro list handles
 * that button's clicks. setupViews also starts NetworkMonitorService and registers a receiver for
 * CONNECTIVITY_ACTION. onDestroy unregisters that receiver, so the registration lasts only as long
 * as the activity.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import adapter.DialogClickListener
import adapter.IntroAdapter
import ads.AdManager
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.model.IntroModel
import com.mirodor.anime.cute.avatar.creator.utils.NetworkMonitorService
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import databinding.ActivityIntroBinding
import views.ViewFinder

class IntroActivity : BaseActivity<ActivityIntroBinding>() {

    companion object{
        const val DEFAULT_VALUE = 0

    }

    /**
     * Kept so onDestroy can unregister the same instance. It stays null until setupViews registers
     * it.
     */
    var connectivityReceiver: com.facebook.internal.c_2? = null
    var isInitialized = false

    override fun setupViews() {
        AdManager.getInstance().loadNative(this, getString(R.string.native_intro), binding.nativeAds,
            R.layout.ads_native_medium_btn_bottom)

        val listIntro = listOf(
            IntroModel(
                R.drawable.intro_1,
                getString(R.string.title_1)
            ),
            IntroModel(
                R.drawable.intro_2,
                getString(R.string.title_2)
            ),
            IntroModel(
                R.drawable.intro_3,
                getString(R.string.title_3)
            )

        )
        // Each page is built from one IntroModel pairing a drawable with a title string.
        binding.vpgTutorial.adapter = IntroAdapter(this@IntroActivity, listIntro)
        // Attached after the adapter is set, because the indicator reads the page count from it.
        binding.dotsIndicator.setViewPager2(binding.vpgTutorial)
        binding.txtNext.setOnClickListener(DialogClickListener(6, this, listIntro))
        binding.vpgTutorial.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // With 3 pages, position 2 shows get_started and positions 0 and 1 show next. A null
            // adapter gives a count of 0, so no position matches -1.
            override fun onPageSelected(position: Int) {
                val pageCount = binding.vpgTutorial.adapter?.itemCount ?: 0
                if (position == pageCount - 1) {
                    binding.txtNext.text = getString(R.string.get_started)
                } else {
                    binding.txtNext.text = getString(R.string.next)
                }
            }
        })
        // Started each time this activity is created, along with the receiver below.
        startService(Intent(this@IntroActivity, NetworkMonitorService::class.java))

        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Created fresh and registered in setupViews. Its instance is stored in
        // connectivityReceiver, which onDestroy passes to unregisterReceiver.
        connectivityReceiver = com.facebook.internal.c_2(this, 7)
        registerReceiver(connectivityReceiver, filter)
    }


    /**
     * Follows the same lookup pattern as HomeActivity: a missing view ends in a
     * NullPointerException naming its id. dotsIndicator is checked before the unchecked
     * ConstraintLayout cast of the root.
     */
    override fun inflateBinding(): ActivityIntroBinding {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_intro, null, false)
        var id = R.id.dotsIndicator
        // Leaves the block early with the id of the first missing view in `id`
        run {
            val dotsIndicator = ViewFinder.findChildViewById(id, view) as DotsIndicator? ?: return@run
            val root = view as ConstraintLayout
            id = R.id.native_ads
            val nativeAds = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.txtNext
            val txtNext = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.vpgTutorial
            val vpgTutorial = ViewFinder.findChildViewById(id, view) as ViewPager2? ?: return@run
            return ActivityIntroBinding(root, dotsIndicator, nativeAds, txtNext, vpgTutorial)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Left empty; the only click listener is set in setupViews.
     */
    override fun setupListeners() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips unregistering when setupViews never registered a receiver.
        connectivityReceiver?.let { unregisterReceiver(it) }
    }
}
