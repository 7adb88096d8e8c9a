/*
 * Defines the Room row for a word group, also Parcelable so it can travel in Android bundles.
 */
package com.pribezo.grevocab.persistence.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "groups_table")
@Parcelize
data class GroupsTableRoom(
        @PrimaryKey
        val id:Int,
        @ColumnInfo(name = "name")
        val name:String,
        @ColumnInfo(name = "description")
        val description:String,
        @ColumnInfo(name = "isHighFrequency")
        val isHighFrequency:Boolean
) : Parcelable
