/*
 * Four shared Options presets, covering each pairing of a null or DefaultContext.context context
 * with the boolean flag false or true.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final Options nullNonForced = new Options((DefaultContext) null, false);
    public static final Options nullForced = new Options((DefaultContext) null, true);

    public static final Options nonForced = new Options(DefaultContext.context, false);
    public static final Options forced = new Options(DefaultContext.context, true);

}
