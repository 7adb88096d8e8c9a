/*
 * Holds one vocabulary word with its group, sentence, meaning and review state, serializable by
 * kotlinx.serialization and observable for data binding.
 */
package com.pribezo.grevocab.api.pojos

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a Word can be built with no arguments.
 */
@Serializable
class Word(
        var id: Int = 0,
        var groupId: Int = 0,
    var understoodCount: Int = 0,
    var sentence: String = "",
    var name: String = "",
    var similarMeaningWords: String? = null,
    var comment: String? = null,
    var meaning: String = "",
    var isStarred: Boolean = false
)  :  BaseObservable()
