/*
 * Suspending data-access contracts for groups, purchased tests, test questions, their options, the
 * user's in-test selections and words. Every interface has a delete-everything method, and inserts
 * return a List<Long>.
 */
package app.database.dao

import app.database.entity.QuestionOptionsTableRoom
import app.database.entity.TempQuestionSelectedTableRoom
import app.database.entity.TestQuestionsTableRoom
import app.model.PurchasedTest
import com.pribezo.grevocab.persistence.entities.GroupsTableRoom
import com.pribezo.grevocab.persistence.entities.WordsTableRoom

// The DAO interfaces that the generated *DaoImpl classes implement.

interface GroupsDao {
    suspend fun deleteAll()
    suspend fun insertAll(list: List<GroupsTableRoom>): List<Long>
    /**
     * Each group keyed to its words; reached through DbUtility.groupsDao.
     */
    suspend fun getGroupsWithWords(): Map<GroupsTableRoom, List<WordsTableRoom>>
}

interface PurchasedTestsDao {
    suspend fun deleteAll()
    suspend fun insertAll(list: List<PurchasedTest>): List<Long>
    /**
     * Null when no test has the id; DbUtility.getTest applies !! to the result.
     */
    suspend fun getById(id: Int): PurchasedTest?
    suspend fun getAll(): List<PurchasedTest>
}

interface QuestionOptionDao {
    suspend fun deleteAll()
    suspend fun insert(list: List<QuestionOptionsTableRoom>): List<Long>
    suspend fun getOptions(testQuestionId: Int): List<QuestionOptionsTableRoom>
    /**
     * The options of one blank (optionNo) of one question.
     */
    suspend fun getOptionsByNumber(testQuestionId: Int, optionNo: Int): List<QuestionOptionsTableRoom>
}

interface TempQuestionSelectedDao {
    suspend fun deleteAll()
    suspend fun insert(list: Array<TempQuestionSelectedTableRoom>): List<Long>
    /**
     * Nullable ids; DbUtility.getQuestionOptions drops the nulls.
     */
    suspend fun getSelectedOptions(testQuestionId: Int, optionNo: Int): List<Int?>
    suspend fun deleteByQuestionId(testQuestionId: Int)
}

interface TestQuestionDao {
    suspend fun deleteAll()
    suspend fun insert(list: List<TestQuestionsTableRoom>): List<Long>
    suspend fun getQuestions(purchasedTestsId: Int): List<TestQuestionsTableRoom>
}

interface WordsDao {
    suspend fun clearAll()
    suspend fun insertAll(quizQuestion: List<WordsTableRoom>): List<Long>
    suspend fun getAllStarred(): List<WordsTableRoom>
    suspend fun searchWords(searchTerm: String): List<WordsTableRoom>
    /**
     * Null on an empty table, which DbUtility.getLastId maps to 0.
     */
    suspend fun getMaxId(): Int?
    suspend fun getCount(): Int
    /**
     * DbUtility.updateWord passes a one-element array.
     */
    suspend fun updateWords(words: Array<WordsTableRoom>): Int
}
