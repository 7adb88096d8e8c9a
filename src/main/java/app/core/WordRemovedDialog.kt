/*
 * Shows one word's details in a dialog and lets the user flip its starred flag. onCreate inflates
 * the view binding and fills it from the word. Tapping the star changes the passed object in
 * place, hands it to onStarToggled, then dismisses the dialog. The binding exists only from
 * onCreate until onStop.
 */
package app.core

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import app.binding.PopWordBinding

import com.pribezo.grevocab.persistence.entities.WordsTableRoom

class WordRemovedDialog(
    context: Context, themeResId: Int, private val selectedWord: WordsTableRoom,
    private val onStarToggled: (WordsTableRoom)-> Unit
) : Dialog(context, themeResId) {

    private fun onToggleClick(view: View) {
        selectedWord.isStarred = !selectedWord.isStarred
        onStarToggled(selectedWord)
        this.dismiss()
    }

    private var _binding: PopWordBinding? = null
    /**
     * Non-null asserted accessor; reading it after onStop has cleared the backing field throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = PopWordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mainWordDetailView.text =  selectedWord.name
        binding.meaning.text = selectedWord.meaning
        binding.similarMeaning.text = selectedWord.similarMeaning
        binding.sentenceWordDetail.text = selectedWord.sentence
        binding.comment.text = selectedWord.comment
        binding.starredImage.isSelected = selectedWord.isStarred
        binding.starredImage.setOnClickListener {
            onToggleClick(it)
        }
    }

    override fun onStop() {
        _binding = null
        super.onStop()
    }
}
