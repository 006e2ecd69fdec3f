/*
 * Reflective function over a Method. call rejects a null argument array, checks the arguments with
 * FragmentIds.validateArguments, then invokes the method with null as invokeMethod's second
 * argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveCall extends ReflectiveFunction implements FunctionInvoker {
    public ReflectiveCall(Method method) {
        super(method, false, 4);
        Intrinsics.checkParameter(method, "method");
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkParameter(args, "args");
        FragmentIds.validateArguments(this, args);
        return invokeMethod(args, (Object) null);
    }
}
