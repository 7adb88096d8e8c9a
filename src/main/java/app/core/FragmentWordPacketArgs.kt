/*
 * Rebuilds the word packet screen's navigation argument from a Bundle, in the shape Navigation
 * Safe Args uses. fromBundle checks three things in order: the key is present, GroupTableDisplay
 * is Parcelable or Serializable, and the stored value is non-null. It throws on the first failure
 * instead of returning a default.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.pribezo.grevocab.adapters.display.GroupTableDisplay

import java.io.Serializable

data class FragmentWordPacketArgs(
    val groupTableDisplay: GroupTableDisplay
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentWordPacketArgs {
            // Set before reading so that unparcelling GroupTableDisplay uses the app's class
            // loader.
            bundle.classLoader = FragmentWordPacketArgs::class.java.classLoader
            if (!bundle.containsKey("groupTableDisplay")) {
                throw IllegalArgumentException("Required argument \"groupTableDisplay\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(GroupTableDisplay::class.java) && !Serializable::class.java.isAssignableFrom(
                        GroupTableDisplay::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        GroupTableDisplay::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The nullable cast lets a stored null reach the explicit check below, while a
                    // value of another type fails here with ClassCastException.
                    val groupTableDisplay = bundle.get("groupTableDisplay") as GroupTableDisplay?
                    if (groupTableDisplay == null) {
                        throw IllegalArgumentException("Argument \"groupTableDisplay\" is marked as non-null but was passed a null value.")
                    } else {
                        return FragmentWordPacketArgs(groupTableDisplay)
                    }
                }
            }
        }
    }
}
