/*
 * Holds the option lists and the UI state for the add-character screen. loadOptions fills every
 * list from assets and resources, and it must run before anything calls first() or indexes into
 * them, because they start empty. Tab, item and editing state are exposed as StateFlows.
 * selectFont and selectTextColor rebuild their lists as new objects rather than editing them in
 * place, so views must be handed the new list after each call.
 */
package app.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.utils.listAssetPaths
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.SelectedModel
import com.mirodor.anime.cute.avatar.creator.model.draw.DrawableDraw
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AddCharacterViewModel : ViewModel() {

    /**
     * Holds 0 to 19 background SelectedModels; after loadOptions the first entry is an empty model
     * rather than an asset.
     */
    var backgroundOptions = ArrayList<SelectedModel>()
    var colorOptions = ArrayList<SelectedModel>()
    val stickerOptions = ArrayList<String>()
    val speechOptions = ArrayList<String>()
    /**
     * In this list the color field holds a font resource id, not a color value.
     */
    var fontOptions = ArrayList<SelectedModel>()
    var textColorOptions = ArrayList<SelectedModel>()

    var marginParams: ViewGroup.MarginLayoutParams? = null


    /**
     * Starts at -1, so until setSelectedTab is called no tab index matches. The click handler uses
     * indexes 0 to 3.
     */
    val selectedTab = MutableStateFlow(-1)
    val selectedTabState: StateFlow<Int> = selectedTab.asStateFlow()

    /**
     * Also starts at -1 and has no setter method; callers assign selectedItem.value directly.
     */
    val selectedItem = MutableStateFlow(-1)
    val selectedItemState: StateFlow<Int> = selectedItem.asStateFlow()

    init {
        // Created but never kept.
        MutableStateFlow(true)
    }

    fun setSelectedTab(index: Int) {
        selectedTab.value = index
    }

    val editing = MutableStateFlow(false)
    val editingState = editing.asStateFlow()

    /**
     * Only assigns the value. StateFlow skips emitting when the value equals the current one, so
     * repeated calls with the same flag notify no collectors.
     */
    fun setEditing(b: Boolean) {
        editing.value = b
    }

    val pendingDrawables = ArrayList<DrawableDraw>()
    var lastPath: String = ""

    // The drawable is named after the current date and time.
    fun createDrawableDraw(
        context: Context,
        bitmap: Bitmap,
        isCharacter: Boolean = false,
        isText: Boolean = false,
    ): DrawableDraw {
        val drawable = BitmapDrawable(context.resources, bitmap)
        // Two drawables created within the same second get the same name. The pattern is formatted
        // with the default locale.
        val draw = DrawableDraw(drawable, SimpleDateFormat("dd_MM_yyyy_hh_mm_ss").format(Date()) + ".png")
        draw.isCharacter = isCharacter
        draw.isText = isText
        return draw
    }

    fun loadOptions(context: Context) {
        // Each list is cleared before it is refilled, so calling loadOptions again does not
        // duplicate entries.
        backgroundOptions.clear()
        // Row 0 is the gallery (+) button.
        backgroundOptions.add(SelectedModel())
        // With N background assets the list holds N+1 entries, and asset i sits at index i+1.
        backgroundOptions.addAll(listAssetPaths(context, "background").map { SelectedModel(it) })

        colorOptions.clear()
        // These are the nineteen palette colors, color_1 through color_19, resolved against the
        // given context's theme.
        colorOptions.addAll(
            listOf(
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_1)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_2)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_3)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_4)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_5)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_6)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_7)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_8)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_9)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_10)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_11)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_12)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_13)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_14)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_15)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_16)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_17)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_18)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_19)),
            ))

        stickerOptions.clear()
        // Sticker and speech options keep the raw asset path strings rather than wrapping them in
        // SelectedModel.
        stickerOptions.addAll(listAssetPaths(context, "sticker").toCollection(ArrayList()))

        speechOptions.clear()
        speechOptions.addAll(listAssetPaths(context, "speech").toCollection(ArrayList()))

        fontOptions.clear()
        fontOptions.addAll(
            listOf(
                SelectedModel(color = R.font.roboto_regular),
                SelectedModel(color = R.font.aldrich),
                SelectedModel(color = R.font.brush_script),
                SelectedModel(color = R.font.nova_script),
                SelectedModel(color = R.font.carattere),
                SelectedModel(color = R.font.digital_numbers),
                SelectedModel(color = R.font.dynalight),
                SelectedModel(color = R.font.edwardian_script_itc),
                SelectedModel(color = R.font.vni_ongdo)
            )
        )
        // Font 0 starts selected; the click handler's reset also returns to index 0.
        fontOptions.first().isSelected = true

        textColorOptions.clear()
        textColorOptions.addAll(
            listOf(
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_9)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.black)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.white)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_19)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_2)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_3)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_4)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_5)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_6)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_7)),
                SelectedModel(color = ContextCompat.getColor(context, R.color.color_8)),
            )
        )
        // Text color index 1 starts selected, and that is the color the text tool resets to after
        // adding text.
        textColorOptions[1].isSelected = true
    }


    fun selectTextColor(index: Int) {
        // map with copy creates new model objects, so the old list keeps its old flags.
        // forEachIndexed then marks exactly one entry. An out-of-range index leaves none selected.
        // For example, selectTextColor(3) on 11 colors gives a new list in which only index 3 is
        // true.
        textColorOptions = textColorOptions.map { it.copy(isSelected = false) }.toCollection(ArrayList())
        textColorOptions.forEachIndexed { i, model -> model.isSelected = (index == i) }
    }

    fun selectFont(index: Int) {
        // Works the same way as selectTextColor. For example, selectFont(2) on 9 fonts marks index
        // 2, and the click handler then calls submitList with the new list.
        fontOptions = fontOptions.map { it.copy(isSelected = false) }.toCollection(ArrayList())
        fontOptions.forEachIndexed { i, model -> model.isSelected = (index == i) }
    }

}
