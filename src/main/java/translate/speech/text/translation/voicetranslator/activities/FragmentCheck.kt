/*
 * Defines a plain enum of three constants, Translate, MoveToMain and None, with no fields or
 * methods.
 */
package translate.speech.text.translation.voicetranslator.activities

enum class FragmentCheck {
    Translate,
    MoveToMain,
    None,
}
