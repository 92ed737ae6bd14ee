/*
 * Shows the onboarding tutorial as a ViewPager2 of pages from TutorialPages with a dots indicator,
 * and loads a medium native ad alongside it. The binding is built by hand from activity_intro,
 * after which bindViews connects the lazily created adapter and the indicator before submitting
 * the pages. The two buttons go through IntroClickHandler with codes 0 and 1, and a page listener
 * watches swipes. goToNextPage moves forward one page, or, past the last one, opens the permission
 * screen on first access or the home screen otherwise, and clears the task.
 */
package com.mirodor.anime.cute.avatar.creator.ui.intro

import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdsConfig
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.ui.home.HomeActivity
import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import data.TutorialPages
import app.binding.DotsPagerBinding
import pager.TutorialPageListener
import tutorial.IntroClickHandler
import tutorial.TutorialAdapter
import utils.setOnClick as safeClick
import kotlin.system.exitProcess

class IntroActivity : BaseActivity<DotsPagerBinding>() {
    override fun observeData() {}

    /**
     * native_all is only preloaded, while native_intro is loaded straight into the nativeAds frame
     * using the medium layout with its button at the bottom.
     */
    override fun onInitData() {
        //NATIVE
        AdsConfig.getInstance().preloadNative(this, getString(R.string.native_all))
        AdsConfig.getInstance().loadNativeMedium(
            this, getString(R.string.native_intro),
            binding.nativeAds, R.layout.ads_native_medium_btn_bottom
        )
    }

    override fun onBackPressed() {
        // Back always ends the process, so there is no page-by-page back navigation in the
        // tutorial.
        exitProcess(0)
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }

    /**
     * Lazy, so the adapter is first created when bindViews uses it.
     */
    private val tutorialAdapter by lazy { TutorialAdapter(this) }

    /**
     * Each null lookup breaks out of run with missingId left at the failed id, which the exception
     * then names; only a full set of views reaches the return.
     */
    override fun createBinding(): DotsPagerBinding {
        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_intro, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.btnNext
        run {
            val btnNext = rootView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.btnNextFirst
            val btnNextFirst = rootView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.dotsIndicator
            val dotsIndicator = rootView.findViewById<DotsIndicator>(missingId) ?: return@run
            missingId = R.id.flNext
            val flNext = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            val root = rootView as ConstraintLayout
            missingId = R.id.native_ads
            val nativeAds = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.vpgTutorial
            val viewPager = rootView.findViewById<ViewPager2>(missingId) ?: return@run
            return DotsPagerBinding(
                root,
                btnNext,
                btnNextFirst,
                dotsIndicator,
                flNext,
                nativeAds,
                viewPager
            )
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViews() {
        with(binding) {
            viewPager.adapter = tutorialAdapter
            // attachTo is called after the adapter is assigned so the indicator can read the
            // pager's pages.
            dotsIndicator.attachTo(viewPager)
            tutorialAdapter.submitItems(TutorialPages.pages)
        }
    }

    override fun setupListeners() {
        with(binding) {
            btnNext.safeClick(200L, IntroClickHandler(this@IntroActivity, 0))
            btnNextFirst.safeClick(200L, IntroClickHandler(this@IntroActivity, 1))
            viewPager.registerOnPageChangeCallback(TutorialPageListener(this@IntroActivity))
        }
    }

    /**
     * With three pages, for example, item 1 moves to item 2. From item 2, position 3 is not below
     * the size, so the tutorial ends. permission_first_access defaults to true, so the permission
     * screen is chosen until the stored value is false.
     */
    fun goToNextPage() {
        with(binding) {
            val nextPosition = viewPager.currentItem + 1
            if (nextPosition < TutorialPages.pages.size) {
                viewPager.currentItem = nextPosition
            } else {
                startActivity(
                    if (sharePreference.preferences.getBoolean(
                            "permission_first_access",
                            true
                        )
                    ) {
                        Intent(
                            this@IntroActivity,
                            PermissionActivity::class.java
                        )
                    } else {
                        Intent(
                            this@IntroActivity,
                            HomeActivity::class.java
                        )
                    }
                )
                // finishAffinity removes this activity and those below it in the task, so pressing
                // back on the next screen does not return to the tutorial.
                finishAffinity()
            }
        }
    }
}
