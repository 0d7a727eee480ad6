package app.viewmodel

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable

class InsertDictionaryHistoryCoroutine (val viewModel: AdSettingsViewModel, val table: DictionaryHistoryTable){
    suspend fun run() {
        val dao = viewModel.db.dictionaryHistoryTableDAO
        // Any existing row for the word is removed first, so the word is re-added once
        // with a fresh timestamp.
        dao.deleteHistoryByWord(table.word)
        table.timestamp = System.currentTimeMillis()
        dao.insert(table)
    }
}
