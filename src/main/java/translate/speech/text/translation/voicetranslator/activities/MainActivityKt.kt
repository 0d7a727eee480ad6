/*
 * Extension that opens MainActivity from any Context as the root of a new task, discarding
 * whatever that task already held.
 */
@file:JvmName("MainActivityKt")

package translate.speech.text.translation.voicetranslator.activities

import android.content.Context
import android.content.Intent

fun Context.gotoMainActivity(){
    val intent = Intent(this, MainActivity::class.java)
    // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK only has effect
    // alongside it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
}
