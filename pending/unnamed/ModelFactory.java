/*
 * Creates view models from an integer id fixed at construction: ids 0, 1 and 2 each build one
 * specific model and ignore the requested class, and any other id instantiates the requested class
 * reflectively. The outer catch rethrows every throwable unchanged through sneakyThrow, so the
 * wrapped RuntimeExceptions leave as they are.
 */
package unnamed;

public class ModelFactory implements ViewModelFactory {

    public static ModelFactory instance;
    public final int classId;

    public ModelFactory(int classId) {
        this.classId = classId;
    }

    @Override
    public BaseViewModel create(Class modelClass) {
        try {
            switch (classId) {
                case 0:
                    return new androidx.fragment.app.FragmentManagerViewModel(true);
                case 1:
                    return new ListenerRegistry();
                case 2:
                    return new RetainedViewModel();
                default:
                    try {
                        // Needs a declared no-argument constructor; an exception thrown inside
                        // that constructor is none of the three caught below, so it reaches the
                        // outer catch and is rethrown as is, and a class that is not a
                        // BaseViewModel fails at the cast.
                        Object newInstance = modelClass.getDeclaredConstructor(null).newInstance(null);
                        KotlinIntrinsics.checkNotNullExpressionValue(newInstance, "{\n                modelC\u2026wInstance()\n            }");
                        return (BaseViewModel) newInstance;
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                    } catch (InstantiationException e2) {
                        throw new RuntimeException("Cannot create an instance of " + modelClass, e2);
                    } catch (IllegalAccessException e3) {
                        throw new RuntimeException("Cannot create an instance of " + modelClass, e3);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
