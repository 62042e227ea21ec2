/*
 * Shows a dialog that translates one of several source sentences, chosen in a spinner, into a
 * language chosen in a second spinner. Each selection writes into TranslationViewModel: the
 * sentence goes to inputText and the language to targetLanguage. The view model's loading and
 * translationResult LiveData are observed to fade the Lottie loading animation and fill the result
 * text. The chosen target language is saved in AppPreferences and read back to preselect the
 * language the next time the dialog opens. The source language is always set to English.
 */
package app.sentence

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.language.Language
import app.preferences.AppPreferences
import app.translate.TranslationViewModel
import com.airbnb.lottie.LottieAnimationView
import com.branetro.learnenglishsentences.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TranslateDialogFragment : DialogFragment() {
    /**
     * The nested listener classes reach this private view model, and the preferences below,
     * through their fragment reference, which Kotlin allows for nested classes.
     */
    private val viewModel: TranslationViewModel by viewModel()
    private val preferences: AppPreferences by inject()

    /**
     * The one-element placeholder keeps the source spinner non-empty when no "text" argument is
     * supplied.
     */
    private var sourceTexts: Array<String> = arrayOf("Error: No text found")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // onCreateDialog runs before the content view is attached, which is when the title
            // feature must be requested.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing arguments bundle or a missing "text" key keeps the placeholder array.
        arguments?.getStringArray("text")?.let {
            sourceTexts = it
        }
        return inflater.inflate(R.layout.fragment_dialog_translate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sourceSpinner: Spinner = view.findViewById(R.id.sourceText)
        val targetText: TextView = view.findViewById(R.id.targetText)
        val targetLangSelector: Spinner = view.findViewById(R.id.targetLangSelector)
        val animationView: LottieAnimationView = view.findViewById(R.id.loading_animation)

        // This adapter is never attached to a view. It is used only to look up positions and
        // items, and it wraps the same availableLanguages list as the displayed
        // TitleSpinnerAdapter, so their positions match.
        val targetLangAdapter = ArrayAdapter<Language>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.availableLanguages
        )

        sourceSpinner.adapter = SourceSpinnerAdapter(requireContext(), sourceTexts)
        sourceSpinner.onItemSelectedListener = SourceSelectedListener(animationView, this)

        targetLangSelector.adapter = TitleSpinnerAdapter(
            requireContext(),
            viewModel.availableLanguages
        )

        // getPosition returns the index of the first item equal to a Language built from the saved
        // code.
        targetLangSelector.setSelection(
            targetLangAdapter.getPosition(
                Language(
                    preferences.getLanguage(
                        requireContext()
                    )
                )
            )
        )

        targetLangSelector.onItemSelectedListener = targetLanguageSelectedListener(
            targetText,
            this,
            targetLangAdapter
        )

        // The source side is fixed to English; only the target language is selectable.
        viewModel.sourceLanguage.value = Language("en")

        viewModel.loading.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // Null values are ignored. true fades the animation to alpha 0 over 300 ms and
                // then hides it; false shows it again.
                it?.let { isLoaded ->
                    Log.d("translation", "onViewCreated: $it")
                    if (isLoaded) {
                        animationView.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    if (animationView.visibility != View.GONE) {
                                        animationView.visibility = View.GONE
                                    }
                                }
                            })
                    } else {
                        // The alpha must be reset because a previous fade-out left the view fully
                        // transparent.
                        animationView.alpha = 1f
                        if (animationView.visibility != View.VISIBLE) {
                            animationView.visibility = View.VISIBLE
                        }
                    }
                }
            })

        viewModel.translationResult.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // A result with an error leaves targetText unchanged, which is the empty text if
                // the target language was just changed.
                if (it.error == null) {
                    targetText.text = it.text
                }
            })

    }

    /**
     * Only the collapsed spinner view loses its left padding; the dropdown rows keep the layout's
     * padding.
     */
    class TitleSpinnerAdapter(context: Context, resource: List<Language>) :
        ArrayAdapter<Language>(context, R.layout.spinner_title_list, resource) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v = super.getView(position, convertView, parent)
            v.setPadding(0, v.paddingTop, v.paddingRight, v.paddingBottom)
            return v
        }
    }

    /**
     * Same left-padding removal as TitleSpinnerAdapter, but for the source sentences with a
     * different row layout.
     */
    class SourceSpinnerAdapter(
        context: Context,
        resource: Array<String>,
    ) : ArrayAdapter<String>(context, R.layout.spinner_list_normal, resource) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v = super.getView(position, convertView, parent)
            v.setPadding(0, v.paddingTop, v.paddingRight, v.paddingBottom) // 0 is for LEFT
            return v
        }
    }

    class SourceSelectedListener(
        private val animationView: LottieAnimationView,
        private val fragment: TranslateDialogFragment,
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            // Show the loading animation
            fragment.let {
                // The animation is shown at once on selection, before the view model reports
                // loading.
                animationView.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
                // The position indexes sourceTexts, the same array that backs the spinner's
                // adapter; postValue delivers the value on the main thread later.
                it.viewModel.inputText.postValue(it.sourceTexts[position])
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Do nothing
        }
    }

    class targetLanguageSelectedListener(
        private val targetText: TextView,
        private val fragment: TranslateDialogFragment,
        private val adapter: ArrayAdapter<Language>,
    ) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            // Clears the previous translation so text in the old language is not shown while the
            // new one loads.
            targetText.text = ""
            fragment.viewModel.targetLanguage.value = adapter.getItem(position)
            val lang: Language? = adapter.getItem(position)
            // Saves the selected code so the next dialog preselects it; a null item passes null to
            // setLanguage.
            fragment.preferences.setLanguage(lang?.code)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Do nothing
        }
    }

    companion object {
    }
}
