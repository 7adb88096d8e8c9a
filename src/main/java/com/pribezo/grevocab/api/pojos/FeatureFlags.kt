/*
 * Holds boolean feature flags for kotlinx.serialization, and every flag is off by default.
 */
package com.pribezo.grevocab.api.pojos

import kotlinx.serialization.Serializable

@Serializable
class FeatureFlags {
  var enableNonHighFrequencyWords: Boolean = false
  var hideAds: Boolean = false
  var makeComments: Boolean = false
  var markStarred: Boolean = false
  /**
   * This is the only flag that isEnabled reads.
   */
  var proVersion: Boolean = false

  /**
   * True when the flags unlock everything.
   */
  fun isEnabled() = proVersion
}
