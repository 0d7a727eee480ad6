package translate.speech.text.translation.voicetranslator.model

/** Which ad network serves first, and whether the other one fills in when it fails. */
enum class AdsPriority {
    Admode,
    AdmodeElaseFaceBook,
    FaceBook,
    FaceBookElseAdmode,
    None
}
