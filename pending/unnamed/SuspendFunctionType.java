/*
 * A FunctionKind built from a package name and a class-name prefix; SUSPEND_FUNCTION is the shared
 * instance for the coroutines package with the "SuspendFunction" prefix.
 */
package unnamed;

public final class SuspendFunctionType extends FunctionKind {
    public static final SuspendFunctionType SUSPEND_FUNCTION = new SuspendFunctionType(BuiltinPackages.COROUTINES_PACKAGE, "SuspendFunction");

    public SuspendFunctionType(QualifiedName packageName, String classNamePrefix) {
        super(packageName, classNamePrefix);
    }
}
