package app.actions

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import com.mirodor.anime.cute.avatar.creator.R.anim
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import data.TextSessionData
import databinding.LuckyRollBinding
import ui.dialog.ColorPickerDialog
import ui.dialog.ConfirmDialog
import util.AwaitHelper
import java.util.UUID

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] and [argument].
 */
class DeferredAction(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : () -> Unit {
    /**
     * Each branch casts target and argument to fixed types, and a mismatch throws
     * ClassCastException. Any kind other than 0 to 8 takes the last branch.
     */
    override fun invoke(): Unit = when (kind) {
        0 -> ({
            (target as ColorPickerDialog).dismiss()
            AwaitHelper.onDialogDismissed(true, argument as AddCharacterActivity)
            Unit
        })()
        1 -> ({
            (target as ConfirmDialog).dismiss()
            AwaitHelper.onDialogDismissed(true, argument as ChooseAvatarActivity)
            Unit
        })()
        2 -> ({
            val activity = target as CustomizeActivity
            val text = (argument as TextSessionData).text
            val intent = Intent(activity, AddCharacterActivity::class.java)
            // A null text throws before startActivity, so no screen opens without the extra.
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
            val activity = target as VeldeRenActivity
            val bitmap = argument as Bitmap
            (activity.binding!! as LuckyRollBinding).resultImage.setImageBitmap(bitmap)
            Unit
        })()
        4 -> ({
            (target as ConfirmDialog).dismiss()
            AwaitHelper.onDialogDismissed(false, argument as MyCreationActivity)
            Unit
        })()
        5 -> ({
            (target as ConfirmDialog).dismiss()
            AwaitHelper.onDialogDismissed(false, argument as BaseActivity)
            Unit
        })()
        6 -> ({
            (target as ConfirmDialog).dismiss()
            AwaitHelper.onDialogDismissed(false, argument as ViewActivity)
            Unit
        })()
        7 -> ({
            val callback = target as DeferredCallback
            val manager = argument as ConnectivityManager
            // The removal, the emptiness check and the reset of W0.g_2.d and W0.g_2.e all run
            // under the lock on W0.g_2.b, so other code holding that lock never sees them half
            // done.
            synchronized(W0.g_2.b) {
                val constraintCallbacks = W0.g_2.c
                constraintCallbacks.remove(callback)
                if (constraintCallbacks.isEmpty()) {
                    S0.v_2.d().a(W0.i_2.a, "NetworkRequestConstraintController unregister shared callback")
                    // The shared callback is unregistered only when the last entry leaves. While
                    // any entry remains, it stays registered.
                    manager.unregisterNetworkCallback(W0.g_2.a)
                    W0.g_2.d = null
                    W0.g_2.e = false
                }
            }
            Unit
        })()
        8 -> ({
            (target as X0.b_2).let { connectivityTracker ->
                (argument as X0.a_2).let { constraintListener ->
                    val tracker = connectivityTracker.a
                    // remove returns false for a listener that is absent, so a repeated call never
                    // calls tracker.d() a second time.
                    synchronized(tracker.c) {
                        // Stop tracking once the last listener is gone
                        if (tracker.d.remove(constraintListener) && tracker.d.isEmpty()) {
                            tracker.d()
                        }
                    }
                }
            }
            Unit
        })()
        else -> ({
            (target as T0.x_2).let { workDatabaseHelper ->
                (argument as UUID).let { workId ->
                    val database = workDatabaseHelper.c
                    database.b()
                    try {
                        b1.e_2.a(workDatabaseHelper, workId.toString())
                        // database.o() runs only if b1.e_2.a returns normally. database.l() runs
                        // either way, and an exception skips T0.i_2.b below.
                        database.o()
                    } finally {
                        database.l()
                    }
                    T0.i_2.b(workDatabaseHelper.b, workDatabaseHelper.c, workDatabaseHelper.e)
                }
            }
            Unit
        })()
    }
}
