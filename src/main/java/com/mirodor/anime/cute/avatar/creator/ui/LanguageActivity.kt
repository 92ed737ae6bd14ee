/*
 * Builds a language picker. setupViews loads a native ad and uses the "intent_key" extra to tell a
 * reopen from a first launch: a reopen shows the back and change-setting buttons and hides the
 * done button. It then fills a fixed list of seven languages, moves the stored one to the front
 * and hands the list to a RecyclerView adapter. Clicks go to LanguageItemClickListener instances
 * told apart by index 0, 1 or 2. Back either finishes the screen or ends the process, depending on
 * a stored flag.
 */
package com.mirodor.anime.cute.avatar.creator.ui

import utils.ActivityUtils
import ads.AdManager
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.model.LanguageModel
import java.util.ArrayList
import kotlin.system.exitProcess
import callback.LanguageSelectCallback
import extensions.ImageRecycler
import adapter.LanguageAdapter
import databinding.LanguageBinding
import common.LanguageItemClickListener

class LanguageActivity : BaseActivity<LanguageBinding>() {
    val languages: ArrayList<LanguageModel> = ArrayList()
    var savedLanguage: String = ""
    var isFirstLaunch: Boolean = true

    override fun setupViews() {
        AdManager.getInstance().loadNativeAd(this, getString(R.string.native_language), binding.nativeAds, R.layout.ads_native_big_btn_bottom)
        val rvLanguage = binding.rvLanguage
        val btnBack = binding.btnBack
        ImageRecycler.prepare(binding.txtTitle)
        if (intent.getStringExtra("intent_key") != null) {
            savedLanguage = ActivityUtils.getSavedLanguage(this)
            ImageRecycler.hide(binding.btnDoneFirst)
            ImageRecycler.show(binding.btnChangeSetting)
            ImageRecycler.show(btnBack)
            isFirstLaunch = false
        } else {
            ImageRecycler.hide(btnBack)
            isFirstLaunch = true
        }
        languages.clear()
        // This local shadows the field, so the reordering below always uses the stored language,
        // on a first launch too.
        val savedLanguage : String = ActivityUtils.getSavedLanguage(this)
        languages.add(LanguageModel("hi", "Hindi"))
        languages.add(LanguageModel("es", "Spanish"))
        languages.add(LanguageModel("fr", "French"))
        languages.add(LanguageModel("en", "English"))
        languages.add(LanguageModel("pt", "Portuguese"))
        languages.add(LanguageModel("in", "Indonesian"))
        languages.add(LanguageModel("de", "German"))
        // Move the saved language to the top of the list
        for (i in languages.indices) {
            if (languages[i].code == savedLanguage) {
                val model = languages[i]
                languages.removeAt(i)
                languages.add(0, model)
                break
            }
        }
        // Only a reopen marks the first row active; a first launch starts with nothing
        // preselected.
        if (isFirstLaunch==false){
            languages[0].activate=true
        }
        val languageSelectCallback = LanguageSelectCallback(this)
        val languageManager = LinearLayoutManager(this)
        val languageAdapter = LanguageAdapter(languages,languageSelectCallback,this)
        rvLanguage.layoutManager = languageManager
        rvLanguage.adapter = languageAdapter
    }

    override fun inflateBinding(): LanguageBinding {
        return LanguageBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupListeners() {
        ActivityUtils.setClickListener(binding.btnBack, LanguageItemClickListener(this,0))
        ActivityUtils.setClickListener(binding.btnDoneFirst, LanguageItemClickListener(this,1))
        ActivityUtils.setClickListener(binding.btnChangeSetting, LanguageItemClickListener(this,2))
    }

    override fun onBackPressed() {
        val shared: SharedPreferences =this.getSharedPreferences("first_lang", Context.MODE_PRIVATE)
        // The flag defaults to true, so until false is stored under "first_access_lang", back ends
        // the whole process instead of returning to an earlier screen.
        if (shared.getBoolean("first_access_lang", true)){
            exitProcess(0)
        }else{
            finish()
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
