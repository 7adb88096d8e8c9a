package app.database.entity

/**
 * One option of one blank (optionNo) of a test question; the columns are named in
 * QuestionOptionDaoImpl.
 */
data class QuestionOptionsTableRoom(
    val id: Int,
    val testQuestionId: Int,
    val optionNo: Int,
    val isCorrect: Boolean,
    val option: String?
)
