/*
 * Calls a reflected constructor with caller-supplied arguments, and mode picks how those arguments
 * are laid out. Mode 0 appends one trailing null after the given arguments. Any other mode passes
 * a copy of them unchanged.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public final class ConstructorInvoker extends CallerBase {
    public final int mode;

    public ConstructorInvoker(Member member, Type type, Class cls, Type[] typeArr, int i) {
        super(member, type, cls, typeArr);
        this.mode = i;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        switch (this.mode) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(args, "args");
                FragmentIds.checkArguments(this, args);
                Constructor constructor = (Constructor) this.member;
                // Spread the arguments and append one trailing null argument.
                CallbackHandler callbackHandler = new CallbackHandler(2);
                callbackHandler.addAll(args);
                callbackHandler.add2(null);
                ArrayList arrayList = (ArrayList) callbackHandler.target;
                // Example: args {a, b} reach the constructor as {a, b, null}, so a constructor
                // taking only two parameters makes newInstance throw IllegalArgumentException.
                return constructor.newInstance(arrayList.toArray(new Object[arrayList.size()]));
            default:
                KotlinIntrinsics.checkNotNullParameter(args, "args");
                FragmentIds.checkArguments(this, args);
                // Copying keeps the caller's array separate from the one handed to newInstance.
                return ((Constructor) this.member).newInstance(Arrays.copyOf(args, args.length));
        }
    }
}
