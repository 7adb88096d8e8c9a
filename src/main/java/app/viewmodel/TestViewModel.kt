/*
 * Runs one test: initialize loads the test by id, then its questions, then starts a countdown
 * sized from the test's duration. These steps run in chained viewModelScope coroutines, so the
 * lateinit fields are filled in that order and are unset until then. The screen moves a zero-based
 * index with navigateQuestion and calls getNextQuestion to bind that question and record each
 * blank's correct option ids. It then calls checkCorrectAnswer, which saves the selections and
 * sets the question's isCorrect flag against those ids. Timer text, colours and question text
 * reach the view through observable fields and LiveData.
 */
package app.viewmodel

import android.graphics.Color
import android.os.CountDownTimer
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.DbUtility
import org.koin.core.component.KoinComponent
import app.ui.SingleLiveEvent
import app.model.Option
import app.model.PurchasedTest
import app.model.Question
import app.ui.StringProvider
import com.pribezo.grevocab.R
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Holds one test run: the test, its questions, the countdown and the correct option ids of each
 * blank of the current question.
 */
class TestViewModel(
    private val dbUtility: DbUtility,
    private val resProvider: StringProvider
) : ViewModel(), KoinComponent {

    /**
     * Assigned only inside the initialize coroutine, so testName throws until the test has been
     * read.
     */
    private lateinit var currentTest: PurchasedTest
    private lateinit var testQuestionsList: ArrayList<Question>
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Zero-based index into testQuestionsList; nothing here keeps it in range.
     */
    private var currentQuestionNo = 0
    /**
     * While true, getNextQuestion paints answerColor by the question's isCorrect flag.
     */
    private var showAnswers = false

    val timeUp: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to true just before the countdown starts.
     */
    val loading = SingleLiveEvent<Boolean>()
    val timerText = ObservableField("")
    val timerColor = ObservableField(resProvider.getColor(R.color.primaryText))
    val questionText = ObservableField("")
    val answerColor = ObservableField(resProvider.getColor(R.color.primaryText))

    /**
     * Filled by getNextQuestion; checkCorrectAnswer does nothing while it is still null.
     */
    private val currentQuestionField = ObservableField<Question>()
    val currentQuestion
        get() = currentQuestionField.get()
    val testName
        get() = currentTest.name
    val questionCount
        get() = testQuestionsList.size
    // The correct option ids of each blank of the current question: <blank, correct ids>
    private val correctOptionIds = HashMap<Int, IntArray>()

    private fun loadTestQuestions() {
        // Launched from the initialize coroutine after currentTest is set, so the timer starts
        // only once the questions are stored.
        viewModelScope.launch {
            val freshQuestions = dbUtility.getQuestionsForTest(currentTest)
            testQuestionsList = ArrayList(freshQuestions)
            startTimer()
        }
    }

    private fun startTimer() {
        loading.value = true
        // Duration in milliseconds, ticking each second; for example, 90 minutes gives 90 * 60 *
        // 1000 = 5,400,000 ms.
        countDownTimer = object : CountDownTimer((currentTest.durationMinutes * 60 * 1000).toLong(), 1000) {
            override fun onFinish() {
                timerText.set(resProvider.getString(R.string.test_times_up))
                timerColor.set(Color.RED)
                timeUp.value = true
            }

            override fun onTick(remMillis: Long) {
                // Tests over 60 minutes show hours, minutes and seconds; 3,725,000 ms left gives 1
                // h, 62 - 60 = 2 min, 3725 - 3720 = 5 s, shown as "01 : 02 : 05". Shorter tests
                // show minutes and seconds; 125,000 ms gives "02 : 05".
                timerText.set(
                    if (currentTest.durationMinutes > 60) String.format(
                        "%02d : %02d : %02d",
                        TimeUnit.MILLISECONDS.toHours(remMillis),
                        TimeUnit.MILLISECONDS.toMinutes(remMillis) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                remMillis
                            )
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(remMillis) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                remMillis
                            )
                        )
                    )
                    else
                        String.format(
                            "%02d : %02d",
                            TimeUnit.MILLISECONDS.toMinutes(remMillis) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    remMillis
                                )
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(remMillis) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    remMillis
                                )
                            )
                        )
                )
            }
        }.also {
            it.start()
        }
    }

    fun initialize(testId: Int) {
        viewModelScope.launch {
            currentTest = dbUtility.getTest(testId)
            loadTestQuestions()
        }
    }

    /**
     * Throws until the questions have loaded.
     */
    fun isLastQuestion() =
        testQuestionsList.size == currentQuestionNo + 1

    fun isShowAnswers() = showAnswers

    fun hasPreviousQuestion() = currentQuestionNo != 0

    fun resetQuestionNo() {
        currentQuestionNo = 0
    }

    fun setShowAnswers(show: Boolean) {
        showAnswers = show
    }

    /**
     * Moves one step with no bounds check, so the caller has to consult isLastQuestion or
     * hasPreviousQuestion first.
     */
    fun navigateQuestion(previous: Boolean = false) {
        currentQuestionNo = if (previous) currentQuestionNo - 1 else currentQuestionNo + 1
    }

    fun stopTimer() {
        // Throws if the timer was never started; onCleared guards against that.
        countDownTimer.cancel()
    }

    override fun onCleared() {
        // A timer started after the screen stopped would otherwise tick on after it is gone.
        if (::countDownTimer.isInitialized) stopTimer()
    }

    suspend fun checkCorrectAnswer(
        blankAndSelectedOptionsMap: Map<Int, IntArray>,
        callback: () -> Unit
    ) {
        val question = currentQuestionField.get() ?: return
        val questionId = question.id
        // Earlier saved selections are cleared first, so answering again replaces them rather than
        // adding to them.
        dbUtility.clearSelectedOptions(questionId)

        var isAnsCorrect = true
        if (question.type == 1) {   // single part question
            blankAndSelectedOptionsMap[1]?.forEach { optionId ->
                dbUtility.saveSelectedOption(
                    questionId,
                    1,
                    optionId
                )
            }
            // The arrays must match element by element in order: correct [4, 7] against selected
            // [7, 4] counts as wrong, and no selection (null) against a non-null correct array is
            // wrong.
            isAnsCorrect =
                correctOptionIds[1].contentEquals(blankAndSelectedOptionsMap[1])

        } else {                            // Multiple part questions
            // A type above 1 is the number of blanks, each judged only on its first id. The map
            // needs an entry for every blank from 1 to type, or the !! throws. getNextQuestion
            // must have filled correctOptionIds for this same question.
            for (i in 1..question.type) {
                val optionId = blankAndSelectedOptionsMap[i]!![0]
                // -1 marks an empty blank: it is not saved but is still compared, so it makes the
                // answer wrong.
                if (optionId != -1)
                    dbUtility.saveSelectedOption(
                        questionId,
                        i,
                        optionId
                    )

                if (correctOptionIds[i]!![0] != blankAndSelectedOptionsMap[i]!![0])
                    isAnsCorrect = false
            }
        }
        question.isCorrect = isAnsCorrect
        callback()
    }

    suspend fun submitTest() {
        dbUtility.submitTest()
    }

    suspend fun getNextQuestion(
        singleQuestionOptions: (ArrayList<Option>, ArrayList<Int>) -> Unit,
        multipleQuestions: (ArrayList<Option>, ArrayList<Int>, partNo: Int) -> Unit
    ) {
        // Clearing drops the previous question's blanks, so no stale entry outlives a question
        // with fewer blanks.
        correctOptionIds.clear()

        // Store the fetched question to bind with view
        testQuestionsList[currentQuestionNo].also {
            currentQuestionField.set(it)
            questionText.set(
                resProvider.getString(
                    R.string.test_question,
                    (currentQuestionNo + 1),
                    it.text
                )
            )
            // When showAnswers is false, answerColor keeps whatever value it last had.
            if (showAnswers)
                answerColor.set(
                    if (it.isCorrect) resProvider.getColor(R.color.correctAns)
                    else resProvider.getColor(R.color.wrongAns)
                )

            val questionId = it.id
            if (it.type == 1) {
                val blankOptions = dbUtility.getQuestionOptions(questionId, 1)
                // Correct ids keep the order the options were returned in, which is the order
                // checkCorrectAnswer compares against.
                correctOptionIds[1] = blankOptions.options.filter { it.isCorrect }
                    .map { it.id }.toIntArray()
                singleQuestionOptions(blankOptions.options, blankOptions.selectedIds)
            } else {
                // The callback runs once per blank, in order from 1 to type, each time with that
                // blank's options and saved selections.
                for (blank in 1..it.type) {
                    val blankOptions = dbUtility.getQuestionOptions(questionId, blank)

                    correctOptionIds[blank] = blankOptions.options.filter { it.isCorrect }
                        .map { it.id }.toIntArray()

                    multipleQuestions(
                        blankOptions.options,
                        blankOptions.selectedIds,
                        blank
                    )
                }
            }
        }
    }

    /**
     * Counts questions whose isCorrect flag is true, as set by checkCorrectAnswer.
     */
    fun countCorrectAnswers() = testQuestionsList.count { it.isCorrect }
}
