// Stand-in for Firebase ML Vision (not served here): the text a recognizer read.
package com.google.firebase.ml.vision.text;

public final class FirebaseVisionText {
    private final String text;

    public FirebaseVisionText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** One line of the read text. */
    public static final class Line {
        private final String text;

        public Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
