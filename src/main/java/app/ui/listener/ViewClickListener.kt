/*
 * Sends a view click to one of twenty handlers, chosen by the integer kind fixed at construction,
 * so one listener class serves many unrelated views. Each branch casts target to the type its kind
 * expects; a mismatched pair throws ClassCastException only when the click happens. Kinds 0 to 2
 * act on a search input, a reload handler and a password field. Kinds 3 and 7 to 19 pass the
 * target and the clicked view to static methods, while 4 to 6 call a no-argument method on the
 * target.
 */
package app.ui.listener

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.S_2
import com.facebook.login.i_2
import com.google.android.material.datepicker.k
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView

/**
 * Click listener that forwards the click to one of several handlers, chosen by [kind].
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any kind outside 0 to 19, negative values included, falls through to the
        // ComponentWebView branch.
        when (kind) {
            0 -> {
                val searchInput = target as SearchInputView
                val editText = searchInput.editText
                // With no edit text nothing happens, not even refresh.
                if (editText != null) {
                    editText.text?.clear()
                    searchInput.refresh()
                }
            }
            1 -> {
                val handler = target as ReloadHandler
                handler.reload()
            }
            2 -> {
                val passwordField = target as PasswordFieldView
                val field = passwordField.textView
                if (field != null) {
                    // The selection end is read before the transformation changes and is restored
                    // afterwards only when it is at least 0, since -1 means no selection.
                    val selectionEnd = field.selectionEnd
                    // Switches between masked and plain: a password transformation is removed, and
                    // any other state, null included, becomes masked.
                    field.transformationMethod = if (field.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
                    if (selectionEnd >= 0) {
                        field.setSelection(selectionEnd)
                    }
                    passwordField.refresh()
                }
            }
            // Here and in kinds 7 to 19 the clicked view is passed along with the target.
            3 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            4 -> {
                // Kinds 4 to 6 ignore the clicked view.
                val owner = target as S_2
                owner.cancel()
            }
            5 -> {
                val owner = target as i_2
                owner.e()
            }
            6 -> {
                val owner = target as k
                owner.c()
            }
            7 -> MoreOfferContainerView.c(target as MoreOfferContainerView, v)
            8 -> SoundImageView.b(target as SoundImageView, v)
            9 -> ComponentButton.a(target as ComponentButton, v)
            10 -> ComponentFrameLayout.a(target as ComponentFrameLayout, v)
            11 -> ComponentGridView.a(target as ComponentGridView, v)
            12 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, v)
            13 -> ComponentImageView.a(target as ComponentImageView, v)
            14 -> ComponentInduceClickView.a(target as ComponentInduceClickView, v)
            15 -> ComponentLinearLayout.a(target as ComponentLinearLayout, v)
            16 -> ComponentListView.a(target as ComponentListView, v)
            17 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, v)
            18 -> ComponentScrollView.a(target as ComponentScrollView, v)
            19 -> ComponentTextView.a(target as ComponentTextView, v)
            else -> ComponentWebView.a(target as ComponentWebView, v)
        }
    }
}
