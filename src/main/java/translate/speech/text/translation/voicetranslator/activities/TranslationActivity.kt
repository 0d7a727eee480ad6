/*
 * Shows the activity_translation layout after BaseActivity's creation steps and adds no further
 * logic of its own.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.os.Bundle
import translate.speech.text.translation.voicetranslator.R

class TranslationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translation)
    }
}
