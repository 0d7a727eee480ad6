/*
 * Implements the remote model manager for translation models by chaining each request onto an
 * initialization task from the lifecycle observer, with continuations running on
 * SdkExecutor.INSTANCE. English is special-cased in every method as already present.
 * getDownloadedModels fans out one check per known language code and joins them with
 * whenAllSuccess, pairing the results with a parallel list of models.
 */
package app.ui.util;

import app.bridge.AnimatorCallback;
import app.bridge.MultiCallbackHandler;
import app.transcode.TranscoderRegistry;

import com.google.android.gms.internal.mlkit_translate.zzt;
import com.google.android.gms.internal.mlkit_translate.zzuy;
import com.google.android.gms.internal.mlkit_translate.zzvl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import java.util.ArrayList;
import java.util.Iterator;

import callbacks.TaskContinuation;
import download.DownloadConditions;
import mlcommon.SdkExecutor;
import models.LanguageRepository;
import models.RemoteModel;
import shared.Koin;

public final class RemoteModelManagerImpl implements RemoteModelManagerInterface {
    /**
     * Every non-English operation is chained onto this task, so no continuation runs before it
     * completes.
     */
    public final Task initTask;
    public final ActivityFailureListener modelStore;
    public final zzuy remoteClient;

    public RemoteModelManagerImpl(ActivityFailureListener modelStore, AppLifecycleObserver lifecycleObserver) {
        remoteClient = zzvl.zzb("translate");
        this.modelStore = modelStore;
        Task registerTask = lifecycleObserver.taskSource.getTask();
        initTask = registerTask;
    }

    @Override
    public final Task a(RemoteModel model) {
        // English is bundled and needs no work
        if (model.language.equals("en")) {
            // English resolves at once with a null result, without waiting for the init task.
            return Tasks.forResult(null);
        }
        TaskContinuation continuation = new TaskContinuation(7, this, model);
        return initTask.continueWith(SdkExecutor.INSTANCE, continuation)
                .addOnCompleteListener(new MultiCallbackHandler(this, 9));
    }

    @Override
    public final Task download(RemoteModel model, DownloadConditions conditions) {
        if (model.language.equals("en")) {
            return Tasks.forResult(null);
        }
        // The Koin continuation receives this manager, the model and the conditions, and the task
        // it returns becomes the result of download.
        Koin download = new Koin(this, model, conditions, 7);
        return initTask.continueWithTask(SdkExecutor.INSTANCE, download);
    }

    @Override
    public final Task getDownloadedModels() {
        zzt languageCodes = LanguageRepository.getLanguageCodes();
        ArrayList models = new ArrayList(languageCodes.size());
        ArrayList taskList = new ArrayList(languageCodes.size());
        // models and taskList grow in step, so index i of the joined results belongs to
        // models.get(i); the English entry is an already-true task.
        Iterator iterator = languageCodes.listIterator(0);
        while (iterator.hasNext()) {
            String code = (String) iterator.next();
            RemoteModel model = new RemoteModel(code);
            models.add(model);
            Task isModelDownloadedTask;
            if (model.language.equals("en")) {
                isModelDownloadedTask = Tasks.forResult(Boolean.TRUE);
            } else {
                AnimatorCallback callback = new AnimatorCallback(7, this, model);
                isModelDownloadedTask = initTask.continueWith(SdkExecutor.INSTANCE, callback)
                        .addOnCompleteListener(new androidx.work.impl.utils.f_2(this, 7));
            }
            taskList.add(isModelDownloadedTask);
        }
        // whenAllSuccess succeeds only when every per-language task succeeds. One failed check
        // makes the joined task fail, and TranscoderRegistry then receives that failed task.
        return Tasks.whenAllSuccess(taskList).continueWith(new TranscoderRegistry(models));
    }
}
