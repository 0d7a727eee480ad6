/*
 * Holds free quotas for camera, magic and chat translation (three each), a reward quota of two and
 * a flag.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep

@Keep
data class QuotaLimitReached(
    val isRequestTrigleBothAtATime: Boolean = false,
    val free_quota_camera_limit: Int = 3,
    val free_quota_magic_limit: Int = 3,
    val free_quota_chat_translation_limit: Int = 3,
    val rv_reward_action_quota: Int = 2
)
