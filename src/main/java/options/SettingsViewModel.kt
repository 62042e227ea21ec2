package options

import androidx.lifecycle.ViewModel
import app.preferences.AppPreferences

/**
 * View model of the settings screen, over the app's preferences.
 */
class SettingsViewModel(val preferences: AppPreferences) : ViewModel()
