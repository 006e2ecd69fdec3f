/*
 * Value holder for a method signature: the return type, value parameters, type parameters and
 * errors. toString also prints receiverType as null and hasStableParameterNames as false, which
 * this class does not store. hashCode folds a false in through ApiUtils.e.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MethodSignatureData {
    public final nd1 returnType;

    public final List valueParameters;

    public final ArrayList typeParameters;

    public final List errors;

    public MethodSignatureData(nd1 returnType, List valueParameters, ArrayList typeParameters, List errors) {
        // valueParameters and errors are passed to e51.r with their names before being stored;
        // returnType and typeParameters are not.
        e51.r(valueParameters, "valueParameters");
        e51.r(errors, "errors");
        this.returnType = returnType;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.errors = errors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodSignatureData)) {
            return false;
        }
        MethodSignatureData other = (MethodSignatureData) obj;
        nd1 returnType = other.returnType;
        // returnType and typeParameters are dereferenced directly here and in hashCode, so both
        // must be non-null for these methods.
        if (!this.returnType.equals(returnType)) {
            return false;
        }
        if (!e51.c(null, null)) {
            return false;
        }
        if (!e51.c(this.valueParameters, other.valueParameters)) {
            return false;
        }
        if (!this.typeParameters.equals(other.typeParameters)) {
            return false;
        }
        if (!e51.c(this.errors, other.errors)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Takes returnType times 961 (31 squared), adds valueParameters and multiplies by 31, then
        // adds typeParameters and multiplies by 31 again. It passes that to ApiUtils.e with 31 and
        // false, and adds the errors hash last.
        return this.errors.hashCode() + ApiUtils.e((this.typeParameters.hashCode() + (this.valueParameters.hashCode() + this.returnType.hashCode() * 961) * 31) * 31, 31, false);
    }

    @Override
    public final String toString() {
        return "MethodSignatureData(returnType=" + this.returnType + ", receiverType=null, valueParameters=" + this.valueParameters + ", typeParameters=" + this.typeParameters + ", hasStableParameterNames=false, errors=" + this.errors + ')';
    }
}
