/*
 * Collects flow values for the creation screen and updates its views. As in the action handler,
 * the constructor's kind decides what each value is: a tab index, a LoadState, one of two album
 * lists, a category list or a Boolean. Tab changes restyle both tab buttons, swap which list is
 * visible, reload, and start an ObserveCreationsJob of kind 10. Each emission of the character
 * list starts a job of kind 9. The empty layout always follows the list of the tab that is
 * showing.
 */
package app.avatar.suggestion

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ScreenBinding
import state.LoadState
import extensions.hide as gone
import extensions.setMargin
import extensions.setElevationDp
import extensions.show as visible
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.MyAlbumModel
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CreationStateCollector(private val activity: MyCreationActivity, private val kind: Int) : FlowCollector<Any?> {
	override suspend fun emit(data: Any?) {
		when (kind) {
			0 -> {
				val tabIndex = data as Int
				
				val binding = activity.binding!! as ScreenBinding
				val tvEmpty = binding.emptyText
				val layoutEmpty = binding.emptyLayout
				val rvDesign = binding.designList
				val rvCharacter = binding.characterList
				val btnDesignTab = binding.designTab
				val btnCharacterTab = binding.characterTab
				
				// A tab index of -1 means no tab is chosen yet, and nothing changes. Any other
				// value except 0 (1, or even 5) styles the second tab.
				if (tabIndex != -1) {
					if (tabIndex == 0) {
						// The selected tab gets pink text, 16sp, no top margin and 22dp elevation.
						// The other tab gets gray text, 14sp, a 16 top margin and 14dp elevation;
						// the else branch swaps these.
						btnCharacterTab.setTextColor(activity.getColor(R.color.pink_F41D85))
						btnDesignTab.setTextColor(activity.getColor(R.color.gray_80))
						btnCharacterTab.setMargin("top", 0)
						btnDesignTab.setMargin("top", 16)
						btnCharacterTab.setElevationDp(22f)
						btnDesignTab.setElevationDp(14f)
						btnCharacterTab.setTextSize(16f)
						btnDesignTab.setTextSize(14f)
						btnCharacterTab.setBackgroundResource(R.drawable.bg_option_selected)
						btnDesignTab.setBackgroundResource(R.drawable.bg_option_not_select_right)
						rvCharacter.visible()
						rvDesign.gone()
						layoutEmpty.setVisibility(if (activity.myCreationViewModel.albumItems.value.isEmpty()) View.VISIBLE else View.GONE)
						tvEmpty.setText(activity.getString(R.string.no_item_is_here))
					} else {
						btnCharacterTab.setTextColor(activity.getColor(R.color.gray_80))
						btnDesignTab.setTextColor(activity.getColor(R.color.pink_F41D85))
						btnCharacterTab.setMargin("top", 16)
						btnDesignTab.setMargin("top", 0)
						btnCharacterTab.setElevationDp(14f)
						btnDesignTab.setElevationDp(22f)
						btnCharacterTab.setTextSize(14f)
						btnDesignTab.setTextSize(16f)
						btnCharacterTab.setBackgroundResource(R.drawable.bg_option_not_select_left)
						btnDesignTab.setBackgroundResource(R.drawable.bg_option_selected)
						rvCharacter.gone()
						rvDesign.visible()
						layoutEmpty.setVisibility(if (activity.myCreationViewModel.avatarItems.value.isEmpty()) View.VISIBLE else View.GONE)
						tvEmpty.setText(activity.getString(R.string.no_item_is_here_2))
					}
					activity.loadList()
					
					// Every tab change launches one more job, with no cancellation of earlier
					// ones.
					activity.lifecycleScope.launch { ObserveCreationsJob(activity, 10).run() }
				}
			}
			1 -> {
				val result = data as LoadState
				activity.downloadSelectedImages(result)
			}
			2 -> {
				@Suppress("UNCHECKED_CAST")
				val avatars = data as ArrayList<MyAlbumModel>
				activity.characterAdapter.submitList(avatars)
				// The empty layout is touched only while tab 0 is showing, so a list update for
				// the hidden tab leaves the visible tab's state alone.
				if (activity.myCreationViewModel.tabIndexFlow.value == 0) {
					val binding = activity.binding!! as ScreenBinding
					binding.emptyLayout.setVisibility(if (avatars.isEmpty()) View.VISIBLE else View.GONE)
				}
				
				activity.lifecycleScope.launch { ObserveCreationsJob(activity, 9).run() }
			}
			3 -> {
				@Suppress("UNCHECKED_CAST")
				val designs = data as ArrayList<MyAlbumModel>
				activity.designAdapter.submitList(designs)
				if (activity.myCreationViewModel.tabIndexFlow.value == 1) {
					val binding = activity.binding!! as ScreenBinding
					binding.emptyLayout.setVisibility(if (designs.isEmpty()) View.VISIBLE else View.GONE)
				}
			}
			4 -> {
				// An empty category list is ignored.
				val categories = data as ArrayList<*>
				if (categories.isNotEmpty()) {
					// On first load, the stored tab index is re-applied, or 0 if none was chosen.
					// After that, the list reloads with the stored query instead.
					if (!activity.myCreationViewModel.initialized) {
						if (activity.myCreationViewModel.tabIndexFlow.value == -1) {
							activity.myCreationViewModel.setTabIndex(0)
						} else {
							val index = activity.myCreationViewModel.tabIndexFlow.value
							activity.myCreationViewModel.setTabIndex(index)
						}
					} else {
						val query = activity.myCreationViewModel.query
						activity.lifecycleScope.launch(Dispatchers.IO) { NetworkCheckLoader(activity, query, 1).run() }
					}
				}
			}
			else -> {
				// Only casts: a non-Boolean throws, and a Boolean is dropped.
				data as Boolean
			}
		}
	}
}
