package com.pribezo.grevocab

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

class ListNavDirections private constructor() {
  companion object {
    /**
     * Opens the study screen for the group with this id.
     */
    fun actionOpenGroup(groupId: Int): NavDirections = object : NavDirections {
      override val actionId = R.id.toFragmentWordPacket
      override val arguments = bundleOf("groupId" to groupId)
    }
  }
}
