package app.viewmodel

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable

class InsertDictionaryHistoryCoroutine (val viewModel: AdSettingsViewModel, val table: DictionaryHistoryTable){
    suspend fun run() {
        val dao = viewModel.db.dictionaryHistoryTableDAO
        // Nothing is inserted when a row for the word was deleted, so repeated calls alternate
        // between removing and re-adding it.
        if (dao.deleteHistoryByWord(table.word) == 0) {
            table.timestamp = System.currentTimeMillis()
            dao.insert(table)
        }
    }
}
