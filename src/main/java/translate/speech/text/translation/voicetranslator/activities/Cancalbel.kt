/*
 * A two-valued enum with just TrueValue and FalseValue and no other state.
 */
package translate.speech.text.translation.voicetranslator.activities

enum class Cancalbel {
    TrueValue,
    FalseValue
}
