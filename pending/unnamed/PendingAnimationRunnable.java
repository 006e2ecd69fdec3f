/*
 * Starts one queued batch of RecyclerView item animations on an AnimatorHost. The mode picks the
 * batch type: moves, changes or additions. For each item, the holder is added to the host's
 * matching running list before its ViewPropertyAnimator starts with a listener that receives the
 * host, the holder and the view. After the loop the batch list is emptied and removed from the
 * host's matching list of pending batches.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class PendingAnimationRunnable implements Runnable {
    /**
     * 0 means pending holds MoveInfo, 1 means ChangeInfo, and any other value means plain
     * ViewHolders to add; the element type must match, or the casts in run fail.
     */
    public final int mode;
    public final AnimatorHost animator;
    public final ArrayList pending;

    public PendingAnimationRunnable(AnimatorHost animator, ArrayList pending, int mode) {
        this.mode = mode;
        this.animator = animator;
        this.pending = pending;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ArrayList moves = this.pending;
                Iterator iterator = moves.iterator();
                while (iterator.hasNext()) {
                    MoveInfo item = (MoveInfo) iterator.next();
                    RecyclerView.ViewHolder holder = item.holder;
                    View itemView = holder.itemView;
                    // The deltas come from the item's from and to positions, for example fromX 10
                    // and toX 40 give deltaX 30. The view animates back to translation 0 only on
                    // an axis whose delta is non-zero.
                    int deltaX = item.toX - item.fromX;
                    int deltaY = item.toY - item.fromY;
                    if (deltaX != 0) {
                        itemView.animate().translationX(0.0F);
                    }
                    if (deltaY != 0) {
                        itemView.animate().translationY(0.0F);
                    }
                    ViewPropertyAnimator viewAnimator = itemView.animate();
                    // The holder goes into moveAnimations before start, and the listener receives
                    // both deltas, the view and the same animator.
                    animator.moveAnimations.add(holder);
                    viewAnimator.setDuration(animator.moveDuration)
                            .setListener(new MoveAnimatorListener(animator, holder, deltaX, itemView, deltaY, viewAnimator))
                            .start();
                }
                // Clearing and removing the list means this batch is no longer held in
                // pendingMoves once it has started.
                moves.clear();
                animator.pendingMoves.remove(moves);
                return;
            }

            case 1: {
                ArrayList changes = this.pending;
                Iterator iterator = changes.iterator();
                while (iterator.hasNext()) {
                    ChangeInfo item = (ChangeInfo) iterator.next();
                    RecyclerView.ViewHolder oldHolder = item.oldHolder;
                    // Either holder may be null, and each side is animated only when its view
                    // exists.
                    View oldView = oldHolder == null ? null : oldHolder.itemView;
                    RecyclerView.ViewHolder newHolder = item.newHolder;
                    View newView = newHolder != null ? newHolder.itemView : null;
                    ArrayList changeAnimations = animator.changeAnimations;
                    long duration = animator.changeDuration;
                    if (oldView != null) {
                        // Fade the old view out while moving it towards the new position
                        ViewPropertyAnimator oldViewAnimator = oldView.animate().setDuration(duration);
                        changeAnimations.add(item.oldHolder);
                        // The old view moves by the full offset, for example fromX 0 and toX 100
                        // translate it by 100 pixels.
                        oldViewAnimator.translationX(item.toX - item.fromX);
                        oldViewAnimator.translationY(item.toY - item.fromY);
                        // Listener kind 0 marks the old-view animation; the new view below uses
                        // kind 1.
                        oldViewAnimator.alpha(0.0F)
                                .setListener(new ChangeAnimatorListener(animator, item, oldViewAnimator, oldView, 0))
                                .start();
                    }
                    if (newView != null) {
                        // Fade the new view in at its final position
                        ViewPropertyAnimator newViewAnimator = newView.animate();
                        changeAnimations.add(item.newHolder);
                        // Translation 0 is the view's laid-out position; both views share
                        // changeDuration.
                        newViewAnimator.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F)
                                .setListener(new ChangeAnimatorListener(animator, item, newViewAnimator, newView, 1))
                                .start();
                    }
                }
                changes.clear();
                animator.pendingChanges.remove(changes);
                return;
            }

            default: {
                ArrayList additions = this.pending;
                Iterator iterator = additions.iterator();
                while (iterator.hasNext()) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
                    View itemView = holder.itemView;
                    ViewPropertyAnimator viewAnimator = itemView.animate();
                    animator.addAnimations.add(holder);
                    // Each added view fades to full alpha over addDuration.
                    viewAnimator.alpha(1.0F).setDuration(animator.addDuration)
                            .setListener(new AddAnimatorListener(animator, holder, itemView, viewAnimator))
                            .start();
                }
                // Like the other two modes, the batch is emptied and then dropped from
                // pendingAdditions.
                additions.clear();
                animator.pendingAdditions.remove(additions);
                return;
            }
        }
    }
}
