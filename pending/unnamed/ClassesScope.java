/*
 * Wraps another member scope and narrows it to classes. Name queries pass straight through.
 * Descriptor and classifier lookups ask the wrapped scope and keep only class-like results. Every
 * call goes to the wrapped scope at the moment it is made, so any change in that scope shows
 * through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class ClassesScope extends MemberScope {
    /**
     * Every query is delegated here; this class keeps no state of its own.
     */
    public final WorkerScope workerScope;

    public ClassesScope(WorkerScope workerScope) {
        KotlinIntrinsics.checkNotNullParameter(workerScope, "workerScope");
        this.workerScope = workerScope;
    }

    @Override
    public Set getFunctionNames() {
        return this.workerScope.getFunctionNames();
    }

    @Override
    public Set getVariableNames() {
        return this.workerScope.getVariableNames();
    }

    /**
     * Builds a classifier-only filter from the caller's mask and keeps the caller's excludes. When
     * the mask has no classifier bits it returns an empty list without querying the worker; for
     * example, a filter asking for functions only yields nothing.
     */
    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        Collection arrayList;
        KotlinIntrinsics.checkNotNullParameter(kindFilter, "kindFilter");
        // Restrict the filter to classifier kinds; nothing is left if none of them was requested
        int classifierMask = DescriptorKindFilter.CLASSIFIERS_MASK & kindFilter.kindMask;
        DescriptorKindFilter asDescriptorKindFilter;
        if (classifierMask == 0) {
            asDescriptorKindFilter = null;
        } else {
            asDescriptorKindFilter = new DescriptorKindFilter(classifierMask, kindFilter.excludes);
        }
        if (asDescriptorKindFilter == null) {
            arrayList = EmptyList.INSTANCE;
        } else {
            Iterable descriptors = (Iterable) this.workerScope.getContributedDescriptors(asDescriptorKindFilter, nameFilter);
            ArrayList arrayList2 = new ArrayList();
            // Only ClassDescriptor instances survive, so anything else the worker returns for a
            // classifier filter is dropped here.
            for (Object element : descriptors) {
                if (element instanceof ClassDescriptor) {
                    arrayList2.add(element);
                }
            }
            arrayList = arrayList2;
        }
        return arrayList;
    }

    /**
     * Returns the worker's classifier only when it is a ClassicClassDescriptor or a
     * TypeAliasDescriptor; any other kind, or a miss, gives null.
     */
    @Override
    public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        KotlinIntrinsics.checkNotNullParameter(location, "location");

        ClassifierDescriptor classifier = this.workerScope.getContributedClassifier(name, location);
        ClassifierDescriptor result = null;

        if (classifier != null) {
            ClassicClassDescriptor classifierDescriptor = classifier instanceof ClassicClassDescriptor ? (ClassicClassDescriptor) classifier : null;
            if (classifierDescriptor != null) {
                result = classifierDescriptor;
            } else if (classifier instanceof TypeAliasDescriptor) {
                result = (TypeAliasDescriptor) classifier;
            }
        }
        return result;
    }

    @Override
    public Set getClassifierNames() {
        return this.workerScope.getClassifierNames();
    }

    public String toString() {
        return "Classes from " + this.workerScope;
    }
}
