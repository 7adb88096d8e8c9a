package app.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DbUtility
import app.di.ScopeOwner
import app.ui.StringProvider
import app.validation.FieldValidator
import app.validation.FormValidator
import app.validation.RequiredRule
import com.pribezo.grevocab.R
import com.pribezo.grevocab.api.pojos.Word
import kotlinx.coroutines.launch

class FragmentAddYourWordViewModel(
    private val resProvider: StringProvider,
    private val dbUtility: DbUtility
) : ViewModel(),ScopeOwner  {

    private val word = ObservableField<String>()
    private val meaningInput = ObservableField<String>()
    private val example = ObservableField<String>()
    private val sentence = ObservableField<String>()

    private val wordError = ObservableField("")
    private val meaningError = ObservableField("")
    private val sentenceError = ObservableField("")

    /**
     * Example has no rule, so it may be blank. The three required fields each write to their own
     * error field through their callbacks.
     */
    fun checkAndAdd(successCallback:()->Unit): Boolean {
        val formValidator = FormValidator(
            FieldValidator(
                word.get(),
                arrayOf(RequiredRule(resProvider.getString(R.string.enter_word))),
                {wordError.set(it) }
            ),
            FieldValidator(
                meaningInput.get(),
                arrayOf(RequiredRule(resProvider.getString(R.string.word_meaning))),
                {meaningError.set(it)}
            ),
            FieldValidator(
                sentence.get(),
                arrayOf(RequiredRule(resProvider.getString(R.string.word_sentence))),
                {sentenceError.set(it)}
            )
        )

        if (formValidator.isValid())  {
            viewModelScope.launch {
                // The new id is one past the highest stored id. For example, last id 1200 gives
                // 1201.
                val id = dbUtility.getLastId() + 1

                val wordObj = Word().apply {
                    setId(id)
                    // Every word added here goes into group 20.
                    setGroupId(20)
                    // The non-null assertions depend on the word and meaning having just passed
                    // RequiredRule.
                    setName(word.get()!!)
                    setMeaning(meaningInput.get()!!)
                    setSimilarMeaningWords(example.get())
                }
                dbUtility.insertWords(listOf(wordObj))

                // Called only after the insert returns, on the viewModelScope's main-thread
                // dispatcher, so the callback can touch the UI.
                successCallback.invoke()
            }
        } else {
            formValidator.reportErrors()
        }

        return true
    }

    fun getWord(): ObservableField<String> = word

    fun getMeaning(): ObservableField<String> = meaningInput

    fun getMeaningError(): ObservableField<String> = meaningError

    fun getExample(): ObservableField<String> = example

    fun getSentence(): ObservableField<String> = sentence

    fun getSentenceError(): ObservableField<String> = sentenceError

    fun getWordError(): ObservableField<String> = wordError
}
