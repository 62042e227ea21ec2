/*
 * Declares the Koin modules that build the app's object graph: the sentence data source,
 * repositories, preferences, text-to-speech, billing, view models, a quiz dialog and the audio
 * player. Each get() call resolves a constructor argument by type from all modules loaded
 * together, so every requested type must be registered somewhere.
 */
package app.di

import app.sentence.SentenceRepository
import app.settings.VoicePreviewViewModel
import app.translate.TranslationViewModel
import audio.AudioPlayer
import audio.DefaultAudioPlayer
import stats.CollectionsViewModel
import collection.SentenceRepositoryDomain
import com.branetro.learnenglishsentences.billing.BillingDataSource
import com.branetro.learnenglishsentences.ui.premium.PremiumViewModel
import app.data.SentenceDataSource
import dialogs.ProgressDialogHelper
import dialogs.QuizSettingsDialog
import kotlinx.coroutines.Dispatchers
import options.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.preferences.AppPreferences
import progress.ProgressRepository
import stats.StatsRepository
import app.billing.BillingRepository
import app.consent.Reporter
import tts.TtsManager

/**
 * Data source dependencies.
 */
val repositoryModule = module {
    single { SentenceDataSource() }
}

/**
 * Domain dependencies.
 */
val domainModule = module {
    single { SentenceRepositoryDomain() }
    single { ProgressRepository(get()) }
    single { ProgressDialogHelper() }
    single { SentenceRepository(get(), get()) }
    single { StatsRepository() }
    // Reporter is referenced without a constructor call, so this existing instance itself is what
    // gets registered.
    single { Reporter }
}

/**
 * App Preference Dependencies.
 * Responsible for providing access to app preference data
 */
val preferencesModule = module {
    single { AppPreferences(get()) }
}

/**
 * Text-to-speech dependencies.
 */
val ttsModule = module {
    single { TtsManager(get(), get(), get()) }
}

/**
 * Billing dependencies.
 */
val billingModule = module {
    // The instance comes from BillingDataSource's own getInstance factory, given the product IDs
    // that BillingRepository declares.
    single { BillingDataSource.getInstance(get(), BillingRepository.PRODUCT_IDS) }
    single { BillingRepository(get()) }
}

/**
 * ViewModels.
 */
val viewModelModule = module {
    // The viewModel entries create instances tied to each ViewModel owner rather than one shared
    // app-wide object.
    viewModel { TranslationViewModel(get(), get()) }
    viewModel { PremiumViewModel(get()) }
    viewModel { SettingsViewModel(get()) }
    viewModel { VoicePreviewViewModel(get(), get()) }
    viewModel { CollectionsViewModel(get(), get()) }
}

/**
 * Quiz settings dialog.
 */
val settingsModule = module {
    single { QuizSettingsDialog() }
}

/**
 * Audio player dependencies.
 */
val audioModule = module {
    // This is registered under the AudioPlayer type, so anything asking for an AudioPlayer
    // receives this DefaultAudioPlayer.
    single<AudioPlayer> {
        DefaultAudioPlayer(
            Dispatchers.Default,
            Dispatchers.Main
        )
    }

}
