/*
 * Provides one factory for argument-free directions that fire the toFragmentGroups navigation
 * action.
 */
package com.pribezo.grevocab

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class GroupsNavDirections private constructor() {
  companion object {
    fun toGroups(): NavDirections = ActionOnlyNavDirections(R.id.toFragmentGroups)
  }
}
