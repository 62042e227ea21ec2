/*
 * Holds translation state for the UI. A change to the input text or to either language runs
 * translate(), which downloads the pair's model if needed and then translates with a cached ML Kit
 * client. The outcome is published to translationResult as either text or an error. Separately,
 * per-language models are downloaded and deleted through RemoteModelManager, with pending
 * downloads tracked by language code. After each translation, completed download or completed
 * delete, the sorted list of downloaded languages is published to downloadedModels. Premium state
 * and the billing observer are read through from BillingRepository, and premium writes go to
 * AppPreferences.
 */
package app.translate

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.flow.MutableStateFlow
import app.preferences.AppPreferences
import app.billing.BillingRepository
import app.language.Language

class TranslationViewModel(
    private val billingRepository: BillingRepository,
    private val preferences: AppPreferences

) : ViewModel() {

    /**
     * Read-through: each access returns the repository's current LiveData.
     */
    val isPremium: LiveData<Boolean>
        get() = billingRepository.isPremium

    val billingLifecycleObserver: LifecycleObserver
        get() = billingRepository.billingLifecycleObserver

    fun setPremium(isPremium: Boolean) {
        preferences.setPremium(isPremium)
    }
    val sourceLanguage: MutableLiveData<Language> = MutableLiveData()
    var loading: MutableLiveData<Boolean> = MutableLiveData()
        private set
    /**
     * Calls the repository on every access; BaseActivity reads it once, in onCreate.
     */
    val hasNewPurchase: LiveData<Boolean>
        get() = billingRepository.hasNewPurchase()

    val targetLanguage: MutableLiveData<Language> = MutableLiveData()

    val inputText: MutableLiveData<String> = MutableLiveData()

    /**
     * As a MediatorLiveData, it watches its sources only while it has an active observer, so edits
     * trigger translations only while the result is being observed.
     */
    val translationResult =
        MediatorLiveData<TranslationResult>()

    val availableLanguages: List<Language> =
        TranslateLanguage.getAllLanguages().map { Language(it) }

    private val remoteModelManager: RemoteModelManager = RemoteModelManager.getInstance()
    /**
     * Pending model downloads keyed by Language.code rather than the ML Kit code; an entry is
     * removed when its task completes.
     */
    private val downloads = HashMap<String, Task<*>>()
    private val translators = TranslatorCache()
    val downloadedModels : MutableStateFlow<List<String>?> =
        MutableStateFlow(null)


    init {
        // Publishes either the translated text or the exception, then refreshes the model list,
        // because translate() may have just downloaded a model.
        val processTranslation = OnCompleteListener<String> { task ->
            if (task.isSuccessful) {
                translationResult.setValue(TranslationResult(task.result, null))
            } else {
                translationResult.setValue(TranslationResult(null, task.exception))
            }
            refreshDownloadedModels()
        }
        translationResult.addSource(inputText) {
            translate().addOnCompleteListener(processTranslation)
        }
        val doTranslate = Observer<Language> {
            translate().addOnCompleteListener(processTranslation)
        }
        // Both language sources share one observer, so changing either language translates again
        // with the current text.
        translationResult.addSource(sourceLanguage, doTranslate)
        translationResult.addSource(targetLanguage, doTranslate)
        // Fills downloadedModels at startup; it stays null until this query succeeds.
        refreshDownloadedModels()
    }

    private fun refreshDownloadedModels() {
        // On failure, no listener runs, so the previous list stays. On success the languages are
        // sorted by code, for example ["de", "en"].
        remoteModelManager.getDownloadedModels(TranslateRemoteModel::class.java)
            .addOnSuccessListener { remoteModels ->
                val sortedLanguages =
                    remoteModels.sortedBy { it.language }
                downloadedModels.value = sortedLanguages.map { r -> r.language }
            }
    }

    private fun createRemoteModel(languageCode: String): TranslateRemoteModel {
        return TranslateRemoteModel.Builder(languageCode).build()
    }

    fun translate(): Task<String> {
        // loading becomes true only in translateWithOptions, after the model step finishes; the
        // early return below leaves it false.
        loading.value = false
        val text = inputText.value
        val source = sourceLanguage.value
        val target = targetLanguage.value
        // Missing languages or empty text resolve to "", which the listener publishes as a result
        // with empty text and no error.
        if (source == null || target == null || text == null || text.isEmpty()) {
            return Tasks.forResult("")
        }
        // A tag that ML Kit does not recognise falls back to English on that side of the pair.
        val sourceLangCode = TranslateLanguage.fromLanguageTag(source.code) ?: TranslateLanguage.ENGLISH
        val targetLangCode = TranslateLanguage.fromLanguageTag(target.code) ?: TranslateLanguage.ENGLISH
        val options =
                TranslatorOptions.Builder()
                    .setSourceLanguage(sourceLangCode)
                    .setTargetLanguage(targetLangCode)
                    .build()
        Log.d("BaseViewModel", "translate: $text:$source:$target")
        // LruCache.get creates a client on a miss, which can evict and close the least recently
        // used of the three.
        val translator = translators[options]
       return translator
            .downloadModelIfNeeded()
            .continueWithTask { task -> translateWithOptions(options,text, task) }

    }

    fun deleteModel(translationLanguage: Language) {
        if (translationLanguage.code == "en") {
            // English is never deleted
            return
        }

        // An unrecognised tag returns here without touching the downloads map.
        val languageCode = TranslateLanguage.fromLanguageTag(translationLanguage.code)
            ?: return
        val model = createRemoteModel(languageCode)
        remoteModelManager
            .deleteDownloadedModel(model)
            .addOnCompleteListener { task -> onModelDeleted(task) }
        // The entry is removed right away rather than when the delete finishes, so a later
        // downloadModel for the same code starts a new download.
        downloads.remove(translationLanguage.code)
    }

    fun downloadModel(translationLanguage: Language) {
        Log.d("BaseViewModel", "model: ${translationLanguage.code}")
        // An unrecognised tag downloads the English model, but the map key stays the original
        // code.
        val languageCode = TranslateLanguage.fromLanguageTag(translationLanguage.code) ?: "en"
        val model = createRemoteModel(languageCode)
        // An existing task blocks a new download unless it was canceled; a canceled task is
        // replaced.
        if (downloads.containsKey(translationLanguage.code)) {
            downloads[translationLanguage.code]?.let {
                if (!it.isCanceled) {
                    // Translation model is already downloading
                    return
                }
            }
        }
        // Default DownloadConditions set no network or charging requirement.
        downloads[translationLanguage.code] =
            remoteModelManager
                .download(model, DownloadConditions.Builder().build())
                .addOnCompleteListener { task ->
                    onModelDownloaded(translationLanguage, task)
                }
    }


    private fun onModelDeleted(task: Task<Void>) {
        refreshDownloadedModels()
    }

    /**
     * The task outcome is ignored: success and failure both clear the entry and refresh the list.
     */
    private fun onModelDownloaded(translationLanguage: Language, task: Task<Void>) {
        downloads.remove(translationLanguage.code)
        refreshDownloadedModels()
    }


    private fun translateWithOptions(
        options: TranslatorOptions,
        text: String,
        task: Task<Void>
    ): Task<String> {
        loading.value = true
        if (task.isSuccessful) {
            return translators[options].translate(text)
        }
        val e = task.exception
        // A canceled download has no exception, so a generic one is used and the returned Task
        // always fails with an exception.
        return if (e == null) {
            Tasks.forException(Exception("Translation error"))
        } else {
            Tasks.forException(e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // evictAll routes each cached client through entryRemoved, which closes it.
        translators.evictAll()
    }

    inner class TranslationResult(val text: String?, val error: Exception?)

    companion object
}
