/*
 * Hosts a top-level settings list and the nested pages it opens, keeping system back and the
 * fragment back stack in step. It also passes translation language changes on to BaseActivity.
 * AppPreferences is resolved through SettingsInjector on first read. onCreate records the settings
 * flag, and showRefreshedUi recreates the activity when that flag no longer matches the recorded
 * value.
 */
package com.branetro.learnenglishsentences.ui.setting

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.ActivitySettingsBinding
import app.language.Language
import app.preferences.AppPreferences
import settings.NestedSettingsFragment
import app.settings.SettingsFragment
import app.translate.BaseActivity
import com.branetro.learnenglishsentences.R
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * Hosts the settings fragments.
 */
class SettingsActivity :
    BaseActivity(),
    SettingsFragment.SettingsCallback,
    KoinComponent {

    /**
     * The injector runs only on the first read of preferences, in Koin's default lazy mode, and
     * the result is reused after that.
     */
    private val settingsLazy: Lazy<AppPreferences> =
        lazy(KoinPlatformTools.defaultLazyMode(), SettingsInjector(this, null, null))
    private val preferences: AppPreferences get() = settingsLazy.value


    private lateinit var binding: ActivitySettingsBinding

    /**
     * Holds getSettingsFlag() as read in onCreate, which showRefreshedUi compares against the
     * current flag.
     */
    @JvmField
    var initialLanguage: Boolean = false


    override fun setTranslateLanguage(newValue: String) {
        //delete existing
        val deleteLang =  Language(preferences.getLanguage(this))
        val downloadLang = Language(newValue)
        setTranslationLanguage(deleteLang)
        Log.d("SettingsActivity","onLanguageChanged delete: "+deleteLang)
        //download new
        Log.d("SettingsActivity","onLanguageChanged download: "+downloadLang)
        saveTranslationLanguage(downloadLang)

    }



    override fun showRefreshedUi() {
        super.showRefreshedUi()

        // Example: the flag was false in onCreate and is true now, so the activity is recreated;
        // if both are equal, nothing happens.
        if(initialLanguage != preferences.getSettingsFlag()) {
            Log.d("SettingsActivity","showRefreshedUi() !isEqual ")
            recreate()
        }else{
            Log.d("SettingsActivity","showRefreshedUi() isEqual not settings adapter")
        }
    }

    /**
     * The nested page replaces whatever is in R.id.content and goes on the back stack, so back
     * returns to the list.
     */
    override fun openSettingsPage(position: Int) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, NestedSettingsFragment.newInstance(position), "TAG_NESTED")
            .addToBackStack("TAG_NESTED")
            .commit();
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        initialLanguage = preferences.getSettingsFlag()
        this@SettingsActivity.setTitle(getString(R.string.drawer_item_settings))
        // The top-level fragment is not added to the back stack, so an empty stack means the list
        // itself is showing. A recreated activity gets its pages and back stack back as they were.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, SettingsFragment().apply { arguments = intent.extras })
            .commit()
        // Enabled from the start, this callback takes over system back: it pops one nested page,
        // or finishes the activity when only the list is showing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (supportFragmentManager.backStackEntryCount == 0)
                        finish()
                    else
                        supportFragmentManager.popBackStack()
                }
            })
    }

    /**
     * Handles option selections on the menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button finishes the whole activity even when a nested page is open, unlike system
        // back, which pops one page.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object

}
