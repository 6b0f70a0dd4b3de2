/* Stand-in for the org.simple.eventbus library (not served by any registry): marks event receiving methods. */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method of a registered object as receiving events of the parameter's
 * type that are posted with the same tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    /** The tag the event must be posted with; events posted without a tag use the default. */
    String tag() default EventBus.DEFAULT_TAG;

    /** The thread the method is run on. */
    ThreadMode mode() default ThreadMode.MAIN;
}
