/*
 * Builds directions for the toFragmentTests action that carry a purchased test id. The private
 * ToFragmentTests class stores the int and puts it into a new Bundle under the key purchasedTestId
 * on each read of arguments.
 */
package com.pribezo.grevocab

import android.os.Bundle
import androidx.navigation.NavDirections

class TestsNavDirections private constructor() {
  companion object {
    fun toTests(purchasedTestId: Int): NavDirections = ToFragmentTests(purchasedTestId)
  }

  private class ToFragmentTests(
    val purchasedTestId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toFragmentTests

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("purchasedTestId", this.purchasedTestId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToFragmentTests) return false
      if (this.purchasedTestId != other.purchasedTestId) return false
      return true
    }

    /**
     * The hash is the id itself, so equal ids give equal hashes, as equals requires.
     */
    override fun hashCode(): Int {
      var result = purchasedTestId
      return result
    }

    override fun toString(): String = "ToFragmentTests(purchasedTestId=$purchasedTestId)"
  }
}
