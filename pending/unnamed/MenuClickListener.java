/*
 * Handles menu item clicks in one of two modes fixed by the constructor. The no-argument form
 * leaves mode 0, where delegate must hold a reflected Method and target its receiver before the
 * first click. The two-argument form wraps each item through a helper and passes it to another
 * listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Parameter list of a mode 0 handler method, which takes exactly one MenuItem.
     */
    public static final Class[] PARAM_TYPES = {MenuItem.class};
    public Object delegate;
    public final int mode;
    public Object target;

    public MenuClickListener() {
        this.mode = 0;
    }

    public MenuClickListener(MenuItemWrapper helper, MenuItem.OnMenuItemClickListener delegate) {
        this.mode = 1;
        this.delegate = helper;
        this.target = delegate;
    }

    // Mode 0 invokes a reflected handler method on the target; mode 1 wraps the item for a delegate listener.
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                Object receiver;
                Method method = (Method) this.delegate;
                try {
                    boolean booleanValue;
                    Object result;
                    Class returnType = method.getReturnType();
                    Class booleanType = Boolean.TYPE;
                    Object[] args;
                    // A boolean handler's own return value decides whether the click counts as
                    // handled. Any other handler is treated as returning true.
                    if (returnType == booleanType) {
                        receiver = this.target;
                        args = new Object[1];
                        args[0] = menuItem;
                        result = method.invoke(receiver, args);
                        return (Boolean) result;
                    }
                    receiver = this.target;
                    args = new Object[1];
                    args[0] = menuItem;
                    method.invoke(receiver, args);
                    booleanValue = true;
                    return booleanValue;
                } catch (Exception e) {
                    // Any reflective failure, including an exception thrown inside the handler
                    // (arriving as InvocationTargetException), is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            default:
                // The delegate receives the wrapped item, never the original MenuItem.
                MenuItem wrapped = ((MenuItemWrapper) this.delegate).wrap(menuItem);
                return ((MenuItem.OnMenuItemClickListener) this.target).onMenuItemClick(wrapped);
        }
    }
}
