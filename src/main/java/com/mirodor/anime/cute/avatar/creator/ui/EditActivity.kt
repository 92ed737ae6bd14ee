/*
 * Runs the avatar editing screen: 52 stacked layer ImageViews, four parallel per-layer lists sized
 * to match them, and three lazily created RecyclerView adapters. setupViews fills those lists,
 * loads background asset paths, attaches the adapters and converts the panel sizes from dp to
 * pixels. setListeners then wires each button, layer view and adapter callback to a listener
 * object that receives this activity (or the binding) and an integer code, so it depends on
 * setupViews having run first. When the intent carries "intent_key", a SaveTask is launched behind
 * a loading dialog. Back presses go through handleExit, and toggleHeight animates the color panel.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import utils.ActivityUtils
import utils.ResourceLoader

import coroutine.CoroutineErrorHandler

import ads.AdManager

import listener.ItemClickListener

import V6.D_2
import V6.M_2
import V6.z_2

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.model.AnimeModel
import com.mirodor.anime.cute.avatar.creator.model.ItemColorModel

import animation.AnimationUpdateListener

import analytics.AnalyticsLogger

import a3.b_2

import views.ImageRecycler

import adapter.ColorAdapter
import adapter.ColorSelectorAdapter
import adapter.DialogClickListener
import adapter.LayerAdapter

import databinding.ActivityEditBinding
import databinding.DialogBinding
import databinding.SaveDialogBinding

import dialog.ConfirmDialog
import dialog.LoadingDialog

import editor.ActivityLazyInitializer
import editor.ClickListenerFactory
import editor.ColorChangeListener
import editor.DialogButtonListener
import editor.ExitConfirmListener
import editor.NavigationClickListener
import editor.SaveTask
import editor.ScrollChangeListener
import editor.ValueChangeListener

class EditActivity : BaseActivity<ActivityEditBinding>() {

    var resultBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    var sourceBitmap: Bitmap? = null
    var tempWidth = 0
    var tempHeight = 0
    var hasChanges = false
    var layerCount = 0
    var confirmExit = false
    var isDirty = false
    var anime: AnimeModel? = null
    var tempIndex = 0
    var pendingIndex = 0

    /**
     * Both lists are replaced in setupViews; until then they are empty, so any loop over them does
     * nothing.
     */
    var navViews = arrayListOf<View>()
    var layerViews = arrayListOf<ImageView>()
    var isLoading = false
    /**
     * Starts at 11, the same value layerIdFor(0) returns for the first layer position.
     */
    var currentLayer = 11
    val undoStack = arrayListOf<Any>()
    val redoStack = arrayListOf<Any>()
    val recentItems = arrayListOf<Any>()
    val layerValues = arrayListOf<Int>()
    val savedStates = arrayListOf<Any>()
    val layerFlags = arrayListOf<Boolean>()
    val layerPaths = arrayListOf<String>()
    val layerLabels = arrayListOf<String>()

    /**
     * Filled from the background asset folder in setupViews and handed to colorAdapter there.
     */
    val backgroundItems = arrayListOf<ItemColorModel>()
    /**
     * Built on first access, which happens when setupViews assigns it to rcvLayer.
     */
    val layerAdapter by lazy {
        LayerAdapter(this)
    }
    val colorSelectorAdapter by lazy {
        ColorSelectorAdapter(this)
    }

    var collapsed = false
    /**
     * Both stay null until setupViews sets them; toggleHeight unwraps its chosen value with !! and
     * would throw if called earlier.
     */
    var collapsedHeight: Int? = null
    var expandedHeight: Int? = null

    val colorAdapter by lazy {
        ColorAdapter(this)
    }

    companion object {
        const val INITIAL_INDEX = 0

        // Maps a layer view position to its layer index.
        @JvmStatic
        fun layerIdFor(index: Int): Int {
            return when (index) {
                0 -> 11
                1 -> 10
                2 -> 27
                3 -> 28
                4 -> 29
                5 -> 30
                6 -> 32
                7 -> 31
                8 -> 20
                9 -> 21
                10 -> 22
                11 -> 26
                12 -> 33
                13 -> 25
                14 -> 23
                15 -> 24
                16 -> 4
                17 -> 3
                18 -> 44
                19 -> 13
                20 -> 14
                21 -> 16
                22 -> 40
                23 -> 41
                24 -> 2
                25 -> 19
                26 -> 12
                27 -> 45
                28 -> 42
                29 -> 43
                30 -> 38
                31 -> 1
                32 -> 7
                33 -> 8
                34 -> 9
                35 -> 17
                36 -> 18
                37 -> 37
                38 -> 34
                39 -> 35
                40 -> 39
                41 -> 6
                42 -> 5
                43 -> 36
                44 -> 15
                45 -> 0
                46 -> 46
                47 -> 47
                48 -> 49
                49 -> 51
                50 -> 50
                51 -> 48
                else -> -1
            }
        }
    }

    override fun inflateBinding(): ActivityEditBinding {
        return ActivityEditBinding.inflate(layoutInflater)
    }


    override fun setupViews() {
        AdManager.getInstance().showNativeAd(this@EditActivity, getString(R.string.native_cl_custom), binding.flNativeCollab)
        binding.apply {
            navViews = arrayListOf<View>(layoutOperation, layoutRcv, btnChoiceColor)
            // The order here defines each layer's position: 52 views, indexed 0..51, the same
            // range layerIdFor accepts.
            layerViews = arrayListOf(
                layerFace,layerBody,layerEye,layerEyeleft,layerEyeright,layerPubileye,layerEyelash,layerEyebags,
                layerEyebrow,layerEyebrowleft,layerEyebrowright,layerNose,layerFacepaint,layerBrush,layerMouth,layerBread,
                layerEars2,layerEars,layerEars1,layerEars3,layerEarrings,layerArm,layerFirsthair,layerFronthair,
                layerBackhair,layerHair2,layerHair3,layerSidehairleft,layerHair1,layerTopofhair,layerSidehair,layerEndhair,
                layerBackbackhair,layerBacksidehair,layerBackfirsthair,layerTshirt,layerShirt,layerJacket,layerMask,
                layerMask1,layerGlasses,layerTail,layerWing,layerNecklace,layerShoe,layerEffect,
                layerOther,layerAccessory,layerHand,layerSleeve,layerGlove,layerHat
            )
        }

        // Gives each of the 52 layers one entry in each parallel list, so index i in layerValues,
        // layerFlags, layerPaths and layerLabels always refers to layerViews[i].
        for (i in 0 until 52) {
            layerValues.add(INITIAL_INDEX)
            layerFlags.add(false)
            layerPaths.add("")
            layerLabels.add("")
        }

        val items = arrayListOf<Any>()
        val loadedList = ResourceLoader.loadItems(this)
        items.addAll(loadedList)
        
        val bgList = arrayListOf<String>()
        // assets.list can return null; falling back to an empty array leaves backgroundItems empty
        // instead of crashing.
        val bgNames = assets.list("background") ?: arrayOf()
        for (name in bgNames) {
            bgList.add("file:///android_asset/background/$name")
        }

        // Only the first background is built with the second argument set to true; every later
        // item uses the constructor's default.
        bgList.forEachIndexed { index, path ->
            if (index == 0) {
                backgroundItems.add(ItemColorModel(path, true))
            } else {
                backgroundItems.add(ItemColorModel(path))
            }
        }

        val intentKey = intent.getStringExtra("intent_key")
        val intentInternet = intent.getStringExtra("INTENT_INTERNET")
        // Runs only when the "intent_key" extra is present. The "INTENT_INTERNET" extra may be
        // null and is passed to SaveTask as it is, along with the loaded items, the key and the
        // dialog.
        intentKey?.let { key ->
            val loadingDialog = LoadingDialog(this)

            ActivityUtils.prepareForDialog(this@EditActivity)

            loadingDialog.show()

            // The error handler is added to the context built on the next line, so the SaveTask
            // launch carries it.
            val errorHandler = CoroutineErrorHandler(z_2.a, 11)
            D_2.t(
                D_2.b(b_2.r(D_2.e(), M_2.b).plus(errorHandler)),
                null,
                SaveTask(intentInternet,items,key,this@EditActivity,loadingDialog,null),
                3
            )
        }

        binding.rcvLayer.apply {
            adapter = layerAdapter
            // Setting itemAnimator to null makes item updates redraw immediately instead of
            // running change animations.
            itemAnimator = null
        }

        binding.rcvColor.apply {
            adapter = colorSelectorAdapter
            itemAnimator = null
        }

        binding.rcvBg.adapter = colorAdapter
        binding.rcvBg.itemAnimator = null
        colorAdapter.setItems(backgroundItems)

        // Truncates dp to whole pixels: at density 2.0 this gives 96 px, and 260 dp gives 520 px;
        // at density 1.5, 48 dp gives exactly 72.
        collapsedHeight = (48 * resources.displayMetrics.density).toInt()
        expandedHeight = (260 * resources.displayMetrics.density).toInt()

        ImageRecycler.recycle(binding.txtSave)

    }

    override fun setListeners() {
        binding.apply {
            // Codes are distinct only within one listener class: ClickListenerFactory uses 0 to 4
            // and ValueChangeListener uses 0 to 5, so the shared 4 names two different handlers.
            btnBack.setOnClickListener(ClickListenerFactory(this@EditActivity,0))
            btnHide.setOnClickListener(ClickListenerFactory(this@EditActivity,1))
            imvChoiceColor.setOnClickListener(ClickListenerFactory(this@EditActivity,2))
            btnCloseColor.setOnClickListener(ClickListenerFactory(this@EditActivity,3))
            ActivityUtils.setClickListener(btnFlip, ValueChangeListener(this@EditActivity,4))
            ActivityUtils.setClickListener(btnReset, ValueChangeListener(this@EditActivity,5))
            btnBackground.setOnClickListener(ClickListenerFactory(this@EditActivity,4))
            ActivityUtils.setClickListener(btnSave, ValueChangeListener(this@EditActivity,0))
            ActivityUtils.setClickListener(btnRandom, ValueChangeListener(this@EditActivity,1))

            // Each layer view gets its own position, which matches its slot in the per-layer
            // lists.
            layerViews.forEachIndexed { index, view ->
                view.setOnClickListener(ItemClickListener(index,3,this@EditActivity))
            }

            scrNav.viewTreeObserver.addOnScrollChangedListener(ScrollChangeListener(binding))

            // Undo and redo get the binding rather than the activity, so they can only work
            // through the views.
            btnUndo.setOnClickListener(NavigationClickListener(binding, 0))
            btnRedo.setOnClickListener(NavigationClickListener(binding, 1))

            // The layer adapter gets three callbacks, so item clicks, value changes and other
            // actions each reach a separate handler.
            layerAdapter.onItemClick = ColorChangeListener(this@EditActivity,0)
            layerAdapter.onValueChange = ValueChangeListener(this@EditActivity,2)
            layerAdapter.onAction = ActivityLazyInitializer(this@EditActivity,2)

            colorSelectorAdapter.onValueChange = ValueChangeListener(this@EditActivity,3)
            colorAdapter.onColorChange = ColorChangeListener(this@EditActivity,1)
        }
    }

    override fun onBackPressed() {
        // super is not called here, so whether the screen closes is left entirely to handleExit.
        handleExit()
    }

    fun showSaveDialog() {
        val dialog = LoadingDialog(false, this)

        ActivityUtils.prepareForDialog(this@EditActivity)

        dialog.show()

        // The cast assumes this constructor inflates a SaveDialogBinding; any other binding type
        // would throw ClassCastException here.
        with(dialog.binding as SaveDialogBinding) {
            btnOk.setOnClickListener(DialogClickListener(5,dialog,this@EditActivity))
        }
    }

    fun handleExit() {
        // With confirmExit set, a dialog asks first; otherwise the exit ad is shown directly, with
        // ActivityLazyInitializer code 1 as its callback.
        if (confirmExit) {
            val dialog = ConfirmDialog(this, R.string.do_you_want_to_exit)

            ActivityUtils.prepareForDialog(this@EditActivity)

            dialog.show()

            with(dialog.binding as DialogBinding) {
                ActivityUtils.setClickListener(btnFunction,ExitConfirmListener(dialog,this@EditActivity))
                btnCancel.setOnClickListener(DialogButtonListener(dialog,this@EditActivity,0))
            }

        } else {
            AnalyticsLogger.showExitAd(this, ActivityLazyInitializer(this,1))
        }
    }

    fun toggleHeight(shouldCollapse: Boolean) {
        binding.apply {
            val target = btnCloseColor
            // The animation starts from btnChoiceColor's current width, not from the stored
            // heights.
            val start = btnChoiceColor.width

            // For example, with collapsed false and shouldCollapse false the target is
            // expandedHeight (520 px at density 2.0). When shouldCollapse is true, collapsedHeight
            // wins whatever the current state.
            val end = if (collapsed) collapsedHeight else expandedHeight
            val finalEnd = if (shouldCollapse) collapsedHeight else end

            val animator = ValueAnimator.ofInt(start, finalEnd!!)
            animator.duration = 250L
            animator.addUpdateListener(AnimationUpdateListener(this, 3))
            animator.start()

            // The flag flips on every call, even when shouldCollapse forced the collapsed size. It
            // also flips right after start, so the visibility below changes before the 250 ms
            // animation ends.
            collapsed = !collapsed

            if (collapsed) {
                ImageRecycler.show(target)
            } else {
                target.visibility = FrameLayout.INVISIBLE
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Shows the native ad again in the same container used by setupViews whenever the activity
        // comes back from being stopped.
        AdManager.getInstance().showNativeAd(this@EditActivity, getString(R.string.native_cl_custom), binding.flNativeCollab)
    }

}
