/*
 * A managed resource wrapping the language-identifier delegate. load creates the delegate lazily
 * through the creator and initializes it, and release frees it. Both must run on the task queue's
 * worker thread. detectPrimaryLanguage loads on demand and returns the first known tag, with
 * fallbacks.
 */
package languageid.impl;

import errors.ModelNotRegisteredException;
import managed.ManagedResource;
import options.IdentifierOptions;
import taskqueue.TaskQueue;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.bundled.internal.ThickLanguageIdentifier;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierCreatorDelegate;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierDelegate;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ThickIdentifierResource extends ManagedResource {

  public LanguageIdentifierDelegate identifier;
  public IdentifierOptions modelOptions;
  public final Context context;
  public final LanguageIdentifierCreatorDelegate creatorDelegate;
  public final boolean isThick;

  public ThickIdentifierResource(Context context, LanguageIdentifierCreatorDelegate creatorDelegate) {
    this.context = context;
    this.creatorDelegate = creatorDelegate;
    creatorDelegate.getClass();
    // Always true for this class, and it decides the logger name and the feature set elsewhere.
    this.isThick = true;
  }

  @Override public final void load() throws ModelNotRegisteredException {
    // Throws IllegalStateException unless called on the queue's worker thread.
    Preconditions.checkState(
        Thread.currentThread().equals(((AtomicReference) ((TaskQueue) taskQueue).workerThread).get()));

    if (identifier == null) {

      // Runs only when nothing is loaded, so repeated loads reuse the delegate. The result is cast
      // to ThickLanguageIdentifier before initialization, so any other delegate type fails.
      identifier = creatorDelegate.a(context, modelOptions);

      ((ThickLanguageIdentifier)identifier).b();
    }
  }

  @Override public final void release() {
    Preconditions.checkState(
        Thread.currentThread().equals(((AtomicReference) ((TaskQueue) taskQueue).workerThread).get()));

    if (identifier != null) {
      identifier.release();
      // Clearing the field lets a later load create a fresh delegate.
      identifier = null;
    }
  }

  public final String detectPrimaryLanguage(String str) throws ModelNotRegisteredException {
    if (identifier == null) {
      // A lazy load here carries the same worker-thread requirement as load.
      load();
    }

    if (str.isEmpty()) {
      // Empty input returns "und" without consulting the model.
      return "und";
    }

    ArrayList identifiedLanguageList = Preconditions.checkNotNull(identifier).a(str);
    String resultTag = "";
    // Takes the first entry that is not "unknown". For example, [unknown, fr, de] gives "fr". An
    // empty list or an all-unknown list leaves the tag empty, which becomes "und".
    for (int i = 0; i < identifiedLanguageList.size(); i++) {
      IdentifiedLanguage identifiedLanguage = (IdentifiedLanguage) identifiedLanguageList.get(i);
      if (!"unknown".equals(identifiedLanguage.a)) {
        resultTag = identifiedLanguage.a;
        break;
      }
    }

    if (resultTag.isEmpty()) {
      return "und";
    }
    // The legacy tag "iw" is reported as "he".
    if ("iw".equals(resultTag)) {
      return "he";
    }
    return resultTag;
  }
}
