package app.actions

import app.adapter.ButtonHolder
import app.callback.ActivityAction
import app.database.AppDatabase
import app.storage.DatabaseHolder
import app.sync.LockWaiter
import app.sync.SuspendMutex
import app.ui.adapter.BackgroundAdapter
import app.ui.adapter.TextColorAdapter
import app.view.SuggestionHolder
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.mirodor.anime.cute.avatar.creator.model.draw.Draw
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity
import com.facebook.appevents.n_2
import com.ironsource.C8
import com.ironsource.sdk.controller.v_2
import ui.dialog.ConfirmDialog2

/**
 * Shared one-argument callback; [mode] selects the action that is applied to [target].
 */
class DispatchFunction(val target: Any?, val mode: Int) : (Any?) -> Any? {

    /**
     * The waiter argument is not used; this constructor always selects mode 4.
     */
    constructor(mutex: SuspendMutex, waiter: LockWaiter) : this(mutex, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(x: Any?): Any? {
        // Each branch casts target to a fixed type, so a mode paired with the wrong target throws
        // ClassCastException. Any mode outside 0..10 confirms the dialog.
        return when (mode) {
            // Yields a Boolean from equals(). A null x fails the cast and throws.
            0 -> (x as Draw) == target as Draw?
            1 -> {
                (target as BackgroundAdapter).onItemClick.invoke()
                Unit
            }
            2 -> {
                (target as TextColorAdapter).onItemClick.invoke()
                Unit
            }
            3 -> {
                val activity = target as ChooseAvatarActivity
                n_2.m(activity, ActivityAction(activity, 1))
                Unit
            }
            4 -> {
                // Cancellation handler: release the lock without an owner
                (target as SuspendMutex).unlock(null)
                Unit
            }
            5 -> {
                (target as ButtonHolder).onItemClick.invoke()
                Unit
            }
            // Reads the holder's selected path at call time, so the result follows later selection
            // changes.
            6 -> (x as SuggestionModel).pathInternalEdit == (target as SuggestionHolder).selectedPath.value
            // A collection that contains itself prints a marker for that element instead of
            // recursing forever.
            7 -> if (x === target) "(this Collection)" else x.toString()
            8 -> v_2.c(target as v_2?, x as C8?)
            9 -> {
                (target as ArrayList<String>).add(x as String)
                Unit
            }
            10 -> {
                (target as DatabaseHolder).database = x as AppDatabase
                Unit
            }
            else -> {
                (target as ConfirmDialog2).confirm()
                Unit
            }
        }
    }
}
