/*
 * Wraps a deferred UI step as a no-argument function, with target and argument fixed at
 * construction and the branch picked by kind when invoked. Kinds 0, 1 and 4 to 6 dismiss a dialog
 * and then call AppActivityContracts.updateWindow on an activity, passing true for 0 and 1 and
 * false for the rest. Kind 2 opens AddCharacterActivity with a saved image path and a slide
 * animation, and kind 3 shows a bitmap in the lucky roll image view. DeferredCallback builds a
 * kind 5 instance as a confirm dialog's yes click.
 */
package app.actions

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import com.mirodor.anime.cute.avatar.creator.R.anim
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import app.data.ImageSaved
import databinding.ActivityLuckyRollBinding
import ui.dialog.ColorPickerDialog
import ui.dialog.ConfirmDialog
import utils.AppActivityContracts

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] and [argument].
 */
class DeferredAction(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : () -> Unit {
    /**
     * Each branch casts target and argument to fixed types, and a mismatch throws
     * ClassCastException. Any kind other than 0 to 6 does nothing.
     */
    override fun invoke(): Unit = when (kind) {
        // Each branch is a lambda called at once that ends in Unit, so every arm of the when has
        // type Unit.
        0 -> ({
            (target as ColorPickerDialog).dismiss()
            AppActivityContracts.updateWindow(true, argument as AddCharacterActivity)
            Unit
        })()
        1 -> ({
            (target as ConfirmDialog).dismiss()
            AppActivityContracts.updateWindow(true, argument as ChooseAvatarActivity)
            Unit
        })()
        2 -> ({
            val activity = target as CustomizeActivity
            val text = (argument as ImageSaved).path
            val intent = Intent(activity, AddCharacterActivity::class.java)
            // A null path throws here, after the intent is built but before startActivity, so no
            // screen is opened.
            if (text == null) {
                throw IllegalArgumentException("Unsupported type: String")
            }
            intent.putExtra("INTENT_KEY", text)
            activity.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(activity, anim.slide_in_right, anim.slide_out_left).toBundle())
            Unit
        })()
        3 -> ({
            // The binding is forced non-null with !!, so invoking this before the binding exists
            // throws NullPointerException.
            val activity = target as VeldeRenActivity
            val bitmap = argument as Bitmap
            (activity.binding!! as ActivityLuckyRollBinding).imvImage.setImageBitmap(bitmap)
            Unit
        })()
        4 -> ({
            (target as ConfirmDialog).dismiss()
            AppActivityContracts.updateWindow(false, argument as MyCreationActivity)
            Unit
        })()
        5 -> ({
            (target as ConfirmDialog).dismiss()
            AppActivityContracts.updateWindow(false, argument as BaseActivity<*>)
            Unit
        })()
        6 -> ({
            (target as ConfirmDialog).dismiss()
            AppActivityContracts.updateWindow(false, argument as ViewActivity)
            Unit
        })()
        else -> Unit
    }
}
