/*
 * A comparator that casts both arguments to creator delegates and null-checks them through
 * getClass. It reports every pair as equal, so a stable sort leaves their order unchanged.
 */
package languageid.impl;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierCreatorDelegate;

import java.util.Comparator;

public final class DelegatePriorityComparator implements Comparator {

  public DelegatePriorityComparator() { }

  public static final DelegatePriorityComparator comparator = new DelegatePriorityComparator();

  @Override  final public int compare(Object obj1, Object obj2) {
    LanguageIdentifierCreatorDelegate delegate1 = (LanguageIdentifierCreatorDelegate) obj1;
    LanguageIdentifierCreatorDelegate delegate2 = (LanguageIdentifierCreatorDelegate) obj2;
    delegate1.getClass();
    delegate2.getClass();
    return 0;
  }
}
