/*
 * Extends x62 with h, which returns a u62.
 */
package unnamed;

public interface y62 extends x62 {
    u62 h();
}
