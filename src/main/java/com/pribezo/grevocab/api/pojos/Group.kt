/*
 * Models a word group with its progress and word count, serializable with kotlinx.serialization.
 */
package com.pribezo.grevocab.api.pojos

import kotlinx.serialization.Serializable

@Serializable
class Group {
  var id: Int = 0
  var progress: Int = 0
  var totalWords: Int = 0
  var isHighFreq: Boolean = false
  var name: String = ""
  var description: String = ""
}
