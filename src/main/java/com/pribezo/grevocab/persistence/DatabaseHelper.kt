package com.pribezo.grevocab.persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * OurContentProvider's database: the groups, words and purchased tests that the app stores, for
 * the word widget. A row stored again under its id replaces the old one, as in the app's database.
 */
class DatabaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, "content.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE GROUPS (id INTEGER PRIMARY KEY ON CONFLICT REPLACE, name TEXT, description TEXT, isHighFreq INTEGER, progress INTEGER)")
        db.execSQL("CREATE TABLE Words (id INTEGER PRIMARY KEY ON CONFLICT REPLACE, groupId INTEGER, name TEXT, wordMeaning TEXT, similarMeaning TEXT, sentence TEXT)")
        db.execSQL("CREATE TABLE PurchasedTests (id INTEGER PRIMARY KEY ON CONFLICT REPLACE, name TEXT, description TEXT, time INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile
        private var instance: DatabaseHelper? = null

        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: DatabaseHelper(context.applicationContext).also { instance = it }
        }
    }
}
