package translate.speech.text.translation.voicetranslator.appUntils

/** Whether a language's offline translation model is on the device, missing, or not offered. */
enum class ModelDownloadState {
    DOWNLOAD,
    NOTDOWNLAODED,
    NotAVALABLE
}
