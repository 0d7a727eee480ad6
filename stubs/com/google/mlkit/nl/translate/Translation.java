// Stand-in for ML Kit Translate (not served here): translation runs on the device through the plain
// word-list engine standin.Glossary; a model download completes at once.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import standin.Glossary;

public final class Translation {
    private Translation() {}

    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            public Task<String> translate(String text) {
                return Tasks.forResult(Glossary.translate(text, options.getSourceLanguage(), options.getTargetLanguage()));
            }

            public Task<Void> downloadModelIfNeeded() { return downloadModelIfNeeded(null); }

            public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
                TranslateRemoteModelManager models = new TranslateRemoteModelManager();
                models.download(new TranslateRemoteModel.Builder(options.getSourceLanguage()).build(), conditions);
                return models.download(new TranslateRemoteModel.Builder(options.getTargetLanguage()).build(), conditions);
            }

            public void close() {}
        };
    }
}
