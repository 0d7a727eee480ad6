// Stand-in for ML Kit Translate (not served here): language models are plain records; a download
// completes at once and is kept for this process. English is always present, as in ML Kit.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which translation models are on the device; what RemoteModelManager asks for TranslateRemoteModel. */
public final class TranslateRemoteModelManager implements RemoteModelManagerInterface<TranslateRemoteModel> {
    private static final Set<String> DOWNLOADED = Collections.synchronizedSet(new HashSet<>(Collections.singleton("en")));

    /** A RemoteModelManager that knows translation models, as ML Kit's start-up registers it. */
    public static RemoteModelManager newRemoteModelManager() {
        return new RemoteModelManager(Collections.singleton(new RemoteModelManager.RemoteModelManagerRegistration(
                TranslateRemoteModel.class, TranslateRemoteModelManager::new)));
    }

    @Override
    public Task<Void> deleteDownloadedModel(TranslateRemoteModel model) {
        if (!"en".equals(model.getLanguage())) DOWNLOADED.remove(model.getLanguage());
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> download(TranslateRemoteModel model, DownloadConditions conditions) {
        DOWNLOADED.add(model.getLanguage());
        return Tasks.forResult(null);
    }

    @Override
    public Task<Set<TranslateRemoteModel>> getDownloadedModels() {
        Set<TranslateRemoteModel> models = new HashSet<>();
        synchronized (DOWNLOADED) {
            for (String language : DOWNLOADED) models.add(new TranslateRemoteModel.Builder(language).build());
        }
        return Tasks.forResult(models);
    }

    @Override
    public Task<Boolean> isModelDownloaded(TranslateRemoteModel model) {
        return Tasks.forResult(DOWNLOADED.contains(model.getLanguage()));
    }
}
