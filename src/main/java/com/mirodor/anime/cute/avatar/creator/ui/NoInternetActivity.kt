/*
 * Shows a no-connection screen that registers a c_2 receiver for connectivity broadcasts while it
 * exists and unregisters it in onDestroy. Back closes this activity and every activity below it in
 * the task.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.LayoutInflater
import com.mirodor.anime.cute.avatar.creator.base.BaseActivity
import com.facebook.internal.c_2
import extensions.ImageRecycler
import databinding.NoInternetBinding

class NoInternetActivity : BaseActivity<NoInternetBinding>() {
    lateinit var networkReceiver: c_2

    override fun setupViews() {
        ImageRecycler.prepare(binding.txtNoInternet)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        networkReceiver = c_2(this, 8)
        registerReceiver(networkReceiver, filter)

    }

    override fun inflateBinding(): NoInternetBinding {
        return NoInternetBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupListeners() {

    }
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()

    }
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkReceiver)
    }
}
