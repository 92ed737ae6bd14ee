/*
 * Returns, as a no-argument function, one of the activity's view-model hooks chosen by kind.
 */
package app.customize

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity

class ActivityViewModelAccessor(
    private val activity: CustomizeActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Kinds 0 and 3 give the provider factory, 1 and 4 the store, and any other value the
        // creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
