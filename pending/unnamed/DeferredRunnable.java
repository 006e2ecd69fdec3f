/*
 * Runs one of two deferred actions against the owner's controller, chosen by kind: kind 0 creates
 * the controller's PendingWork on first use and starts it, and every other kind clears
 * updatePosted.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
   public final int kind;
   public final ControllerOwner owner;

   public DeferredRunnable(ControllerOwner r, int k) {kind=k; owner=r;}

   @Override
   public final void run() {
      Controller controller = this.owner.controller;
      switch(kind) {
         case 0:
            if (controller.pendingWork == null) {
               controller.pendingWork = new PendingWork();
            }

            controller.pendingWork.start();
            return;
         default:
            controller.updatePosted = false;
            return;}
   }
}
