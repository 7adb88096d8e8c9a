/*
 * Lets the user enter a word with its meaning, a similar meaning and a sentence, binding the
 * layout to FragmentAddYourWordViewModel and leaving validation and saving to checkAndAdd. When
 * that callback runs, the form is cleared and a confirmation sheet shows. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.FragmentAddYourOwnWordBinding
import app.ui.BaseFragment
import app.viewmodel.FragmentAddYourWordViewModel
import org.koin.core.component.inject

class FragmentAddYourWord : BaseFragment(), View.OnClickListener {

    /**
     * Nulled in onDestroyView, so requireBinding throws NullPointerException outside the view's
     * lifetime.
     */
    private var binding: FragmentAddYourOwnWordBinding? = null

    private fun requireBinding() = binding!!

    private val viewModel: FragmentAddYourWordViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAddYourOwnWordBinding.inflate(inflater)

        setActionBarTitle(resources.getString(R.string.AddWord))
        setHasOptionsMenu(false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().setViewModel(viewModel)
        // Done on the meaning field follows the same path as tapping the button; returning false
        // leaves the action unconsumed, so default Done handling still runs.
        requireBinding().meaningInput.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding!!.addWordButton.performClick()
            }
            return@OnEditorActionListener false
        })
        requireBinding().addWordButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view == requireBinding().addWordButton) {
            // The lambda runs only when checkAndAdd invokes it, and since it touches the binding,
            // it must run while the view exists; it clears all error messages and inputs before
            // confirming.
            viewModel.checkAndAdd {
                requireBinding().sentenceLayout.error = ""
                requireBinding().wordLayout.error = ""
                requireBinding().meaningLayout.error = ""
                requireBinding().sentenceInput.setText("")
                requireBinding().wordInput.setText("")
                requireBinding().similarMeaningInput.setText("")
                requireBinding().meaningInput.setText("")
                showAppSheet(resources.getString(R.string.word_added))
            }
        }
    }
}
