// Pending: the members AvatarDataLoader reads, until Customize's issue writes the view model.
package app.customize

import androidx.lifecycle.ViewModel
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import kotlinx.coroutines.flow.MutableStateFlow

class CustomizeViewModel : ViewModel() {
    var editingModel = SuggestionModel()
    var editType = 0
    val customizeModel = MutableStateFlow<CustomizeModel?>(null)
    val isSelectedList = ArrayList<Boolean>()
    var positionNavSelected = 0
    val pathSelectedList = ArrayList<String>()
    val pathList = ArrayList<String>()
    var positionCustom = 0
}
