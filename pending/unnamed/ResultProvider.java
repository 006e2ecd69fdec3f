/*
 * Single-method interface whose fetch takes an o20 argument and returns Object.
 */
package unnamed;

public interface ResultProvider {
    Object fetch(o20 continuation);
}
