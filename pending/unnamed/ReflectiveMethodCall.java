/*
 * Invokes a reflected Method using one of three argument layouts chosen by variant. With variant 0
 * the first argument is the receiver; with 1 the first argument is only validated; with any other
 * value every argument goes to the method with no receiver. The constructor passes variant == 1,
 * and 4 or 6, to the base class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodCall extends ReflectiveFunction {
    public final int variant;

    public ReflectiveMethodCall(Method method, int variant) {
        // The base class is told whether variant is exactly 1, so variants 0 and 2 share the value
        // 6.
        super(method, variant == 1, variant == 1 ? 4 : 6);
        KotlinIntrinsics.checkNotNullParameter(method, "method");
        this.variant = variant;
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        switch (variant) {
            case 0:
                // First argument is the receiver, the rest are the call arguments
                KotlinIntrinsics.checkNotNullParameter(objArr, "args");
                FragmentIds.checkArguments(this, objArr);
                Object obj = objArr[0];
                // With a single argument, which is the receiver alone, the method gets an empty
                // argument array.
                Object[] remaining = objArr.length <= 1 ? new Object[0] : kotlin.collections.b.I(objArr, 1, objArr.length);
                return invokeMethod(remaining, obj);
            case 1:
                // First argument is only validated; the call has no receiver
                KotlinIntrinsics.checkNotNullParameter(objArr, "args");
                FragmentIds.checkArguments(this, objArr);
                Object first = kotlin.collections.b.M(objArr);
                validateArguments(first);
                Object[] remaining2 = objArr.length <= 1 ? new Object[0] : kotlin.collections.b.I(objArr, 1, objArr.length);
                // A null receiver is passed, so the method is invoked without an instance.
                return invokeMethod(remaining2, null);
            default:
                // In the default variant the whole array is passed as is, and no argument is
                // dropped or validated separately.
                KotlinIntrinsics.checkNotNullParameter(objArr, "args");
                FragmentIds.checkArguments(this, objArr);
                return invokeMethod(objArr, null);
        }
    }
}
