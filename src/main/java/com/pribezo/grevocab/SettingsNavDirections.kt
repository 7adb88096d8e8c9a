/*
 * Offers one factory for argument-free directions that fire the toSettingsFragment navigation
 * action.
 */
package com.pribezo.grevocab

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SettingsNavDirections private constructor() {
  companion object {
    fun toSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.toSettingsFragment)
  }
}
