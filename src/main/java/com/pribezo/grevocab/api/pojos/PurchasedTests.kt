/*
 * Serializable record of a test's id, name, description and time, all defaulted.
 */
package com.pribezo.grevocab.api.pojos

import kotlinx.serialization.Serializable

@Serializable
class PurchasedTests(
    var id: Int = 0,
    var name: String = "",
    var description: String = "",
    var time: Int = 0
)
