/*
 * Builds navigation directions for the main graph. The settings and add-your-word routes carry no
 * arguments, so they return ActionOnlyNavDirections. The word-packet route wraps a
 * GroupTableDisplay in a private NavDirections that puts it into a new Bundle each time arguments
 * is read. The private constructor leaves the companion's factory functions as the only entry
 * points.
 */
package com.pribezo.grevocab

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribezo.grevocab.adapters.display.GroupTableDisplay
import java.io.Serializable

class MainNavDirections private constructor() {
  companion object {
    fun toWordPacket(groupTableDisplay: GroupTableDisplay): NavDirections =
        ToFragmentWordPacket(groupTableDisplay)

    fun toAddYourWord(): NavDirections = ActionOnlyNavDirections(R.id.toFragmentAddYourWord)

    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.toFragmentSettings)
  }

  private class ToFragmentWordPacket(
    val groupTableDisplay: GroupTableDisplay
  ) : NavDirections {
    override val actionId: Int = R.id.toFragmentWordPacket

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // GroupTableDisplay implements Parcelable, so this branch is the one taken, and the
        // Serializable and exception branches are never reached for this type.
        if (Parcelable::class.java.isAssignableFrom(GroupTableDisplay::class.java)) {
          result.putParcelable("groupTableDisplay", this.groupTableDisplay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupTableDisplay::class.java)) {
          result.putSerializable("groupTableDisplay", this.groupTableDisplay as Serializable)
        } else {
          throw UnsupportedOperationException(GroupTableDisplay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToFragmentWordPacket) return false
      // Equality falls to the data class equality of GroupTableDisplay, and hashCode uses the same
      // value so the two agree.
      if (this.groupTableDisplay != other.groupTableDisplay) return false
      return true
    }

    override fun hashCode(): Int {
      var result = groupTableDisplay.hashCode()
      return result
    }

    override fun toString(): String =
        "ToFragmentWordPacket(groupTableDisplay=$groupTableDisplay)"
  }
}
