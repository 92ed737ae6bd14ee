/*
 * Holds the editor's whole design as lists kept in step. Most are indexed by category (layerLists,
 * colorLists, typeList, positionList, isSelectedList, pathSelectedList), and pathList is indexed
 * by image slot. Loading either rebuilds them from customizeModelFlow through setupParts,
 * setupColors, setupLayers and setupPaths, or fills them from a saved record. Each setup step
 * reads what the step before it wrote. Taps change the selected rows and then rewrite one slot's
 * path, which the screen draws into the ImageView of that slot. saveAvatarToLocal writes the same
 * lists into data_edit.json.
 */
package app.customize

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.actions.AvatarTaskCoroutine
import app.data.ImageError
import app.data.ImageSaved
import app.data.LoadingState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel
import com.mirodor.anime.cute.avatar.creator.model.custom.ItemColorImageModel
import com.mirodor.anime.cute.avatar.creator.model.custom.ItemColorModel
import com.mirodor.anime.cute.avatar.creator.model.custom.ItemNavCustomModel
import com.mirodor.anime.cute.avatar.creator.model.custom.NavigationModel
import com.mirodor.anime.cute.avatar.creator.model.custom.SuggestionModel
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.home.DataViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.SaveState
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The avatar editor's state: the character, the selected category (nav position) and its image
 * slot, and per category its parts (row 0 "none", row 1 "random layer"), colours and selection.
 * The helpers of the screen name the same state differently; those names are kept as aliases.
 */
class CustomizeViewModel : ViewModel() {
    /**
     * This stays null until the screen sets the character. The loading and setup steps read it
     * with !!, so called earlier they throw a NullPointerException.
     */
    val customizeModelFlow = MutableStateFlow<CustomizeModel?>(null)
    /**
     * customizeModel, customizeState and currentModel all return this same flow object.
     */
    val customizeModel get() = customizeModelFlow
    val customizeState get() = customizeModelFlow
    val currentModel get() = customizeModelFlow
    /**
     * Stored as the first field of every saved record.
     */
    var avatarPath = ""
    val lvtState = MutableStateFlow(false)

    /** The character's index in the loaded list (INTENT_KEY). */
    var selectedIndex = 0

    /** STATUS_FROM_KEY: 0 from Choose avatar, 1 editing the saved record of suggestion_model.json. */
    var statusFrom = 0
    val editType get() = statusFrom
    val mode get() = statusFrom
    var editingModel = SuggestionModel()

    /** The selected category (bottom navigation position), -1 before any. */
    var selectedLayer = 0
    val positionNavSelected get() = selectedLayer
    val selectedCategory get() = selectedLayer
    val currentLayerSelect get() = selectedLayer

    /** The image slot of the selected category. */
    var positionCustom = 0
    /**
     * Another name for positionCustom; reading or writing either one changes the same value.
     */
    var selectedItem: Int
        get() = positionCustom
        set(value) {
            positionCustom = value
        }

    /** One ImageView per image slot, stacked in layoutCustomLayer. */
    val imageViews = ArrayList<ImageView>()
    val rotatingViews get() = imageViews
    val layerViews get() = imageViews
    val views get() = imageViews

    /**
     * Per category, its rows in adapter order: row 0 is none, row 1 is random layer and parts
     * start at row 2.
     */
    val layerLists = ArrayList<ArrayList<ItemNavCustomModel>>()
    val partList get() = layerLists
    val partLists get() = layerLists
    val itemNavList get() = layerLists
    val colorLists = ArrayList<ArrayList<ItemColorModel>>()
    val colorList get() = colorLists
    val layerColors get() = colorLists
    val optionLists get() = colorLists
    val colorItemNavList get() = colorLists

    /** Per category: the colour index, the image slot, whether a part is chosen, and its part path. */
    val typeList = ArrayList<Int>()
    val positionList = ArrayList<Int>()
    val isSelectedList = ArrayList<Boolean>()
    val selectedList get() = isSelectedList
    val loaded get() = isSelectedList
    val pathSelectedList = ArrayList<String>()
    val keyList get() = pathSelectedList
    val labels get() = pathSelectedList

    /** The image drawn in each slot ("" for none). */
    val pathList = ArrayList<String>()
    val imagePaths get() = pathList
    val layerImages get() = pathList

    val navigationItems = MutableStateFlow(ArrayList<NavigationModel>())
    val isLoaded = MutableStateFlow(false)
    val flipState = MutableStateFlow(false)
    /**
     * extraBufferCapacity 1 lets tryEmit succeed while a collector is still handling the previous
     * value. With no collector the value is dropped, since there is no replay.
     */
    val hideState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * The loader runs on the IO dispatcher, and every call builds a new DataViewModel for it.
     */
    suspend fun getInitData(activity: CustomizeActivity): ArrayList<CustomizeModel> =
        withContext(Dispatchers.IO) { AvatarDataLoader().loadCustomizeModels(activity, DataViewModel()) }

    fun updateAvatarPath(path: String) {
        avatarPath = path
    }

    /** Collects the navigation, flip and hide states while the screen is started. */
    suspend fun collectUiState(activity: CustomizeActivity) = coroutineScope {
        CustomizeLoader(this) {
            AvatarTaskCoroutine(3, activity, null).run(this)
        }.runLifecycle(activity.lifecycle)
    }

    /** Builds the lists (or reloads the edited record), the slot views and the default part, then shows them. */
    suspend fun loadLayerData(activity: CustomizeActivity) = coroutineScope {
        // Shared with runLoad: the layer job writes into it the path of the slot being shown.
        val imagePath = Ref.ObjectRef<String>()
        val lists = async {
            // Any nonzero editType restores the saved record. Zero builds fresh lists, and the
            // steps keep this order because each reads the lists the one before filled.
            if (editType != 0) restoreSuggestion(activity) else {
                setupParts()
                setupColors()
                setupLayers()
                setupPaths()
            }
            // Only the entry at selectedLayer is marked selected; with -1 no entry is.
            navigationItems.value = customizeModelFlow.value!!.layerList.mapIndexed { index, category ->
                NavigationModel(category.imageNavigation, index == selectedLayer)
            }.toCollection(ArrayList())
            true
        }
        val views = async(Dispatchers.Main) {
            activity.binding.layoutCustomLayer.removeAllViews()
            // The slot count is the highest positionCustom plus one. Categories using slots 0, 2
            // and 1 give three ImageViews, each filling layoutCustomLayer so the parts stack in
            // slot order.
            repeat(customizeModelFlow.value!!.layerList.maxOf { it.positionCustom } + 1) {
                imageViews.add(ImageView(activity).also {
                    activity.binding.layoutCustomLayer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                })
            }
            true
        }
        val layer = async {
            AvatarDataLoader().applyDefaultLayer(activity, lists, views).also {
                // Only a fresh design selects row 2, the first part, in the current category; a
                // restored record keeps its saved rows.
                if (editType == 0) updateSelection(selectedLayer, 2)
                // Read after applyDefaultLayer returns, so runLoad gets the slot's path as this
                // step left it.
                imagePath.element = pathList[positionCustom]
            }
        }
        withContext(Dispatchers.Main) { CustomizeLoader(this) {}.runLoad(lists, views, layer, activity, imagePath) }
    }

    private fun restoreSuggestion(context: Context) {
        // Reads suggestion_model.json from the internal files directory, and readText throws if
        // the file is missing. The lists are appended to without clearing, so they must be empty
        // on entry. The record's keyList fills pathSelectedList, and its pathSelectedList fills
        // pathList.
        editingModel = Gson().fromJson(File(context.filesDir, "suggestion_model.json").readText(), SuggestionModel::class.java)
        layerLists.addAll(editingModel.partList)
        colorLists.addAll(editingModel.colorList)
        typeList.addAll(editingModel.typeList)
        positionList.addAll(editingModel.positionList)
        isSelectedList.addAll(editingModel.selectedList)
        pathSelectedList.addAll(editingModel.keyList)
        pathList.addAll(editingModel.pathSelectedList)
        positionCustom = positionList[selectedLayer]
    }

    /** Each category's rows: "none" (selected), "random layer", then its parts with their colour images. */
    fun setupParts() {
        // Row 0 starts selected, so every category begins with none chosen. Each part row keeps
        // its layer's colour images in listColor order, and imageOf picks from them by the
        // typeList index.
        layerLists.clear()
        customizeModelFlow.value!!.layerList.forEach { category ->
            layerLists.add(arrayListOf(ItemNavCustomModel("", true), ItemNavCustomModel("")).apply {
                category.layer.forEach { layer ->
                    add(ItemNavCustomModel(layer.image, false, layer.listColor.map { ItemColorImageModel(it.color, it.path) }.toCollection(ArrayList())))
                }
            })
        }
    }

    /** Each category's colours (empty for a category without colours), the first selected. */
    fun setupColors() {
        colorLists.clear()
        customizeModelFlow.value!!.layerList.forEach { category ->
            colorLists.add(category.layer.first().listColor.mapIndexed { index, color -> ItemColorModel(color.color, index == 0) }.toCollection(ArrayList()))
        }
    }

    /** A random part and colour in every category. */
    fun setupSelection() {
        // The pick draws from row 2 up, so it never lands on none or random. A category with no
        // parts gives an empty range, and random() throws.
        layerLists.forEachIndexed { category, items -> updateSelection(category, (2 until items.size).random()) }
        colorLists.forEach { colors ->
            val selected = colors.indices.randomOrNull()
            colors.forEachIndexed { index, color -> color.isSelected = index == selected }
        }
    }

    /** The per-category state lists, read from the selected rows. */
    fun setupLayers() {
        typeList.clear()
        // A category with no selected colour gives -1, which becomes 0. For example, colours
        // marked off, on, off give 1.
        typeList.addAll(colorLists.map { colors -> colors.indexOfFirst { it.isSelected }.coerceAtLeast(0) })
        positionList.clear()
        positionList.addAll(customizeModelFlow.value!!.layerList.map { it.positionCustom })
        isSelectedList.clear()
        // True only when the selected row is past row 0. A category with no selected row gives -1
        // and so false.
        isSelectedList.addAll(layerLists.map { items -> items.indexOfFirst { it.isSelected } > 0 })
        pathSelectedList.clear()
        // first throws when a category has no selected row.
        pathSelectedList.addAll(layerLists.map { items -> items.first { it.isSelected }.path })
        positionCustom = positionList[selectedLayer]
    }

    /** The image of each slot: its category's selected part in the selected colour. */
    fun setupPaths() {
        pathList.clear()
        // For example, positionList [0, 2, 1] gives three empty slots. Categories sharing a slot
        // overwrite it in category order, so the last one wins.
        repeat(positionList.max() + 1) { pathList.add("") }
        layerLists.forEachIndexed { category, items ->
            pathList[positionList[category]] = imageOf(items.first { it.isSelected }, typeList[category])
        }
    }

    private fun imageOf(item: ItemNavCustomModel, color: Int) =
        if (item.listImageColor.isEmpty()) item.path else item.listImageColor[color].path

    fun updateSelection(layer: Int, position: Int) {
        // Exactly one row ends up selected, or none when position is out of range.
        layerLists[layer].forEachIndexed { index, item -> item.isSelected = index == position }
    }

    /** Random all: a random part and colour everywhere; true as the design has changed. */
    suspend fun hasUnsavedChanges(): Boolean {
        // This follows the loading order: the selection first, then the per-category lists read
        // from it, then the slot paths.
        setupSelection()
        setupLayers()
        setupPaths()
        return true
    }

    /** The part at position (row 1: a random one) of the selected category, in its colour. */
    suspend fun resolveItemPath(position: Int): String {
        // Row 1 draws a part at random, so with 5 rows the range 2 until 5 gives 2, 3 or 4. Any
        // other position is used as given, and the part is drawn in the category's current colour
        // from typeList.
        val index = if (position == 1) (2 until layerLists[selectedLayer].size).random() else position
        updateSelection(selectedLayer, index)
        // Set to true for any position, row 0 included.
        isSelectedList[selectedLayer] = true
        pathSelectedList[selectedLayer] = layerLists[selectedLayer][index].path
        // This writes slot positionCustom, which must be the selected category's slot for the
        // right layer to change.
        pathList[positionCustom] = imageOf(layerLists[selectedLayer][index], typeList[selectedLayer])
        return pathList[positionCustom]
    }

    /** The selected part of the selected category in colour index. */
    suspend fun resolvePath(activity: CustomizeActivity, item: ItemNavCustomModel, index: Int): String {
        // The colour choice is stored even for an item without colour images, whose path then
        // stays item.path.
        typeList[selectedLayer] = index
        colorLists[selectedLayer].forEachIndexed { color, model -> model.isSelected = color == index }
        pathList[positionCustom] = imageOf(item, index)
        return pathList[positionCustom]
    }

    /** A colour tap recolours the selected part (nothing to recolour while "none" is selected). */
    fun newColorSelect(activity: CustomizeActivity, position: Int) {
        // first throws if no row of the selected category is selected.
        val item = layerLists[selectedLayer].first { it.isSelected }
        // Only a part with colour images goes on to ResolveItemPathAction, which resolves its path
        // in a coroutine.
        if (item.listImageColor.isNotEmpty()) ResolveItemPathAction(activity, item, position).invoke()
    }

    fun setOnBottomNavigationItemClick(activity: CustomizeActivity, position: Int) {
        // Launched in the activity's lifecycleScope, so the coroutine is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch { activity.SelectLayerCoroutine(position, 1) }
    }

    fun flipAvatar() {
        flipState.value = !flipState.value
    }

    /** Hides the selected part when it shows, shows it when hidden. */
    fun hideOrShowLayerItem(activity: CustomizeActivity) {
        // Emits true, the value that hides, when the slot's view is visible, and false when it is
        // invisible or gone.
        hideState.tryEmit(imageViews[positionCustom].visibility == View.VISIBLE)
    }

    /** Renders the stacked parts to a PNG; the screen follows the save through CustomizeEventCollector. */
    suspend fun createImage(activity: CustomizeActivity) {
        // collect suspends until the capture flow completes. Each SaveState is turned into a
        // screen event and handed to CustomizeEventCollector.
        AvatarDataLoader().captureLayout(activity, activity.binding.layoutCustomLayer, this).map {
            when (it) {
                is SaveState.Loading -> LoadingState
                is SaveState.Success -> ImageSaved(it.path)
                is SaveState.Error -> ImageError
            }
        }.collect(CustomizeEventCollector(activity, 4))
    }

    /** Adds the record of the PNG at path to data_edit.json, or replaces the record it already has. */
    fun saveAvatarToLocal(context: Context, path: String) {
        val file = File(context.filesDir, "data_edit.json")
        // A missing file starts an empty record list.
        val records: ArrayList<SuggestionModel> = if (file.exists()) {
            Gson().fromJson(file.readText(), object : TypeToken<ArrayList<SuggestionModel>>() {}.type)
        } else arrayListOf()
        // The lists are copied shallowly, so the row and colour objects inside them are the ones
        // the editor keeps changing.
        val record = SuggestionModel(
            avatarPath, ArrayList(layerLists), ArrayList(colorLists), ArrayList(typeList), ArrayList(positionList),
            ArrayList(isSelectedList), ArrayList(pathSelectedList), ArrayList(pathList), path
        )
        // Records are matched by pathInternalEdit, so saving again for the same PNG path replaces
        // that record instead of adding a second one.
        val index = records.indexOfFirst { it.pathInternalEdit == path }
        if (index == -1) records.add(record) else records[index] = record
        // The whole file is rewritten on every save.
        file.writeText(Gson().toJson(records))
    }

    fun saveAvatarToLocalEdit(context: Context, path: String) = saveAvatarToLocal(context, path)
}
