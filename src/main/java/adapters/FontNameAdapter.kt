package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.FontItemBinding
import com.branetro.learnenglishsentences.AppConstants.FONTS
import com.branetro.learnenglishsentences.AppConstants.FONT_SIZES
import com.branetro.learnenglishsentences.AppConstants.FONT_SIZE_OFFSET
import com.branetro.learnenglishsentences.AppConstants.PREMIUM_FONT_START
import com.branetro.learnenglishsentences.AppConstants.SAMPLE_TEXT
import com.branetro.learnenglishsentences.R
import com.branetro.learnenglishsentences.utils.preferences.font.FontPreference

/**
 * Rows of the font picker: each font's name and a sample in it; the selected font is highlighted
 * and fonts from PREMIUM_FONT_START on show a lock for non-premium users.
 */
class FontNameAdapter(context: Context, private val names: Array<String>, private val isPremium: Boolean) :
    ArrayAdapter<String>(context, R.layout.font_item, names) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: FontItemBinding = convertView?.let { DataBindingUtil.getBinding<FontItemBinding>(it) }
            ?: DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.font_item, parent, false)
        binding.setOption(FontItem(names[position], SAMPLE_TEXT, FONTS[position], FONT_SIZES[position] + FONT_SIZE_OFFSET))
        // FontItemBinding's setFlagOne drives the lock icon and setFlagTwo the selected background.
        binding.setFlagOne(position >= PREMIUM_FONT_START && !isPremium)
        binding.setFlagTwo(position == FontPreference.selectedIndex)
        binding.executePendingBindings()
        return binding.root
    }
}
