/*
 * Binds a reflective Method to a fixed receiver so that callers supply only the arguments. call()
 * passes the arguments through FragmentIds.bindArguments and then invokes the method on the stored
 * receiver.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveCall extends ReflectiveFunction implements FunctionInvoker {
    public final Object receiver;

    public ReflectiveCall(Method method, Object receiver) {
        super(method, false, 4);
        Intrinsics.r(method, "method");
        this.receiver = receiver;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.r(args, "args");
        FragmentIds.bindArguments(this, args);
        return this.invokeReflective(args, this.receiver);
    }
}
