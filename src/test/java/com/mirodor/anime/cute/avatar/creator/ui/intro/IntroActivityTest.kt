/*
 * Walks the three-page tutorial with its two next buttons and checks which screen opens after the
 * last page. The helper runs twice because the target depends on permission_first_access in
 * data_share. While the key is unset PermissionActivity opens; once it is false, HomeActivity
 * opens.
 */
package com.mirodor.anime.cute.avatar.creator.ui.intro

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.tap
import com.mirodor.anime.cute.avatar.creator.ui.home.HomeActivity
import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    private fun nextScreenAfterTheLastPage(): String {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.vpgTutorial)
        assertEquals(3, pager.adapter!!.itemCount)
        // btnNextFirst moves from page 0 to page 1, where btnNext appears. Two more taps pass page
        // 2 and finish the activity.
        tap(activity.findViewById<View>(R.id.btnNextFirst))
        assertEquals(1, pager.currentItem)
        assertTrue(activity.findViewById<View>(R.id.btnNext).isShown)
        tap(activity.findViewById<View>(R.id.btnNext))
        tap(activity.findViewById<View>(R.id.btnNext))
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun nextWalksThePagesThenOpensPermissionOnce() {
        assertEquals(PermissionActivity::class.java.name, nextScreenAfterTheLastPage())
        RuntimeEnvironment.getApplication().getSharedPreferences("data_share", 0).edit()
            .putBoolean("permission_first_access", false).apply()
        assertEquals(HomeActivity::class.java.name, nextScreenAfterTheLastPage())
    }
}
