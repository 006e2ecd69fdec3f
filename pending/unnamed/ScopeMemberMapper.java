/*
 * Maps a name to the members that resolveMembers builds from the resolver's parent scope. Mode 0
 * looks up variables by that name and any other mode looks up functions, both with the non-tracked
 * lookup location. A null name goes to reportNull with a code that tells the two paths apart.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class ScopeMemberMapper implements Function1 {
    /**
     * 0 selects the variable lookup, and every other value selects the function lookup.
     */
    public final int mode;
    public final MemberScopeResolver resolver;

    public ScopeMemberMapper(MemberScopeResolver memberScope, int mode) {
        this.mode = mode;
        this.resolver = memberScope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                up1 name = (up1) obj;
                MemberScopeResolver memberScope = this.resolver;
                if (name != null) {
                    return memberScope.resolveMembers(name, memberScope.getParentScope().getVariablesByName(name, NoLookupLocation.FOR_NON_TRACKED_SCOPE));
                }
                // If reportNull returns, `throw null` still raises a NullPointerException, so no
                // null name ever reaches the lookup.
                MemberScopeResolver.reportNull(8);
                throw null;
            }
            default: {
                up1 name = (up1) obj;
                MemberScopeResolver memberScope = this.resolver;
                if (name != null) {
                    return memberScope.resolveMembers(name, memberScope.getParentScope().getFunctionsByName(name, NoLookupLocation.FOR_NON_TRACKED_SCOPE));
                }
                MemberScopeResolver.reportNull(4);
                throw null;
            }
        }
    }
}
