/*
 * Callback interface that receives each lifecycle event together with the uf1 source that raised
 * it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;

public interface LifecycleEventListener extends tf1 {
   void onLifecycleEvent(uf1 source, Lifecycle$Event event);
}
