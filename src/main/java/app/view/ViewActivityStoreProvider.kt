/*
 * Returns the activity's view-model factory for indices 0, 3, 6, 9, its store for 1, 4, 7, 10, and
 * its creation extras otherwise.
 */
package app.view

import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity

class ViewActivityStoreProvider(private val activity: ViewActivity, private val caseIndex: Int) :
  () -> Any {

  override fun invoke() = when (caseIndex) {
    0, 3, 6, 9 -> activity.defaultViewModelProviderFactory
    1, 4, 7, 10 -> activity.viewModelStore
    else -> activity.defaultViewModelCreationExtras
  }
}
