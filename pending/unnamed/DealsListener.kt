/*
 * Declares no members of its own; it only extends CartListCallbacks.
 */
package unnamed

interface DealsListener: CartListCallbacks
