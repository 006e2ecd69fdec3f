/*
 * Declares lookups keyed by a QualifiedName: filling a caller's list, returning filtered matches,
 * or testing for nested entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ClassScopeContributor {
    void collectInto(QualifiedName name, ArrayList result);

    Collection collectMatching(QualifiedName name, Function1 filter);

    boolean hasNested(QualifiedName name);
}
