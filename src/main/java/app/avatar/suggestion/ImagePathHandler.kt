/*
 * Opens the viewer for a tapped path in mode 0 for kind 0 and mode 1 otherwise; the id is ignored.
 */
package app.avatar.suggestion

import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity

class ImagePathHandler(private val activity: MyCreationActivity, private val kind: Int) : (String, Int) -> Unit {
	override fun invoke(path: String, id: Int) {
		when (kind) {
			0 -> activity.openViewer(0, path)
			else -> activity.openViewer(1, path)
		}
	}
}
