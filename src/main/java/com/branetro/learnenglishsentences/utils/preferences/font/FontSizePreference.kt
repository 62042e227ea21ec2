/*
 * Provides a font-size list preference with its own dialog: a seek bar over the preference's
 * entries, a large preview label and a message line above it. The preference reads its
 * dialogMessage attribute when it is constructed and builds its summary from an offset stored in
 * the injected AppPreferences. The nested dialog fragment is created through newInstance with the
 * preference key and builds its views in onCreateDialogView. When the dialog is confirmed and the
 * preference is persistent, the fragment writes the seek bar position back as the selected entry
 * index.
 */
package com.branetro.learnenglishsentences.utils.preferences.font

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.preference.ListPreference
import androidx.preference.PreferenceDialogFragmentCompat
import com.branetro.learnenglishsentences.AppConstants.FONTS
import com.branetro.learnenglishsentences.AppConstants.FONT_NAMES_TITLE
import com.branetro.learnenglishsentences.AppConstants.FONT_SIZE_ADDITION
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.preferences.AppPreferences

class FontSizePreference : ListPreference, KoinComponent {

    /**
     * Resolved through Koin on first access. The nested dialog fragment also reads fontIndex and
     * fontSizeOffset from it, since a nested class can reach the outer class's private members.
     */
    private val fontSettings: AppPreferences by inject()
    private lateinit var context: Context
    private var dialogMessage: String? = null

    constructor(context: Context) : super(context) {
        initAttributes(context, null, null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs, null, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs, defStyleAttr, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Leaves dialogMessage null when no attributes are given. Otherwise it prefers a string
     * resource reference in android:dialogMessage and falls back to the attribute's literal text.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int?, defStyleRes: Int?) {
        this.context = context
        if (attrs != null) {
            val androidNamespace = "http://schemas.android.com/apk/res/android"
            // A result of 0 means the attribute is absent or is not a resource reference, which
            // sends control to the literal-value branch.
            val dialogMessageResId = attrs.getAttributeResourceValue(androidNamespace, "dialogMessage", 0)

            dialogMessage =
                if (dialogMessageResId == 0) attrs.getAttributeValue(androidNamespace, "dialogMessage")
                else context.getString(dialogMessageResId)
        }
    }

    /**
     * Ignores the selected entry and reads only the stored offset. For example, an offset of -4
     * reads entry 0.
     */
    override fun getSummary(): CharSequence {
        val sizeOffset = fontSettings.fontSizeOffset
        // The stored size offset is offset by 4 before indexing FONT_NAMES_TITLE, so an offset of 0
        // reads entry 4. sizeOffset + 4 must stay inside that array.
        return FONT_NAMES_TITLE[sizeOffset + 4]
    }


    class FontSizeDialogFragment: PreferenceDialogFragmentCompat(), SeekBar.OnSeekBarChangeListener {

        private lateinit var valueText: TextView
        private lateinit var splashText: TextView
        private lateinit var seekBar: SeekBar

        /**
         * Copy of the stored font index, taken when the view is built. It selects both the preview
         * typeface from FONTS and the base size from FONT_SIZE_ADDITION.
         */
        private var fontIndex = 0

        val fontPreference: FontSizePreference
            get() = preference as FontSizePreference

        override fun onCreateDialogView(context: Context) : View{

            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.setPadding(6, 6, 6, 6)

            // Must be read before updateViews runs, because updateViews indexes FONTS and
            // FONT_SIZE_ADDITION with it.
            fontIndex = fontPreference.fontSettings.fontIndex

            splashText = TextView(context).apply{
                setPadding(67,20, 30, 20)
            }

            if(fontPreference.dialogMessage != null)
                splashText.text = fontPreference.dialogMessage

            layout.addView(splashText)

            valueText = TextView(context).apply{
                gravity = Gravity.CENTER_HORIZONTAL
                textSize = 32f
                setPadding(5, 25, 5, 35)
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

            layout.addView(valueText, params)

            // Progress set later in code arrives with fromTouch false and is ignored by
            // onProgressChanged, so updateViews fills the labels itself.
            seekBar = SeekBar(context).apply {
                setOnSeekBarChangeListener(this@FontSizeDialogFragment)
            }

            layout.addView(seekBar, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))

            updateViews()

            return layout
        }

        override fun onDialogClosed(isPositiveResult: Boolean){
            // The position equals an entry index because the maximum is entries.size - 1 and
            // progress starts at 0. With five entries, position 4 selects the last one.
            if(isPositiveResult && fontPreference.isPersistent){
                val value = seekBar.progress
                fontPreference.setValueIndex(value)
            }
        }
        override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
            // Reassigns the computed summary through the setter so the shown summary is refreshed.
            // The builder itself is left unchanged.
            fontPreference.summary = fontPreference.summary
        }

        override fun onProgressChanged(seekBar: SeekBar, position: Int, fromTouch: Boolean){
            if(fromTouch) {
                val selText = getEntryLabel(position)
                if(fontPreference.dialogMessage != null)
                    splashText.text = FONT_NAMES_TITLE[position]
                // The preview size is the position plus the font's base size. Position 3 with an
                // addition of 14 gives 17sp.
                valueText.textSize = (position + FONT_SIZE_ADDITION[fontIndex]).toFloat()
                valueText.typeface = FONTS[fontIndex]

                valueText.text = selText
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}

        /**
         * findIndexOfValue returns -1 for a null or unknown value, and that index yields a null
         * label here.
         */
        private fun getEntryLabel(entryIndex: Int) =
            if(entryIndex >= 0) fontPreference.entries[entryIndex] else null

        private fun updateViews() = seekBar.also {
            val hasStoredValue = fontPreference.isPersistent
            // A non-persistent preference passes null, so position becomes -1. The seek bar then
            // clamps that to 0, and the preview text stays empty.
            val value = if (hasStoredValue) fontPreference.value else null
            val max = (fontPreference.entries.size-1)
            val position = fontPreference.findIndexOfValue(value)
            val selValue = getEntryLabel(position)

            it.max = max
            it.progress = position
            // This uses the same +4 offset as getSummary(), so the opening message matches the summary.
            splashText.text = FONT_NAMES_TITLE[fontPreference.fontSettings.fontSizeOffset+4]
            valueText.textSize = (position + FONT_SIZE_ADDITION[fontIndex]).toFloat()
            valueText.typeface = FONTS[fontIndex]
            valueText.text = selValue

        }

        /**
         * The bundle key "key" is the argument name PreferenceDialogFragmentCompat uses to look up
         * its preference, which the fontPreference getter depends on.
         */
        companion object FontSizeDialogFactory {

            fun newInstance(key: String): FontSizeDialogFragment {
                val frag = FontSizeDialogFragment()
                frag.arguments = bundleOf("key" to key)

                return frag
            }
        }
    }

}
