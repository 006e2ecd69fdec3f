/*
 * Default policy list, shared as one static array: PRIMARY first, then SECONDARY.
 */
package unnamed;

public abstract class DefaultPolicies {
    public static final Policy[] defaultPolicies = {Policies.PRIMARY, Policies.SECONDARY};
}
