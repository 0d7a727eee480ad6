/*
 * Wraps an Android TextToSpeech engine for one context. Construction starts engine setup, and
 * onInit later sets initsuccess and installs a progress listener. Speak calls check the engine and
 * that flag, stop any current speech, and set the locale and a fixed rate. They then either
 * flush-speak the text or toast that the language is not supported; before setup succeeds they
 * show a different toast. When an utterance finishes or fails, the listener calls
 * setTextToSpeechCallabck, which notifies the owning activity by its concrete type; after shutTTS,
 * every method except setLanguage treats the engine as absent.
 */
package translate.speech.text.translation.voicetranslator.appUntils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import translate.speech.text.translation.voicetranslator.R;
import translate.speech.text.translation.voicetranslator.activities.ClipboardDialogueActivity;
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity;
import translate.speech.text.translation.voicetranslator.activities.MainActivity;
import translate.speech.text.translation.voicetranslator.activities.PhraseBookDetailActivity;

@Keep
public class TextToSpeachHelper {
    /**
     * Set in the engine's init callback, which runs after the constructor returns, so it is still
     * false for calls made right after construction. shutTTS does not reset it; the null check on
     * textToSpeech covers that case.
     */
    public boolean initsuccess = false;
    TextToSpeech textToSpeech;
    /**
     * Context used for string resources and toasts, and to pick which activity is told when speech
     * ends.
     */
    Context activity;
    TextToSpeachCallback textToSpeechCallabck;

    /**
     * Static slot that shutTTS on any instance clears; nothing in this class assigns it a value.
     */
    public static TextToSpeachHelper textToSpeachHelper;

    public interface TextToSpeachCallback {
    }

    public TextToSpeachHelper(Context activity, TextToSpeachCallback textToSpeachCallback) {
        this.activity = activity;
        this.textToSpeechCallabck = textToSpeachCallback;
        initTextToSpech();
    }

    /**
     * Routes both completion and error to setTextToSpeechCallabck. Any later
     * setOnUtteranceProgressListener call replaces this listener.
     */
    private void ttsInitialized() {
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onDone(String utteranceId) {
                setTextToSpeechCallabck();
            }

            @Override
            public void onError(String utteranceId) {
                setTextToSpeechCallabck();
            }

            @Override
            public void onStart(String utteranceId) {
            }
        });
    }

    /**
     * Has side effects: it also sets the engine's language and the 0.8 rate. Any result other than
     * missing data or not supported counts as supported, e.g. a locale whose language is available
     * but whose country is not returns true. If the engine is null, the exception is swallowed and
     * false is returned.
     */
    public boolean checkIsLangSupported(String selectedLanguage) {
        try {
            Locale spanish = new Locale(selectedLanguage);
            textToSpeech.setLanguage(spanish);
            textToSpeech.setSpeechRate(0.8f);
            if (textToSpeech.isLanguageAvailable(spanish) != TextToSpeech.LANG_MISSING_DATA
                    && textToSpeech.isLanguageAvailable(spanish) != TextToSpeech.LANG_NOT_SUPPORTED) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Compares only the language part of each engine locale, ignoring case and surrounding spaces,
     * so " EN" matches an en_US voice and the region is ignored. Returns false when the engine or
     * its locale set is null; a null selectedLanguage throws as soon as a locale is compared.
     */
    public Boolean getAvalableLang(String selectedLanguage) {
        Boolean avalableLang = false;
        Set<Locale> availableLocales = textToSpeech != null ? textToSpeech.getAvailableLanguages() : null;
        if (availableLocales != null) {
            for (Locale availableLocale : availableLocales) {
                if (availableLocale.getLanguage().trim().equalsIgnoreCase(selectedLanguage.trim())) {
                    avalableLang = true;
                    break;
                }
            }
        }
        return avalableLang;
    }

    public void initTextToSpech() {

        try {
            // The engine package is named explicitly, so that engine is requested rather than the
            // device default. A failure during construction is swallowed and leaves textToSpeech
            // unchanged, which is null on first setup.
            textToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    // On success the listener is installed and, when a context exists, installed
                    // again after the rate is set. Any other status leaves initsuccess false, so
                    // speak calls show the t_empty_string toast.
                    if (status == TextToSpeech.SUCCESS) {
                        initsuccess = true;
                        ttsInitialized();

                        if (activity != null) {
                            textToSpeech.setSpeechRate(0.8f);
                            ttsInitialized();
                        }
                    } else {
                        initsuccess = false;
                    }
                }
            }, "com.google.android.tts");
        } catch (Exception e) {

        }
    }


    /**
     * Returns false instead of throwing once the engine is gone.
     */
    public Boolean isSpecking() {
        if (textToSpeech != null) {
            return textToSpeech.isSpeaking();
        } else return false;
    }

    /**
     * When a context is set, lang_city must be non-null because it is compared first. A value
     * equal to the yue_hant_hk resource is swapped for the zh resource value before the Locale is
     * built. With a null context the call does nothing.
     */
    public void setLangAndSpeakOut(String lang_city, String text) {
        if (activity != null) {
            if (lang_city.equalsIgnoreCase(activity.getString(R.string.yue_hant_hk)))
                lang_city = activity.getString(R.string.zh);

            if (textToSpeech != null && initsuccess) {
                // Stopping first, together with QUEUE_FLUSH below, makes a new request replace the
                // current speech instead of queuing after it.
                if (textToSpeech.isSpeaking()) textToSpeech.stop();

                Locale spanish = new Locale(lang_city);
                textToSpeech.setLanguage(spanish);
                textToSpeech.setSpeechRate(0.8f);
                if (textToSpeech.isLanguageAvailable(spanish) != TextToSpeech.LANG_MISSING_DATA
                        && textToSpeech.isLanguageAvailable(spanish) != TextToSpeech.LANG_NOT_SUPPORTED) {

                    HashMap<String, String> myHashAlarm = new HashMap();
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
                    // The utterance id is this helper's hash code as a string, so all utterances
                    // from one helper share one id; the listener does not read the id.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, hashCode() + "");

                    // Registered after speak, replacing the init listener with one that behaves
                    // the same way.
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            setTextToSpeechCallabck();
                        }

                        @Override
                        public void onError(String utteranceId) {
                            setTextToSpeechCallabck();
                        }
                    });
                } else {
                    try {
                        Toast.makeText(activity, activity.getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
                    } catch (Exception e)
                    {

                    }
                }
            }else {
               // Reached when the engine is null or setup has not succeeded.
               try {
                   Toast.makeText(activity, activity.getString(R.string.t_empty_string), Toast.LENGTH_SHORT).show();

               } catch (Exception e)
               {

               }

            }
        }
    }

    /**
     * Same flow as setLangAndSpeakOut, plus a speaking toast once speech is queued.
     */
    public void setLangAndSpeakOuts(String lang_city, String text, ImageView cancelDownloadBtn, LottieAnimationView lottile) {
        if (activity != null) {
            if (lang_city.equalsIgnoreCase(activity.getString(R.string.yue_hant_hk)))
                lang_city = activity.getString(R.string.zh);
            if (textToSpeech != null && initsuccess) {
                if (textToSpeech.isSpeaking()) textToSpeech.stop();

                Locale spanish = new Locale(lang_city);
                textToSpeech.setLanguage(spanish);
                textToSpeech.setSpeechRate(0.8f);
                if (textToSpeech.isLanguageAvailable(spanish) != TextToSpeech.LANG_MISSING_DATA
                        && textToSpeech.isLanguageAvailable(spanish) != TextToSpeech.LANG_NOT_SUPPORTED) {

                    HashMap<String, String> myHashAlarm = new HashMap();
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, hashCode() + "");

                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            setTextToSpeechCallabck();
                        }

                        @Override
                        public void onError(String utteranceId) {
                            setTextToSpeechCallabck();
                        }
                    });

                    try {
                        Toast.makeText(activity, activity.getString(R.string.speaking), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                } else {
                    try {

                        Toast.makeText(activity, activity.getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else {

                try {

                    Toast.makeText(activity, activity.getString(R.string.t_empty_string), Toast.LENGTH_SHORT).show();
                } catch (Exception e)
                {

                }
            }
        }
    }

    /**
     * Unlike the speak paths, this uses rate 0.7 and has no null check, so calling it after
     * shutTTS or a failed setup throws NullPointerException. The 0.7 rate lasts until a speak or
     * check call sets 0.8 again.
     */
    public void setLanguage(String language) {
        Locale spanish = new Locale(language);
        textToSpeech.setLanguage(spanish);
        textToSpeech.setSpeechRate(0.7f);
    }

    /**
     * Tests the context's runtime type in order and calls textToSpeechEnd on the first matching
     * activity; the PhraseBookDetailActivity version is passed true. Any other context gets no
     * notice, and exceptions thrown by the handlers are swallowed.
     */
    public void setTextToSpeechCallabck() {
        try {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).textToSpeechEnd();
            } else if (activity instanceof ConversationActivity) {
                ((ConversationActivity) activity).textToSpeechEnd();
            } else if (activity instanceof PhraseBookDetailActivity) {
                ((PhraseBookDetailActivity) activity).textToSpeechEnd(true);
            } else if (activity instanceof MainActivity) {
                ((MainActivity) activity).textToSpeechEnd();
            } else if (activity instanceof ClipboardDialogueActivity) {
                ((ClipboardDialogueActivity) activity).textToSpeechEnd();
            }
        } catch (Exception e){

        }
    }

    /**
     * Stop and shutdown release the engine before the references are cleared. Later speak calls
     * then fall to the t_empty_string toast, and a second call is a no-op.
     */
    public void shutTTS() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeachHelper=null;
            textToSpeech=null;
        }
    }


    /**
     * Stops speech whatever initsuccess says, unlike stopTTS.
     */
    public void stopSpeaking() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) textToSpeech.stop();
    }

    /**
     * Does nothing until engine setup has succeeded.
     */
    public void stopTTS() {
        if (textToSpeech != null && initsuccess) {
            if (textToSpeech.isSpeaking()) textToSpeech.stop();

        }
    }


}
