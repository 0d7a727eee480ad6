/*
 * Declares a source-retention annotation with no members, so it never reaches class files.
 */
package translate.speech.text.translation.voicetranslator.adapters

@Retention(AnnotationRetention.SOURCE)
    annotation class `FavouriteAdapter$TypeId`
