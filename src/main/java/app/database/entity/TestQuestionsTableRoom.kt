/*
 * A test question row, tied to its purchased test through purchasedTestsId.
 */
package app.database.entity

data class TestQuestionsTableRoom(
    val id: Int,
    val purchasedTestsId: Int,
    val noOfBlanks: Int,
    val question: String?,
    val answerDescription: String?,
    val isAnsweredCorrectly: Boolean
)
