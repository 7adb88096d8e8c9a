/*
 * Makes a group row, its words, its label text and its text color passable between screens as a
 * Parcelable. writeToParcel writes the group, then the word count, then each word, then the text
 * and the color. The CREATOR companion reads them back in exactly that order, so changing one side
 * without the other shifts and corrupts every later field.
 */
package com.pribezo.grevocab.adapters.display

import android.os.Parcel
import android.os.Parcelable
import com.pribezo.grevocab.persistence.entities.GroupsTableRoom
import com.pribezo.grevocab.persistence.entities.WordsTableRoom
import kotlinx.parcelize.parcelableCreator

data class GroupTableDisplay(
  val group: GroupsTableRoom,
  val list: java.util.ArrayList<WordsTableRoom>,
  val groupText: String,
  val groupTextColor: Int
): Parcelable {

  /**
   * Creator for the class
   */
  companion object CREATOR: Parcelable.Creator<GroupTableDisplay> {
    override fun createFromParcel(source: Parcel): GroupTableDisplay {
      return source.run {
        GroupTableDisplay(
            group = parcelableCreator<GroupsTableRoom>().createFromParcel(this),
            list = this.readInt().let { size ->
              java.util.ArrayList<WordsTableRoom>(size).also {
                for (i in 0 until size)
                  it.add(parcelableCreator<WordsTableRoom>().createFromParcel(this))
              }
            },
            groupText = this.readString()!!,
            groupTextColor = this.readInt()
        )
      }
    }

    override fun newArray(size: Int): Array<GroupTableDisplay?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      group.writeToParcel(out, flags)
      this.writeInt(list.size)
      list.forEach {
        it.writeToParcel(this, flags)
      }
      this.writeString(this@GroupTableDisplay.groupText)
      this.writeInt(this@GroupTableDisplay.groupTextColor)
    }
  }
}
