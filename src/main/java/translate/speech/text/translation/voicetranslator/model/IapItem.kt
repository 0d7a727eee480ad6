/*
 * Groups a title, description, button label and integer background value for display.
 */
package translate.speech.text.translation.voicetranslator.model

data class IapItem(
    val title: String,
    val description: String,
    val buttonText: String,
    val background: Int,
)
