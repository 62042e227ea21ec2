/*
 * Shows a font choice as a sample text drawn in that font, and opens a picker dialog for choosing
 * another font. The stored value is the font's index written as a string, and that index selects
 * from FONTS and FONT_SIZES. In the picker, fonts at or after PREMIUM_FONT_START are offered only
 * to premium users; anyone else who taps one is sent to the premium screen instead. Both the
 * preference and the dialog write the shared companion selectedIndex.
 */
package com.branetro.learnenglishsentences.utils.preferences.font

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceViewHolder
import app.preferences.AppPreferences
import app.utils.NumberParsing
import com.branetro.learnenglishsentences.AppConstants.FONTS
import com.branetro.learnenglishsentences.AppConstants.FONT_SIZES
import com.branetro.learnenglishsentences.AppConstants.FONT_SIZE_OFFSET
import com.branetro.learnenglishsentences.AppConstants.PREMIUM_FONT_START
import com.branetro.learnenglishsentences.AppConstants.SAMPLE_TEXT
import com.branetro.learnenglishsentences.AppConstants.fontNames
import com.branetro.learnenglishsentences.R
import com.branetro.learnenglishsentences.ui.premium.PremiumActivity
import adapters.FontNameAdapter

class FontPreference : ListPreference, KoinComponent {

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initLayout()
    }

    companion object Companion {
        /**
         * Shared by every FontPreference instance. It is overwritten on each bind and on each
         * accepted pick in the dialog.
         */
        var selectedIndex = 0
    }

    @OptIn(KoinInternalApi::class)
    private val fontLazy = kotlin.lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<AppPreferences>(AppPreferences::class, null, null)
    }

    /**
     * Resolves AppPreferences on first use. It is used only to ask whether the user is premium.
     */
    private val fontService get() = fontLazy.value

    private fun initLayout() {
        layoutResource = R.layout.preference_font_picker
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val fontView: TextView = holder.findViewById(R.id.font_sample) as TextView

        // When value is null, the sample view is left as it was. A stored "2" draws the sample
        // with FONTS[2] at size FONT_SIZES[2] + FONT_SIZE_OFFSET.
        value?.let {
            selectedIndex = NumberParsing.parseIntOrDefault(it, 0)

            with(fontView) {
                typeface = FONTS[selectedIndex]
                text = SAMPLE_TEXT
                textSize = FONT_SIZES[selectedIndex].toFloat() + FONT_SIZE_OFFSET
            }
        }
    }

    class FontPickerDialog : PreferenceDialogFragmentCompat() {

        /**
         * Index held by this dialog, kept apart from the companion index until a pick is accepted.
         */
        private var selectedIndex = 0

        val fontPreference
            get() = preference as FontPreference

        companion object Factory {
            fun newInstance(key: String): FontPickerDialog {
                val bundle = Bundle(1)
                // "key" is the argument PreferenceDialogFragmentCompat reads to find its
                // preference.
                bundle.putString("key", key)

                return FontPickerDialog().apply {
                    arguments = bundle
                }
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Uses the saved index after recreation. Otherwise it looks the index up from the
            // current value, which gives -1 when the value matches no entry.
            selectedIndex = if (savedInstanceState != null) {
                savedInstanceState.getInt("selected_index")
            } else {
                val preference = fontPreference
                preference.findIndexOfValue(preference.value)
            }
        }

        private fun showPremiumScreen() {
            val intent = Intent(context, PremiumActivity::class.java)
            requireContext().startActivity(intent)
        }

        // Fonts from PREMIUM_FONT_START onwards are only selectable for premium users
        private fun onFontSelected(isPremium: Boolean, di: DialogInterface, i: Int) {
            // Tapping the font that is already selected only closes the dialog. A non-premium tap
            // on a premium font opens the premium screen and leaves the index unchanged.
            if (selectedIndex != i) {
                if (i >= PREMIUM_FONT_START && !isPremium) {
                    showPremiumScreen()
                } else {
                    selectedIndex = i
                    FontPreference.selectedIndex = selectedIndex
                    // Asks the preference to rebind its view.
                    fontPreference.notifyChanged()
                }
            }
            di.dismiss()
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("selected_index", selectedIndex)
        }

        /**
         * positiveResult is not checked, so any close with a non-negative index tries to save it.
         * If the change listener returns false, the old value is kept.
         */
        override fun onDialogClosed(positiveResult: Boolean) {
            val preference = fontPreference

            if (selectedIndex >= 0) {
                selectedIndex.toString().let {
                    if (preference.callChangeListener(it)) preference.value = it
                }
            }
        }

        override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
            super.onPrepareDialogBuilder(builder)

            val preference = fontPreference
            // Re-reads the index from the stored value, with 0 as the fallback. This replaces
            // whatever onCreate set.
            selectedIndex = NumberParsing.parseIntOrDefault(preference.value, 0)
            val isPremium = fontPreference.fontService.isPremiumUser()
            FontPreference.selectedIndex = selectedIndex

            // Choosing an item closes the dialog through onFontSelected. The positive button is
            // cleared, so there is no OK button.
            builder
                .setSingleChoiceItems(
                    FontNameAdapter(requireContext(), fontNames, isPremium),
                    selectedIndex
                ) { di, i -> onFontSelected(isPremium, di, i) }
                .setPositiveButton(null, null)
        }
    }
}
