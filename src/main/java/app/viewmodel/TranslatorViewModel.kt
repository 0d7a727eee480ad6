package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import translate.speech.text.translation.voicetranslator.model.TextHolder

/** The gallery's images (GalleryFragment), one TextHolder per MediaStore image id. */
class TranslatorViewModel : ViewModel() {
    val translatedTextLiveData = MutableLiveData<ArrayList<TextHolder>>()
}
