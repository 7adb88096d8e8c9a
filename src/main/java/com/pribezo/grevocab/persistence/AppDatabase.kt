/*
 * Declares the Room database over six entity tables and exposes six DAOs; Room generates the
 * implementation of this abstract class and its accessors at build time.
 */
package com.pribezo.grevocab.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pribezo.grevocab.persistence.entities.GroupsTableRoom
import com.pribezo.grevocab.persistence.entities.WordsTableRoom
import app.database.entity.QuestionOptionsTableRoom
import app.database.entity.TempQuestionSelectedTableRoom
import app.database.entity.TestQuestionsTableRoom
import app.model.PurchasedTest
import app.database.dao.GroupsDao
import app.database.dao.PurchasedTestsDao
import app.database.dao.QuestionOptionDao
import app.database.dao.TempQuestionSelectedDao
import app.database.dao.TestQuestionDao
import app.database.dao.WordsDao

/**
 * Changing any listed entity's columns or the entity list requires raising this version, or Room
 * rejects the existing on-device database schema.
 */
@Database(
        entities = [GroupsTableRoom::class, WordsTableRoom::class,QuestionOptionsTableRoom::class ,
        TempQuestionSelectedTableRoom::class,PurchasedTest::class,TestQuestionsTableRoom::class,
        ],
        version = 12
)
/**
 * Instances come from Room's database builder, which returns a generated subclass that implements
 * each DAO accessor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val groupsDao: GroupsDao
    abstract val purchasedTestsDao: PurchasedTestsDao
    abstract val questionOptionDao: QuestionOptionDao
    abstract val tempQuestionSelectedDao: TempQuestionSelectedDao
    abstract val testQuestionDao: TestQuestionDao
    abstract val wordsDao: WordsDao
}
