package app.model

/**
 * A purchased test, stored in PurchasedTestsTableRoom; time is the test's duration in minutes.
 */
data class PurchasedTest(
    val id: Int,
    val name: String,
    val description: String,
    val time: Int
) {
    val durationMinutes get() = time

    val detail get() = description

    val count get() = time.toString()
}
