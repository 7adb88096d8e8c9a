package app.model

/**
 * A test question; type is its number of blanks. isCorrect is set once the user's answer is
 * checked.
 */
data class Question(val id: Int, val text: String, val type: Int, var isCorrect: Boolean = false)

/**
 * An option of one blank. isCorrect marks the options that are correct answers, which the test's
 * grading compares the user's answer with.
 */
data class Option(val id: Int, val text: String?, val isCorrect: Boolean)

/**
 * The options of one blank and the option ids the user saved for it.
 */
data class QuestionOptions(val options: ArrayList<Option>, val selectedIds: ArrayList<Int>)
