/*
 * Reads every row of the categories table through the repository's database helper, keeps the id
 * and the two requested language columns, and publishes the list to the ViewModel's categories
 * LiveData. run is synchronous. It is called from viewModelScope, which dispatches on the main
 * thread, and that is why the LiveData value can be assigned directly at the end.
 */
package app.viewmodel

import android.database.sqlite.SQLiteQueryBuilder
import translate.speech.text.translation.voicetranslator.model.CategoryDataBaseItem

class LoadCategoriesCoroutine(
    private val viewModel: CategoryViewModel,
    private val langOne: String,
    private val langTwo: String
) {
    fun run() {
        val scope = viewModel.categories
        val db = viewModel.db.dbHelper
        val categories = ArrayList<CategoryDataBaseItem>()
        val readableDatabase = db.readableDatabase
        val qb = SQLiteQueryBuilder()
        
        // Column names containing '-' have to be quoted
        val selectColumn = "category_id"
        // A code such as zh-CN becomes `zh-CN`. Unquoted, SQLite would read the hyphen as
        // subtraction.
        val column1 = if (langOne.contains("-")) "`" + langOne + "`" else langOne
        val column2 = if (langTwo.contains("-")) "`" + langTwo + "`" else langTwo
        val projection = arrayOf(selectColumn, column1, column2)
        
        qb.tables = "categories"
        val c = qb.query(readableDatabase, projection, null, null, null, null, null)
        
        c?.apply {
            moveToFirst()
            while (!isAfterLast) {
                val categoryId = getString(getColumnIndex(selectColumn))
                val text1 = getString(getColumnIndex(langOne))
                val text2 = getString(getColumnIndex(langTwo))
                categories.add(CategoryDataBaseItem(categoryId, text1, text2))
                moveToNext()
            }
            close()
        }
        
        // An empty table or a null cursor still publishes an empty list.
        scope.value = categories
    }
}
