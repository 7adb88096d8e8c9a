package app.model

/**
 * One row of the tests list.
 */
data class TestItem(val title: String, val purchasedTest: PurchasedTest)

object TestItemMapper {
    fun toItem(purchasedTest: PurchasedTest) = TestItem(purchasedTest.name, purchasedTest)
}
