/*
 * Builds a ModelDownloader for a remote translation model. It wires together the SDK manager, file
 * store, download policy, the system DownloadManager and a metrics object tied to the model's
 * language pair. The factory keeps only shared collaborators, so each createLoader call produces
 * fresh per-model objects.
 */
package app.ui.util;

import android.app.DownloadManager;
import android.content.Context;

import com.google.android.gms.internal.mlkit_translate.zztc;
import com.google.android.gms.internal.mlkit_translate.zzte;
import com.google.android.gms.internal.mlkit_translate.zzuy;
import com.google.android.gms.internal.mlkit_translate.zzva;

import mlcommon.DownloadPolicy;
import mlcommon.SdkManager;
import models.RemoteModel;
import modelstore.ModelFileRef;
import modelstore.ModelFileStore;
import shared.Koin;

public final class ModelTaskFactory {
    public final SdkManager sdkManager;
    public final DownloadPolicy downloadPolicy;
    public final Context context;
    public final ModelFileStore fileStore;
    public final ActivityCallback connectivity;

    public ModelTaskFactory(SdkManager sdkManager, Context context, ActivityCallback connectivity,
                            MediaViewHolder mediaViewHolder, ModelFileStore fileStore,
                            DownloadPolicy downloadPolicy) {
        this.sdkManager = sdkManager;
        this.context = context;
        this.connectivity = connectivity;
        this.fileStore = fileStore;
        this.downloadPolicy = downloadPolicy;
    }

    public final ModelDownloader createLoader(RemoteModel model) {
        // The model name must contain an underscore: "en_es" gives the pair "en" and "es". A name
        // like "en" throws ArrayIndexOutOfBoundsException at parts[1], and text after a second
        // underscore is ignored.
        String[] parts = model.getModelName().split("_");
        zztc languagePairBuilder = new zztc();
        languagePairBuilder.zza(parts[0]);
        languagePairBuilder.zzb(parts[1]);
        zzte languagePair = languagePairBuilder.zzc();
        ActivityCallback connectivity = this.connectivity;
        zzuy remoteClient = connectivity.remoteClient;
        zzva metricsClient = connectivity.statsClient;
        // Reuses the connectivity holder's remote and stats clients, so every loader reports
        // through the same clients while tagging its own language pair.
        Koin metrics = new Koin(remoteClient, metricsClient, languagePair, 8);
        ModelFileRef modelRef = new ModelFileRef(this.sdkManager, model, this.fileStore,
                new ModelFileLocator(this.sdkManager, LanguageEntry.toModelKey(model.language)));
        DownloadManager downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        return new ModelDownloader(this.context, modelRef, model, metrics,
                new androidx.webkit.internal.p_2(metrics, 10), downloadManager, this.fileStore, this.downloadPolicy);
    }
}
