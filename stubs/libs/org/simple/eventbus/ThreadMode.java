/* Stand-in for the org.simple.eventbus library (not served by any registry): the thread a subscriber method runs on. */
package org.simple.eventbus;

/**
 * Where EventBus runs a {@link Subscriber} method.
 */
public enum ThreadMode {
    /** On the main (UI) thread. */
    MAIN,
    /** On the thread that called post. */
    POST,
    /** On a background thread of the bus's executor. */
    ASYNC
}
