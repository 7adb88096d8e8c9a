package app.database.entity

/**
 * An option the user selected for one blank of a question while taking a test. A null id lets
 * SQLite assign one.
 */
data class TempQuestionSelectedTableRoom(
    val id: Int?,
    val testQuestionId: Int,
    val optionNo: Int,
    val optionSelected: Int
)
