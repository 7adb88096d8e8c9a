/*
 * Defines the Room row for one word, tied to its group by a foreign key and Parcelable for passing
 * between Android components.
 */
package com.pribezo.grevocab.persistence.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Deleting a group deletes its words too, and inserting a word whose groupId has no group row
 * fails the foreign-key check; the groupId index speeds group lookups and cascades.
 */
@Parcelize
@Entity(
        foreignKeys = [ForeignKey(
                entity = GroupsTableRoom::class,
                parentColumns = arrayOf("id"),
                childColumns = arrayOf("groupId"),
                onDelete = ForeignKey.CASCADE
        )],
        tableName = "words_table",
        indices = [Index("groupId")]
)
/**
 * The id is supplied by the caller rather than generated.
 */
data class WordsTableRoom(
        @PrimaryKey
        val id: Int,
        val groupId: Int,
        val name: String,
        val meaning: String,
        var similarMeaning: String?,
        val sentence: String,
        var isStarred: Boolean,
        var comment: String?,
        var understoodCount: Int
) : Parcelable
