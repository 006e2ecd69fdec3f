/*
 * A runtime-retained annotation holding one Lifecycle.Event, so its value can be read through
 * reflection while running.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleEventHandler {
    Lifecycle.Event value();
}
