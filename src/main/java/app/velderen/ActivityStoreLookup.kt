/*
 * Hands back one of the activity's view-model inputs when invoked: its default factory, its store
 * or its creation extras.
 */
package app.velderen

import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity

class ActivityStoreLookup(private val activity: VeldeRenActivity, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        // Kinds 0, 3 and 6 give the factory; 1, 4 and 7 give the store; 2, 5 and any other value,
        // negatives included, give the extras.
        when (this.kind) {
            0 -> return activity.defaultViewModelProviderFactory
            1 -> return activity.viewModelStore
            2 -> return activity.defaultViewModelCreationExtras
            3 -> return activity.defaultViewModelProviderFactory
            4 -> return activity.viewModelStore
            5 -> return activity.defaultViewModelCreationExtras
            6 -> return activity.defaultViewModelProviderFactory
            7 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
