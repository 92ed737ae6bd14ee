/*
 * Returns the activity's default view model factory for type 0, its ViewModelStore for type 1, and
 * its default creation extras for any other type.
 */
package app.permission

import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity

class ViewModelOwnerLambda(activity: PermissionActivity, type: Int)  : () -> Any {
    private val type = type
    private val activity = activity
    override fun invoke(): Any {
        return if(type == 0) activity.defaultViewModelProviderFactory else if(type == 1) activity.viewModelStore else activity.defaultViewModelCreationExtras
    }
}
