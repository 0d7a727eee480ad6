/*
 * One factory class serves two components, chosen by kind. Kind 0 builds the identifier resource
 * from the registered creator delegates. Any other kind builds the client from that resource and
 * the execution monitor taken from the container.
 */
package languageid.impl;

import mlcommon.ExecutionMonitor;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierCreatorDelegate;

import java.util.ArrayList;
import java.util.Collections;

public final class LanguageIdentifierComponentFactory implements ComponentFactory {

  public static final LanguageIdentifierComponentFactory identifierFactory = new LanguageIdentifierComponentFactory( 0 );
  public static final LanguageIdentifierComponentFactory clientFactory = new LanguageIdentifierComponentFactory( 1 );

  public final int kind;

  public LanguageIdentifierComponentFactory(int kind) {
    this.kind = kind;
  }

  @Override public final Object create(ComponentContainer componentContainer) {

    switch( kind ) {
      case 0 -> {
        // The registered set is copied into a list so it can be sorted and indexed.
        ArrayList creatorDelegateList = new ArrayList(componentContainer.setOf(LanguageIdentifierCreatorDelegate.class));

        // Fails with IllegalStateException when no creator delegate is registered.
        Preconditions.checkState(!creatorDelegateList.isEmpty(), "No delegate creator registered.");
        // The comparator ranks every delegate as equal, so the stable sort keeps the copied order.
        // The delegate taken at index 0 is whichever came first in the set.
        Collections.sort(creatorDelegateList, DelegatePriorityComparator.comparator);

        return new ThickIdentifierResource(componentContainer.get(Context.class), (LanguageIdentifierCreatorDelegate) creatorDelegateList.get( 0 ) );
      }
      default -> {
        return new LanguageIdentifierClient(
            componentContainer.get(ThickIdentifierResource.class),
            componentContainer.get(ExecutionMonitor.class));
      }
    }
  }
}
