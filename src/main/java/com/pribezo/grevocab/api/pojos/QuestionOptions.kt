/*
 * Serializable answer option carrying testQuestionsId, an option number, nullable option text and
 * a correctness flag.
 */
package com.pribezo.grevocab.api.pojos

import kotlinx.serialization.Serializable

@Serializable
class QuestionOptions(
    var id: Int = 0,
    var testQuestionsId: Int = 0,
    var optionNo: Int = 0,
    var option: String? = null,
    var isCorrect: Boolean = false
)
