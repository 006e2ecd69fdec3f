/*
 * Supplies an overridability condition with contract BOTH that judges a pair of descriptors by
 * name and by QueueUtils.isAbstract. Descriptors that are not NamedDescriptor, or that have
 * different names, give UNKNOWN. When the names match, the result depends on how many of the two
 * sides pass isAbstract.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition$Contract;
import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition$Result;

public final class FunctionOverridabilityCondition implements OverridabilityCondition {
    @Override
    public final ExternalOverridabilityCondition$Contract getContract() {
        return ExternalOverridabilityCondition$Contract.BOTH;
    }

    @Override
    public final ExternalOverridabilityCondition$Result checkOverridability(OverridableDescriptor callableDescriptor, OverridableDescriptor callableDescriptor2, ClassicClassDescriptor classicClassDescriptor) {
        KotlinIntrinsics.checkNotNullParameter(callableDescriptor, "superDescriptor");
        KotlinIntrinsics.checkNotNullParameter(callableDescriptor2, "subDescriptor");
        ExternalOverridabilityCondition$Result externalOverridabilityCondition$Result = ExternalOverridabilityCondition$Result.UNKNOWN;
        // If either descriptor is not a NamedDescriptor, UNKNOWN is returned before any name is
        // read.
        if (!(callableDescriptor2 instanceof NamedDescriptor) || !(callableDescriptor instanceof NamedDescriptor)) {
            return externalOverridabilityCondition$Result;
        }
        // Names are compared with areEqual, so two null names count as equal.
        if (!KotlinIntrinsics.areEqual(((NamedDescriptor) callableDescriptor2).getName(), ((NamedDescriptor) callableDescriptor).getName())) {
            return externalOverridabilityCondition$Result;
        }
        // Example: when both sides pass, the result is OVERRIDABLE; when only the sub side passes,
        // it is INCOMPATIBLE; when neither passes, it is UNKNOWN.
        if (QueueUtils.isAbstract((NamedDescriptor) callableDescriptor2) && QueueUtils.isAbstract((NamedDescriptor) callableDescriptor)) {
            return ExternalOverridabilityCondition$Result.OVERRIDABLE;
        }
        // Only one side matching is incompatible; neither side matching stays unknown
        return (QueueUtils.isAbstract((NamedDescriptor) callableDescriptor2) || QueueUtils.isAbstract((NamedDescriptor) callableDescriptor)) ? ExternalOverridabilityCondition$Result.INCOMPATIBLE : externalOverridabilityCondition$Result;
    }
}
