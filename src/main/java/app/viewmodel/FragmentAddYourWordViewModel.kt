/*
 * Backs an add-your-own-word form whose bindable fields hold the input and the error text.
 * checkAndAdd requires the word, meaning and sentence, saves a new Word with the next id when all
 * three are present, and then calls the caller's callback. The example field is optional and is
 * stored as similar meaning words. Error messages reach the bound error fields only through the
 * setter lambdas given to the validators.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.DbUtility
import app.ui.StringProvider
import app.validation.FieldValidator
import app.validation.FormValidator
import app.validation.RequiredRule
import com.pribezo.grevocab.R
import com.pribezo.grevocab.api.pojos.Word
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class FragmentAddYourWordViewModel(
    private val resProvider: StringProvider,
    private val dbUtility: DbUtility
) : ViewModel(),KoinComponent  {

    private val word = ObservableField<String>()
    private val meaningInput = ObservableField<String>()
    private val example = ObservableField<String>()
    private val sentence = ObservableField<String>()

    private val wordError = ObservableField("")
    private val meaningError = ObservableField("")
    private val sentenceError = ObservableField("")

    /**
     * The Boolean is true on every path, whether or not the form was valid. The outcome reaches
     * the caller only through successCallback, which runs inside the coroutine after saveWords.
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

        // Validation checks the values read when the validators were built above, not any later
        // edits to the fields.
        if (formValidator.isValid())  {
            viewModelScope.launch {
                // The id is one past the current last id, so a last id of 41 gives the new word
                // 42.
                val id = dbUtility.getLastId() + 1

                val wordObj = Word().apply {
                    this.id = id
                    groupId = 20
                    // The non-null assertions depend on the word, meaning and sentence having just
                    // passed RequiredRule.
                    name = word.get()!!
                    meaning = meaningInput.get()!!
                    // The example is not validated, so this may be null.
                    similarMeaningWords = example.get()
                    // The qualified this is needed because inside apply the bare name sentence
                    // would refer to the Word's own property.
                    sentence = this@FragmentAddYourWordViewModel.sentence.get()!!
                }
                dbUtility.saveWords(listOf(wordObj))

                successCallback.invoke()
            }
        } else {
            // When validation fails nothing is saved and the callback is not called.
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
