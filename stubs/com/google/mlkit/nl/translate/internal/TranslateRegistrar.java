// Stand-in for ML Kit Translate's start-up registration (not served): it tells ML Kit's model
// manager that TranslateRemoteModel is handled by the translation model stand-in, as the library
// does through its manifest entry (here in the app's manifest).
package com.google.mlkit.nl.translate.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.TranslateRemoteModelManager;
import java.util.Collections;
import java.util.List;

public final class TranslateRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.intoSetBuilder(RemoteModelManagerRegistration.class)
                .factory(container -> new RemoteModelManagerRegistration(TranslateRemoteModel.class, TranslateRemoteModelManager::new))
                .build());
    }
}
