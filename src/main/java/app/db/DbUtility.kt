/*
 * Writes the API's lists into Room and reads rows back as the models the study and test screens
 * use. For groups, purchased tests and words the Room insert runs first and the provider copy
 * second, while questions and options stay in Room only. While a test runs, each chosen option
 * becomes a temporary selection row that getQuestionOptions reads back beside the blank's options,
 * until submitTest deletes them all.
 */
package app.db

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import app.database.entity.QuestionOptionsTableRoom
import app.database.entity.TempQuestionSelectedTableRoom
import app.database.entity.TestQuestionsTableRoom
import app.model.Option
import app.model.PurchasedTest
import app.model.Question
import app.model.QuestionOptions
import com.pribezo.grevocab.api.pojos.Group
import com.pribezo.grevocab.api.pojos.PurchasedTests
import com.pribezo.grevocab.api.pojos.TestQuestions
import com.pribezo.grevocab.api.pojos.Word
import com.pribezo.grevocab.persistence.AppDatabase
import com.pribezo.grevocab.persistence.OurContentProvider
import com.pribezo.grevocab.persistence.entities.GroupsTableRoom
import com.pribezo.grevocab.persistence.entities.WordsTableRoom
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's access to its Room database: maps the API's objects to entities and entities to the
 * app's models. Groups, words and purchased tests are also handed on to OurContentProvider, which
 * serves them to the word widget.
 */
class DbUtility(private val database: AppDatabase) : KoinComponent {

    /**
     * Injected lazily from Koin; only handOn uses it.
     */
    private val context: Context by inject()

    val groupsDao get() = database.groupsDao

    suspend fun saveGroups(groups: List<Group>) {
        // Room gets no progress value; only the provider's copy carries it.
        database.groupsDao.insertAll(groups.map { GroupsTableRoom(it.id, it.name, it.description, it.isHighFreq) })
        handOn(OurContentProvider.groupsUri, groups.map {
            ContentValues().apply {
                put("id", it.id)
                put("name", it.name)
                put("description", it.description)
                put("isHighFreq", it.isHighFreq)
                put("progress", it.progress)
            }
        })
    }

    suspend fun savePurchasedTests(tests: List<PurchasedTests>) {
        database.purchasedTestsDao.insertAll(tests.map { PurchasedTest(it.id, it.name, it.description, it.time) })
        // Same four fields as in Room, under the column names of DatabaseHelper's PurchasedTests
        // table.
        handOn(OurContentProvider.purchasedTestsUri, tests.map {
            ContentValues().apply {
                put("id", it.id)
                put("name", it.name)
                put("description", it.description)
                put("time", it.time)
            }
        })
    }

    suspend fun saveTestQuestions(questions: List<TestQuestions>) {
        database.testQuestionDao.insert(questions.map {
            TestQuestionsTableRoom(it.id, it.purchasedTestsId, it.noOfBlanks, it.question, it.answerDescription, it.isAnsweredCorrectly)
        })
    }

    suspend fun saveQuestionOptions(options: List<com.pribezo.grevocab.api.pojos.QuestionOptions>) {
        database.questionOptionDao.insert(options.map {
            QuestionOptionsTableRoom(it.id, it.testQuestionsId, it.optionNo, it.isCorrect, it.option)
        })
    }

    suspend fun saveWords(words: List<Word>) {
        database.wordsDao.insertAll(words.map {
            WordsTableRoom(it.id, it.groupId, it.name, it.meaning, it.similarMeaningWords, it.sentence, it.isStarred, it.comment, it.understoodCount)
        })
        // The provider keeps six columns, with meaning and similarMeaningWords renamed to
        // wordMeaning and similarMeaning; starred state, comment and understood count stay in Room
        // only.
        handOn(OurContentProvider.wordsUri, words.map {
            ContentValues().apply {
                put("id", it.id)
                put("groupId", it.groupId)
                put("name", it.name)
                put("wordMeaning", it.meaning)
                put("similarMeaning", it.similarMeaningWords)
                put("sentence", it.sentence)
            }
        })
    }

    private fun handOn(uri: Uri, rows: List<ContentValues>) {
        // bulkInsert is synchronous and runs on whatever thread the calling coroutine uses; its
        // returned row count is ignored.
        context.contentResolver.bulkInsert(uri, rows.toTypedArray())
    }

    /**
     * True when the words table holds at least one row.
     */
    suspend fun hasDataInserted() = database.wordsDao.getCount() > 0

    suspend fun getLastId() = database.wordsDao.getMaxId() ?: 0

    suspend fun searchWords(searchTerm: String) = database.wordsDao.searchWords(searchTerm)

    suspend fun getStarredWords() = database.wordsDao.getAllStarred()

    suspend fun updateWord(word: WordsTableRoom) = database.wordsDao.updateWords(arrayOf(word))

    suspend fun getPurchasedTests() = database.purchasedTestsDao.getAll()

    /**
     * !! throws NullPointerException when no purchased test has this id.
     */
    suspend fun getTest(id: Int) = database.purchasedTestsDao.getById(id)!!

    /**
     * A null question text becomes an empty string, and noOfBlanks becomes the Question's type.
     */
    suspend fun getQuestionsForTest(test: PurchasedTest) =
        database.testQuestionDao.getQuestions(test.id).map { Question(it.id, it.question ?: "", it.noOfBlanks) }

    /**
     * Example: options 11, 12 and 13 for blank 1, with 12 saved earlier, give options [11, 12, 13]
     * and selectedIds [12]; null saved ids are dropped.
     */
    suspend fun getQuestionOptions(questionId: Int, blank: Int) = QuestionOptions(
        ArrayList(database.questionOptionDao.getOptionsByNumber(questionId, blank).map { Option(it.id, it.option, it.isCorrect) }),
        ArrayList(database.tempQuestionSelectedDao.getSelectedOptions(questionId, blank).filterNotNull())
    )

    suspend fun clearSelectedOptions(questionId: Int) = database.tempQuestionSelectedDao.deleteByQuestionId(questionId)

    suspend fun saveSelectedOption(questionId: Int, blank: Int, optionId: Int) {
        // The null id lets SQLite assign one, so each call adds a row rather than replacing an
        // earlier choice.
        database.tempQuestionSelectedDao.insert(arrayOf(TempQuestionSelectedTableRoom(null, questionId, blank, optionId)))
    }

    /**
     * Deletes the saved selections of every question, not only those of one test.
     */
    suspend fun submitTest() = database.tempQuestionSelectedDao.deleteAll()
}
