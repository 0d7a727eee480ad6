package adapters

/** A row of the dictionary history list: a word (HistoryItem3) or a date header (DictionaryHistoryItem). */
abstract class HistoryItem4 {
    abstract fun getViewType(): Int
}
