/*
 * Base for screens that launch the sticker-add request with code 200 and check its reply.
 */
package com.mirodor.anime.cute.avatar.creator.core.utils.share.whatsapp

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity

/** A screen that sends sticker packs to WhatsApp (request 200): a pack WhatsApp refuses comes back with validation_error. */
abstract class WhatsappSharingActivity<T : ViewBinding> : BaseActivity<T>() {
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked: any reply to request 200 that carries validation_error shows
        // the toast, and a null data shows none.
        if (requestCode == 200 && data?.getStringExtra("validation_error") != null) showToast(R.string.invalid_action_msg)
    }
}
