/*
 * Three constants marking the from item, the to item, or neither.
 */
package translate.speech.text.translation.voicetranslator.activities

enum class ItemsSeleted {
    ItemFrom, ItemTo, NoItem
}
