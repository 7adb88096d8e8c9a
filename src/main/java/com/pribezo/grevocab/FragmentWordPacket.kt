/*
 * A flashcard-style review screen: the user steps through the words of a packet, marks each as
 * known or not known, types a comment, stars a word and can have it spoken aloud. When the view is
 * created, the shared view model is set up from the navigation argument, handed to the layout
 * binding and refreshed. Every know, do-not-know and proceed tap runs a two-stage card flip. The
 * card turns edge-on, the view model or layout changes while its face is hidden, and then it turns
 * back. The fragment owns a text-to-speech engine whose asynchronous start decides whether speak
 * is usable.
 */
package com.pribezo.grevocab

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.FragmentWordPacketArgs
import app.binding.WordPacketFragmentBinding
import app.data.FeatureFlagsStore
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject
import app.ui.AppPreferences
import app.ui.BaseFragment
import app.viewmodel.WordPacketViewModel
import java.util.Locale

/**
 * Acts as the click listener for all five icons and as the init listener for the speech engine it
 * creates itself.
 */
class FragmentWordPacket :
    BaseFragment(),
    View.OnClickListener,
    TextToSpeech.OnInitListener {

    /**
     * Koin's sharedViewModel returns the instance scoped to the host activity, so it is
     * re-initialized every time this fragment builds a view.
     */
    private val viewModel: WordPacketViewModel by sharedViewModel()

    private val appContext: Context by inject()
    private val appPreferences: AppPreferences by inject()

    /**
     * Null until the first view is created; replaced in onViewCreated and stopped and shut down in
     * onDestroy.
     */
    private var textToSpeech: TextToSpeech? = null

    private val args: FragmentWordPacketArgs by navArgs()

    /**
     * Cleared in onDestroyView so the fragment holds no views between view destruction and
     * recreation.
     */
    private var _binding: WordPacketFragmentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = WordPacketFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        // Initialization runs before the title is read and refresh is called, so both work on the
        // packet chosen by the navigation argument.
        viewModel.initialize(args.groupTableDisplay)
        setActionBarTitle(viewModel.title)
        viewModel.refresh()

        return binding.root
    }

    /**
     * The engine outlives individual views and is released only with the fragment; a recreated
     * view replaces it in onViewCreated instead.
     */
    override fun onDestroy() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialization is asynchronous; onInit is called on this fragment when the engine is
        // ready or has failed. An engine made for an earlier view of this fragment is released.
        textToSpeech?.shutdown()
        textToSpeech = TextToSpeech(requireContext(), this)
        // Speak stays disabled until onInit reports a usable speech engine.
        binding.speakIcon.isEnabled = false
        binding.speakIcon.setOnClickListener(this)
        binding.knowIcon.setOnClickListener(this)
        binding.doNotKnowIcon.setOnClickListener(this)
        binding.proceedIcon.setOnClickListener(this)
        binding.starIcon.setOnClickListener(this)

        binding.wordView.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Pressing Done on the comment field acts like tapping the proceed icon.
                return if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.proceedIcon.performClick()
                    true
                } else
                    false
            }

        })
    }

    /**
     * Only the two answer icons are locked during a flip; speak, star and proceed stay clickable.
     */
    private fun disableButtons() {
        binding.knowIcon.isEnabled = false
        binding.doNotKnowIcon.isEnabled = false
    }

    private fun enableButtons() {
        binding.knowIcon.isEnabled = true
        binding.doNotKnowIcon.isEnabled = true
    }

    /**
     * The know flip turns the card from 0 to 90 degrees, which leaves it edge-on, then moves the
     * view model to the next word. It then runs 270 to 360 degrees, so the new face comes in from
     * the opposite edge. Each half lasts rotateAnimationHalf milliseconds, so a whole flip takes
     * twice that. turnBack is built first so that turnAway's end listener can start it.
     */
    private val knowAction = {
        disableButtons()
        val turnBack = ObjectAnimator.ofFloat(binding.wordCard, "rotationY", 270f, 360f)
        turnBack.setDuration(appContext.resources.getInteger(R.integer.rotateAnimationHalf).toLong())
        turnBack.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
            // The answer icons come back only when the second half finishes, so a second tap
            // cannot start an overlapping flip.
            override fun onAnimationEnd(animation: Animator) {
                enableButtons()
                turnBack.removeAllListeners()
            }
        })
        val turnAway = ObjectAnimator.ofFloat(binding.wordCard, "rotationY", 0f, 90f)
        turnAway.setDuration(appContext.resources.getInteger(R.integer.rotateAnimationHalf).toLong())
        turnAway.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                viewModel.nextWord()
                turnBack.start()
                turnAway.removeAllListeners()
            }
        })
        turnAway.start()
    }

    /**
     * Proceed hides the keyboard before flipping. At the edge-on point it saves the comment and
     * restores the know layout. It does not call nextWord.
     */
    private val proceedAction = {
        disableButtons()
        val turnBack = ObjectAnimator.ofFloat(binding.wordCard, "rotationY", 270f, 360f)
        turnBack.setDuration(appContext.resources.getInteger(R.integer.rotateAnimationHalf).toLong())
        turnBack.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                enableButtons()
                turnBack.removeAllListeners()
            }
        })
        hideKeyboard(binding.wordView)
        val turnAway = ObjectAnimator.ofFloat(binding.wordCard, "rotationY", 0f, 90f)
        turnAway.setDuration(appContext.resources.getInteger(R.integer.rotateAnimationHalf).toLong())
        turnAway.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                // A null text is passed through as null rather than as an empty string.
                viewModel.saveComment(binding.wordView.text?.toString())
                // INVISIBLE keeps the do-not-know group's space in the layout. The do-not-know
                // flip instead uses GONE for the know group.
                binding.doNotKnowGroup.visibility = View.INVISIBLE
                binding.knowGroup.visibility = View.VISIBLE
                binding.proceedIcon.visibility = View.GONE
                turnBack.start()
                turnAway.removeAllListeners()
            }
        })
        turnAway.start()

    }

    /**
     * This flip changes only the layout and never calls the view model, so the current word stays
     * on the card.
     */
    private val doNotKnowAction = {
        disableButtons()
        val turnBack = ObjectAnimator.ofFloat(binding.wordCard, "rotationY", 270f, 360f)
        turnBack.setDuration(appContext.resources.getInteger(R.integer.rotateAnimationHalf).toLong())
        turnBack.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                enableButtons()
                turnBack.removeAllListeners()
            }
        })
        val turnAway = ObjectAnimator.ofFloat(binding.wordCard, "rotationY", 0f, 90f)
        turnAway.setDuration(appContext.resources.getInteger(R.integer.rotateAnimationHalf).toLong())
        turnAway.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                // At the edge-on point the card switches to the do-not-know layout and the proceed
                // icon is shown.
                binding.doNotKnowGroup.visibility = View.VISIBLE
                binding.knowGroup.visibility = View.GONE
                binding.proceedIcon.visibility = View.VISIBLE
                turnBack.start()
                turnAway.removeAllListeners()
            }
        })
        turnAway.start()
    }

    override fun onInit(status: Int) {
        // Assigned on each path that does not return, which satisfies definite assignment before
        // showAppSheet.
        val errorMessage: String
        if (status == TextToSpeech.SUCCESS) {
            // Speak is enabled only when the engine started and the default locale's
            // three-letter language code matches English; every other case shows a message sheet
            // and leaves speak disabled.
            if (Locale.getDefault().isO3Language == Locale.ENGLISH.isO3Language) {
                binding.speakIcon.isEnabled = true
                return
            } else {
                binding.speakIcon.isEnabled = false
                errorMessage = getString(R.string.locale_not_english_error)
            }
        } else {
            binding.speakIcon.isEnabled = false
            errorMessage = getString(R.string.tts_not_available)
        }
        // Reached only on the two failure paths, because the English success case returns early.
        showAppSheet(errorMessage)
    }

    /**
     * Views are told apart by their layout ids, which must match the icons registered in
     * onViewCreated.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.proceed -> proceedAction()
            R.id.i_know_this_word -> knowAction()
            R.id.i_do_not_know_this_word -> doNotKnowAction()
            // QUEUE_FLUSH drops any speech still playing or queued, so repeated taps restart the
            // word. It does nothing while the engine reference is null.
            R.id.speak -> textToSpeech?.speak(binding.wordTypeText.text.toString(), TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
            R.id.starred_image -> {
                // Either the all-purchased or the starred-purchased preference is enough, and a
                // missing key counts as false.
                val isPurchased = appPreferences.getBoolean(resources.getString(R.string.LAllPurchased), false) ||
                    appPreferences.getBoolean(resources.getString(R.string.LisStarredPurchased), false)
                // Starring toggles when the feature flag is on or a purchase exists; otherwise the
                // user is sent to the settings screen.
                if (FeatureFlagsStore.get().isEnabled() || isPurchased) {
                    viewModel.toggleStarred()
                } else {
                    findNavController().navigate(SettingsNavDirections.toSettingsFragment())
                }
            }
        }
    }

}
