/*
 * Only imagePath and viewState are observable; status is a plain field, so changing it notifies no
 * one.
 */
package app.view

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The View screen's state: its mode (TYPE_KEY), picture (INTENT_KEY) and source tab (STATUS_FROM_KEY). */
class ViewImageViewModel : ViewModel() {
    /** 0 = detail from My creation, 1 = success after Add character's Save. */
    val viewState = MutableStateFlow(0)

    val imagePath = MutableStateFlow("")

    /** 0 = a character (data_edit.json record), 1 = a design file. */
    var status = 0

    fun updateKey(path: String) {
        // A StateFlow skips equal values, so setting the same path twice emits only once.
        imagePath.value = path
    }

    fun updateType(type: Int) {
        viewState.value = type
    }
}
