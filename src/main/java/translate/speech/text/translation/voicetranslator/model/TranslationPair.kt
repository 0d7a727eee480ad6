/*
 * Links a source and target language by ids and codes, with a download state for each side that
 * can change after construction.
 */
package translate.speech.text.translation.voicetranslator.model

import translate.speech.text.translation.voicetranslator.appUntils.ModelDownloadState

class TranslationPair(
    val sourceId: Int,
    val langesSideFrom: String,
    val langesCodeFrom: String,
    val langesCodeTo: String,
    val targetId: Int,
    val flags: Int,
    var fromState: ModelDownloadState,
    var toState: ModelDownloadState
)
