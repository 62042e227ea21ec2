/*
 * A preference fragment whose content depends on an int page argument set by newInstance. Only the
 * advanced page loads a preference resource; any other page value leaves the screen empty.
 */
package settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.branetro.learnenglishsentences.R

/**
 * A settings page below the main list; page 1 is the advanced page.
 */
class NestedSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // requireArguments throws if the fragment was created without the bundle from newInstance.
        if (requireArguments().getInt(ARG_PAGE) == PAGE_ADVANCED) {
            addPreferencesFromResource(R.xml.preferences_advanced)
        }
    }

    companion object {
        private const val ARG_PAGE = "page"
        const val PAGE_ADVANCED = 1

        fun newInstance(page: Int): NestedSettingsFragment = NestedSettingsFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE, page) }
        }
    }
}
