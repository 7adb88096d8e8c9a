/*
 * Serializable question record with purchasedTestsId; because every field has a default, kotlinx
 * decoding accepts input that omits any field.
 */
package com.pribezo.grevocab.api.pojos

import kotlinx.serialization.Serializable

@Serializable
class TestQuestions(
    var id: Int = 0,
    var purchasedTestsId: Int = 0,
    var question: String = "",
    var answerDescription: String? = null,
    var noOfBlanks: Int = 0,
    var isAnsweredCorrectly: Boolean = false
)
