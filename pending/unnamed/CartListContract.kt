/*
 * Declares CartListContract as an interface that adds nothing to CartListCallbacks.
 */
package unnamed

interface CartListContract : CartListCallbacks
