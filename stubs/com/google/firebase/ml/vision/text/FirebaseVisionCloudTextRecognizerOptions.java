// Stand-in for Firebase ML Vision (not served here): the languages a recognizer should expect.
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries language hints only, whereas ML Vision's options also set a sparse or dense model type.
 */
public final class FirebaseVisionCloudTextRecognizerOptions {
    private final List<String> languageHints;

    private FirebaseVisionCloudTextRecognizerOptions(List<String> languageHints) {
        this.languageHints = languageHints;
    }

    public List<String> getLanguageHints() {
        return languageHints;
    }

    public static final class Builder {
        private List<String> languageHints = new ArrayList<>();

        public Builder setLanguageHints(List<String> languageHints) {
            this.languageHints = languageHints;
            return this;
        }

        public FirebaseVisionCloudTextRecognizerOptions build() {
            return new FirebaseVisionCloudTextRecognizerOptions(languageHints);
        }
    }
}
