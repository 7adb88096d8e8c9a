/*
 * Runs one test screen. The test id goes to TestViewModel, and the view model builds each
 * question's answer controls inside optionsContainer through two callbacks it receives from
 * getNextQuestion: checkboxes for type 1, and one tagged RadioGroup per blank for types 2 and 3.
 * Before every next, previous or submit action, checkCorrectAnswer reads the controls back into a
 * map, and the view model runs the chosen follow-up after checking it. After submit, the question
 * number is reset and questions load again in answer mode, where controls are disabled and correct
 * options are coloured. A timeUp event triggers the same submit path, and onStop submits the test
 * and stops the timer.
 */
package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import app.binding.TestFragmentBinding
import core.TestNavArgs
import app.model.Option
import app.ui.BaseFragment
import app.viewmodel.TestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentTest : BaseFragment(), View.OnClickListener {

    private val navArgs by navArgs<TestNavArgs>()

    private val viewModel: TestViewModel by viewModel()
    /**
     * Stored because radioCallback and optionsCallback inflate views long after onCreateView has
     * returned.
     */
    private lateinit var inflater: LayoutInflater
    private var _binding: TestFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(false)
        this.inflater = inflater
        _binding = TestFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Removes the two observers registered in onViewCreated when the view is torn down.
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.timeUp.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Dispatchers.Main queues the block, so stopTimer below normally runs before submitTest
        // starts.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.submitTest()
        }
        viewModel.stopTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be initialized with the test id before the loading observer asks it
        // for questions.
        viewModel.initialize(navArgs.testId)

        binding.nextQuestionIcon.setOnClickListener(this)
        binding.previousQuestionIcon.setOnClickListener(this)
        // The first question has nothing before it, so the back icon starts hidden.
        binding.previousQuestionIcon.visibility = View.INVISIBLE
        binding.submitButton.setOnClickListener(this)

        binding.scrollView.pageScroll(View.FOCUS_UP)

        // Each loading emission sets the title and loads the current question, whose options the
        // two callbacks below add to optionsContainer.
        viewModel.loading.observe(viewLifecycleOwner) {
            setActionBarTitle(viewModel.testName)
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.getNextQuestion(optionsCallback, radioCallback)
            }
        }

        // Timer expiry goes through the same handler as a user tap on submit, so the same answer
        // check and switch to answer mode take place.
        viewModel.timeUp.observe(viewLifecycleOwner) {
            binding.submitButton.performClick()
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.nextQuestionIcon -> {
                binding.previousQuestionIcon.visibility = View.VISIBLE
                // In answer mode nothing is collected. Otherwise the current answers are checked
                // first, and the move happens inside the callback.
                if (viewModel.isShowAnswers()){
                    nextCallback()
                } else {
                    checkCorrectAnswer(nextCallback)
                }
            }
            binding.previousQuestionIcon -> {
                if (viewModel.isShowAnswers()){
                    previousCallback()
                } else {
                    checkCorrectAnswer(previousCallback)
                }
            }
            binding.submitButton -> {
                    // Stops the timer, then checks the current question's answers; the block below
                    // runs as the follow-up and switches the screen to answer mode.
                    viewModel.stopTimer()
                checkCorrectAnswer {
                        binding.optionsContainer.removeAllViews()
                        binding.submitButton.visibility = View.GONE
                        binding.previousQuestionIcon.visibility = View.INVISIBLE
                        binding.nextQuestionIcon.visibility = View.VISIBLE
                        // Resetting must come before setShowAnswers and getNextQuestion, so the
                        // answer pass starts loading from the reset position with controls already
                        // in answer mode.
                        viewModel.resetQuestionNo()
                        viewModel.setShowAnswers(true)
                        val correctCount = viewModel.countCorrectAnswers()
                        val questionCount = viewModel.questionCount
                        // For example, 7 correct out of 10 questions formats answered_correctly
                        // with 7 and 10.
                        val message = resources.getString(R.string.answered_correctly, correctCount, questionCount)
                        showAppSheet(message)
                        binding.scrollView.pageScroll(View.FOCUS_UP)
                        CoroutineScope(Dispatchers.Main).launch {
                            viewModel.getNextQuestion(optionsCallback, radioCallback)
                        }
                    }
            }
        }
    }

    /**
     * navigateQuestion(true) steps back. With no earlier question, only the back icon is hidden
     * and the view stays unchanged.
     */
    private val previousCallback: () -> Unit = {
        if (viewModel.hasPreviousQuestion()) {
            binding.nextQuestionIcon.visibility = View.VISIBLE
            viewModel.navigateQuestion(true)
            binding.optionsContainer.removeAllViews()
            binding.scrollView.pageScroll(View.FOCUS_UP)
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.getNextQuestion(optionsCallback, radioCallback)
            }
        } else {
            binding.previousQuestionIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Advances first, so isLastQuestion is tested on the new position. On the last one, next is
     * hidden, and submit appears only when not in answer mode.
     */
    private val nextCallback: () -> Unit = {
        viewModel.navigateQuestion()
        if (viewModel.isLastQuestion()) {
            binding.nextQuestionIcon.visibility = View.INVISIBLE
            if (!viewModel.isShowAnswers()) {
                binding.submitButton.visibility = View.VISIBLE
            }
        }
        binding.optionsContainer.removeAllViews()
        binding.scrollView.pageScroll(View.FOCUS_UP)
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.getNextQuestion(optionsCallback, radioCallback)
        }
    }

    /**
     * Collects the answer for the current question as a map from blank number to selected option
     * ids. For example, a type 2 question with option 7 chosen in the first blank and nothing in
     * the second gives {1=[7], 2=[-1]}. A null question or an unlisted type yields an empty map.
     * Either way the view model receives the map and runs callback as the follow-up action.
     */
    private fun checkCorrectAnswer(callback: () -> Unit) {
        val question = viewModel.currentQuestion
        val map: HashMap<Int, IntArray> = HashMap()
        if (question != null) {
            when (question.type) {
                1 -> {
                    val options = ArrayList<Int>()
                    // child 0 is the options header
                    for (i in 1 until binding.optionsContainer.childCount) {
                        // Cast is valid because optionsCallback adds only the header and
                        // CheckBoxes for these questions.
                        val checkBox = binding.optionsContainer.getChildAt(i) as CheckBox
                        if (checkBox.isChecked) {
                            // Checkbox tags hold the option id as a string, set in
                            // optionsCallback.
                            options.add(Integer.parseInt(checkBox.tag.toString()))
                        }
                    }
                    map[1] = options.toIntArray()
                }
                2 -> {
                    // These tags match the "option$optionGroupNumber" tag radioCallback gives each
                    // group; type 2 has two groups and type 3 has three.
                    val optionOne = binding.optionsContainer.findViewWithTag<RadioGroup>("option1")
                    map[1] = intArrayOf(getCheckedOptionId(optionOne))
                    val optionTwo = binding.optionsContainer.findViewWithTag<RadioGroup>("option2")
                    map[2] = intArrayOf(getCheckedOptionId(optionTwo))
                }
                3 -> {
                    val optionOne = binding.optionsContainer.findViewWithTag<RadioGroup>("option1")
                    map[1] = intArrayOf(getCheckedOptionId(optionOne))
                    val optionTwo = binding.optionsContainer.findViewWithTag<RadioGroup>("option2")
                    map[2] = intArrayOf(getCheckedOptionId(optionTwo))
                    val optionThree = binding.optionsContainer.findViewWithTag<RadioGroup>("option3")
                    map[3] = intArrayOf(getCheckedOptionId(optionThree))
                }
            }
        }

        // The map is sent even when empty, so the callback still runs through the view model.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.checkCorrectAnswer(map, callback)
        }
    }

    // Returns the option id stored in the checked button's tag, or -1 if nothing is checked
    private fun getCheckedOptionId(radioGroup: RadioGroup): Int {
        // RadioGroup reports NO_ID (-1) when no button is checked, so an unanswered blank is sent
        // as -1.
        var selectedOption = radioGroup.checkedRadioButtonId
        if (selectedOption != View.NO_ID) {
            // Works because radioCallback sets each button's id to its option id.
            val radioButton: RadioButton = radioGroup.findViewById(selectedOption)
            selectedOption = Integer.parseInt(radioButton.tag.toString())
        }
        return selectedOption
    }

    /**
     * Adds a numbered header, then a RadioGroup with one button per option for that blank, and
     * gives the group a tag so checkCorrectAnswer can find it later.
     */
    private val radioCallback = { options: ArrayList<Option>, userSelection: ArrayList<Int>, optionGroupNumber: Int ->
        val radioGroup = inflater.inflate(R.layout.inflate_radiogroup, binding.optionsContainer, false) as RadioGroup
        val optionHeader = inflater.inflate(R.layout.inflate_options_header, binding.optionsContainer, false) as TextView
        optionHeader.text = getString(R.string.options_for, optionGroupNumber)
        binding.optionsContainer.addView(optionHeader)
        radioGroup.tag = "option$optionGroupNumber"
        for (option in options) {
            val optRadio = inflater.inflate(R.layout.inflate_radiobutton, radioGroup, false) as RadioButton
            // In answer mode, buttons cannot be changed and correct options get the correctAns
            // background.
            if (viewModel.isShowAnswers()){
                optRadio.isEnabled = false
                if (option.isCorrect) {
                    optRadio.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.correctAns, context?.theme))
                }
            }
            // The RadioGroup tracks its checked button by view id, so option ids are used as view
            // ids and also stored in the tag.
            optRadio.id = option.id
            optRadio.tag = option.id
            optRadio.text = option.text
            // Restores the selection saved earlier for this question, so moving back and forth
            // keeps answers.
            optRadio.isChecked = userSelection.contains(option.id)
            radioGroup.addView(optRadio)
        }
        binding.optionsContainer.addView(radioGroup)
    }

    /**
     * Adds one header and then a checkbox per option. The header is child 0, which is why the type
     * 1 loop in checkCorrectAnswer starts at 1.
     */
    private val optionsCallback = { optionsArray: ArrayList<Option>, userSelection: ArrayList<Int> ->
        val textView = inflater.inflate(R.layout.inflate_options_header, binding.optionsContainer, false) as TextView
        textView.text = getString(R.string.test_options_for_balnk)
        binding.optionsContainer.addView(textView)
        for (option in optionsArray) {
            val checkbox = inflater.inflate(R.layout.inflate_checkboxes, binding.optionsContainer, false) as CheckBox
            // Same answer-mode handling as for radio buttons: disabled, with correct options
            // coloured.
            if (viewModel.isShowAnswers()){
                checkbox.isEnabled = false
                if (option.isCorrect) {
                    checkbox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.correctAns, context?.theme))
                }
            }
            // Stored as a string and parsed back with Integer.parseInt in checkCorrectAnswer.
            checkbox.tag = option.id.toString()
            checkbox.text = option.text
            checkbox.isChecked = userSelection.contains(option.id)
            binding.optionsContainer.addView(checkbox)
        }
    }

}
