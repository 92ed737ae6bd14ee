/*
 * Returns one of the activity's default ViewModel pieces as a plain function result.
 */
package app.avatar.suggestion

import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity

class ViewModelAccessor(private val activity: MyCreationActivity, private val caseNum: Int): () -> Any {
    override fun invoke(): Any {
        // Cases 0, 3 and 6 return the factory, and cases 1, 4 and 7 return the store. Cases 2 and
        // 5, and any other number including negative ones, return the creation extras.
        return when (caseNum) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.defaultViewModelProviderFactory
            7 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
