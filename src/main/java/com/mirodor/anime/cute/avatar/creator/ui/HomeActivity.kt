/*
 * Runs the home screen: three tabs (shop, for-you creator, library) over a ViewPager2 that starts
 * on the middle tab and changes page only through the bottom buttons. setupViews loads ads, builds
 * four parallel tab lists, registers a page callback and collects avatar paths. setupListeners
 * then wires each button to selectTab and the pager. selectTab restyles every tab, sets the title
 * and reloads the library from images saved in app storage; on the library tab the native ad is
 * hidden when there are no images. Back press either shows a rating dialog or ends the process.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import adapter.HomePagerAdapter
import adapter.LibraryAdapter
import ads.AdManager
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.model.AnimeModel
import com.mirodor.anime.cute.avatar.creator.model.LibraryModel
import com.facebook.appevents.g_2
import com.google.gson.Gson
import common.ActivityUtils
import common.ResourceLoader
import common.ViewClickListener
import databinding.ActivityHomeBinding
import databinding.DialogVoteBinding
import dialog.ConfirmDialog
import extensions.ImageRecycler
import java.io.File
import kotlin.system.exitProcess
import views.ViewFinder

class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    companion object{
        const val DEFAULT_VALUE = 0

    }

    /**
     * The four tab lists are parallel in shop, for-you, library order, matching tabTitles.
     * selectTab and the button listeners use one position as the index into all of them.
     */
    var imgViewList = ArrayList<LinearLayout>()
    var indicateList = ArrayList<View>()
    var textViewList = ArrayList<TextView>()
    var imvTabList = ArrayList<ImageView>()
    /**
     * Starts at 1, matching the setCurrentItem(1, false) call in setupViews.
     */
    var selectedTab = 1
    /**
     * Refilled in place by updateLibraryView, so this instance is never replaced.
     */
    val libraryItems: ArrayList<LibraryModel> = ArrayList()
    var tabTitles= ArrayList<String>()

    val libraryAdapter: LibraryAdapter by lazy {
        LibraryAdapter(this)
    }

     /**
      * Filled once in setupViews: animeAvatars from ActivityUtils.animeList, localAvatars from
      * ResourceLoader's local list.
      */
     val localAvatars = ArrayList<String>()
     val animeAvatars = ArrayList<String>()


    override fun setupViews() {
        AdManager.getInstance().loadNativeCollab(this, getString(R.string.native_cl_home), binding.flNativeCollab)
        AdManager.getInstance().loadInterstitial(this, getString(R.string.inter_all))
        AdManager.getInstance().loadNative(this, getString(R.string.native_home), binding.nativeAds,
            R.layout.ads_native_medium_btn_bottom_2
        )
        binding.apply {
            ImageRecycler.styleText(txtTitle)
            ImageRecycler.styleText(txtShop)
            ImageRecycler.styleText(txtForyou)
            ImageRecycler.styleText(txtLibrary)
        }
        tabTitles = arrayListOf(
            ContextCompat.getString(this, R.string.shop),
            ContextCompat.getString(this, R.string.anime_creator),
            ContextCompat.getString(this, R.string.library)
        )

        binding.txtTitle.text = tabTitles[1]

        // For unrated users, increments the stored back_count once, then sets the shared
        // isBackCounted flag so later runs of setupViews skip it. onBackPressed reads the count's
        // parity: a stored 3 becomes 4, which is even, so the next back press shows the dialog.
        if(!ActivityUtils.isRated(this) && !ActivityUtils.isBackCounted){
            ActivityUtils.isBackCounted = true
            val countClick = getSharedPreferences("count_back", MODE_PRIVATE).getInt("back_count", DEFAULT_VALUE)
            getSharedPreferences("count_back", MODE_PRIVATE).edit().apply {
                putInt("back_count", countClick + 1)
                apply()
            }
        }

        // Built in the same shop, for-you, library order as the other three lists.
        imgViewList = binding.run {
            arrayListOf(btnShop, btnForyou, btnLibrary)
        }

        indicateList = binding.run {
            arrayListOf(bgShop, bgForyou, bgLibrary)
        }

        textViewList = binding.run {
            arrayListOf(txtShop, txtForyou, txtLibrary)
        }

        imvTabList = binding.run {
            arrayListOf(imvShop, imvForyou, imvLibrary)
        }

        // With swiping off, pages change only through setCurrentItem from the tab buttons.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setAdapter(HomePagerAdapter(this))
        // Jumps without animation to the middle tab, in line with selectedTab = 1.
        binding.viewPager.setCurrentItem(1, false)
        g_2.b(imgViewList[1])
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Runs for programmatic page changes. It restyles the tabs through selectTab, and
            // position 2, the library, triggers a reload.
            override fun onPageSelected(position: Int) {
                binding.viewPager.setCurrentItem(position, false)
                selectTab(position)
                if (position == 2) {
                    updateLibraryView()
                }
            }
        })
        // Fills libraryItems before any tab is chosen. selectedTab is 1 here, so ad visibility is
        // left unchanged.
        updateLibraryView()


        // Each animeList element is cast to AnimeModel; an element of any other type would throw
        // ClassCastException.
        val items: ArrayList<AnimeModel> = ResourceLoader.getLocalAnimeList(this@HomeActivity)
        val sizeAnime = ActivityUtils.animeList.size
        for (i in 0 until sizeAnime) {
            animeAvatars.add((ActivityUtils.animeList[i] as AnimeModel).avatar)
        }
        val sizeLocal = items.size
        for (i in 0 until sizeLocal) {
            localAvatars.add((items[i] as AnimeModel).avatar)
        }
        val sharedPref = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val gson = Gson()
    }


    /**
     * Inflates the layout without a parent and looks up each required view in turn. Any missing
     * view ends in a NullPointerException that names the first absent id.
     */
    override fun inflateBinding(): ActivityHomeBinding {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_home, null, false)
        var id = R.id.actionBar
        // Leaves the block early with the id of the first missing view in `id`
        run {
            val actionBar = ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = R.id.bgForyou
            val bgForyou = ViewFinder.findChildViewById(id, view) ?: return@run
            id = R.id.bgLibrary
            val bgLibrary = ViewFinder.findChildViewById(id, view) ?: return@run
            id = R.id.bgShop
            val bgShop = ViewFinder.findChildViewById(id, view) ?: return@run
            id = R.id.btnForyou
            val btnForyou = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.btnLibrary
            val btnLibrary = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.btnSettings
            val btnSettings = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.btnShop
            val btnShop = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.flNativeCollab
            val flNativeCollab = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.imvForyou
            val imvForyou = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.imvLibrary
            val imvLibrary = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.imvShop
            val imvShop = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.layoutBg
            val layoutBg = ViewFinder.findChildViewById(id, view) ?: return@run
            // Required by the layout but not kept in the binding
            id = R.id.layoutBtmNav
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.layoutDeleteMyDs
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.layoutLeo
            val layoutLeo = ViewFinder.findChildViewById(id, view) ?: return@run
            // The root is cast unchecked, so the layout root must be a ConstraintLayout or this
            // throws ClassCastException.
            val root = view as ConstraintLayout
            id = R.id.native_ads
            val nativeAds = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.txtForyou
            val txtForyou = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.txtLibrary
            val txtLibrary = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.txtShop
            val txtShop = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.txtTitle
            val txtTitle = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.viewPager
            val viewPager = ViewFinder.findChildViewById(id, view) as ViewPager2? ?: return@run
            // Argument order must match the ActivityHomeBinding constructor exactly, since several
            // arguments share types.
            return ActivityHomeBinding(
                root, actionBar, bgForyou, bgLibrary, bgShop, btnForyou, btnLibrary, btnSettings,
                btnShop, flNativeCollab, imvForyou, imvLibrary, imvShop, layoutBg, layoutLeo,
                nativeAds, txtForyou, txtLibrary, txtShop, txtTitle, viewPager
            )
        }
        // Reached only through an early return@run; id still holds the lookup that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {

        with(binding){
            // The settings button opens GenerateActivity.
            ActivityUtils.setOnClick(btnSettings) {
                startActivity(Intent(this@HomeActivity, GenerateActivity::class.java))
            }
            actionBar.setOnClickListener(ViewClickListener(this@HomeActivity, 9))
            // Each listener captures its own index, so button i selects tab i and pager page i.
            // Setting currentItem also fires onPageSelected, which runs selectTab again with the
            // same index.
            imgViewList.forEachIndexed { index, view ->
                view.setOnClickListener {
                    selectTab(index)
                    viewPager.currentItem = index
                }
            }
        }

    }

    /**
     * Collects jpg and png files directly inside the generate folder under filesDir, skipping
     * subfolders and other extensions. The result is in the reverse of the order listFiles
     * returned. A missing folder, or a null from listFiles, gives an empty list.
     */
    fun loadLibraryItems(): ArrayList<LibraryModel> {
        val items = ArrayList<LibraryModel>()
        val directory = File(filesDir, ActivityUtils.FILE_NAME_GENERATE)
        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isFile && (file.extension == "jpg" || file.extension == "png")) {
                    items.add(LibraryModel(file.path))
                }
            }
        }

        val reversedItems: ArrayList<LibraryModel> = ArrayList()
        reversedItems.clear()
        if (items.size > 0) {
            val reverse = items.reversed()
            reversedItems.addAll(reverse)
        }
        // When no files were found, both branches return an empty list.
        return if (items.size > 0) {
            reversedItems
        } else {
            items
        }
    }

    /**
     * Clears and refills the same list rather than replacing it. Ad visibility changes only when
     * the library tab is current: 0 images hides the ad, 3 images shows it.
     */
    fun updateLibraryView() {
        libraryItems.clear()
        libraryItems.addAll(loadLibraryItems())
        if (selectedTab == 2) {
            if (libraryItems.size > 0) {
                binding.nativeAds.visibility = View.VISIBLE

            } else {
                binding.nativeAds.visibility = View.GONE
            }
        }
    }

    /**
     * selectedTab is set first, so the updateLibraryView call inside sees the new tab. Tabs not
     * selected get a 0 dp bottom margin, an invisible indicator, the unselected color and the
     * unselected icon. The selected tab gets the selected color and icon, a visible indicator and
     * the title, and it reloads the library and pushes it into libraryAdapter. Both icon arrays
     * need an entry for every tab index.
     */
    fun selectTab(selectedPosition: Int) {
        selectedTab = selectedPosition
        val size = imgViewList.size
        for (index in 0 until size) {
            if (index != selectedPosition) {
                val layoutParams = imgViewList[index].layoutParams as ViewGroup.MarginLayoutParams
                // 0 dp converts to 0 px at any density, so this resets any margin set earlier.
                layoutParams.bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    resources.displayMetrics
                ).toInt()
                imgViewList[index].layoutParams = layoutParams
                indicateList[index].visibility = View.INVISIBLE
                textViewList[index].setTextColor(getColor(R.color.text_not_sel))
                imvTabList[index].setImageResource(ResourceLoader.iconsUnselected[index])
            } else {
                g_2.b(imgViewList[index])
                textViewList[index].setTextColor(getColor(R.color.color_text))
                ImageRecycler.visible(indicateList[index])
                imvTabList[index].setImageResource(ResourceLoader.iconsSelected[index])
                binding.txtTitle.text = tabTitles[index]
                updateLibraryView()
                libraryAdapter.updateData(libraryItems)
            }
        }
    }

    override fun onBackPressed() {
        if (!ActivityUtils.isRated(this)) {
            // Reads the count written in setupViews. Even shows the dialog and odd exits at once:
            // 2 shows the dialog, 3 exits. Rated users always exit.
            if (getSharedPreferences("count_back", MODE_PRIVATE).getInt("back_count", DEFAULT_VALUE) % 2 == 0) {
                ConfirmDialog(true,this).apply {
                    // Called before show, so the dialog's views are created after the locale call.
                    ActivityUtils.setLocale(this@HomeActivity)
                    show()
                    // The dialog's binding is cast to DialogVoteBinding; a different binding type
                    // would throw ClassCastException.
                    val binding : DialogVoteBinding = getViewBinding() as DialogVoteBinding
                    ActivityUtils.setOnClick(binding.btnVote) {
                        dismiss()
                        this@HomeActivity.startActivity(Intent(this@HomeActivity, GenerateActivity::class.java))
                    }
                    ActivityUtils.setOnClick(binding.btnCancal) {
                        // Cancel ends the whole process, not just the dialog.
                        exitProcess(0)
                    }

                }
                // Returning keeps the process alive while the dialog is open.
                return
            }
        }
        // Ends the process instead of finishing the activity, so super.onBackPressed is never
        // called.
        exitProcess(0)
    }

    /**
     * Reloads the library when the activity comes back from stopped, picking up images saved in
     * the meantime.
     */
    override fun onRestart() {
        super.onRestart()
        updateLibraryView()
    }

}
