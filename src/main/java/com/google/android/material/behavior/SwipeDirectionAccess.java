package com.google.android.material.behavior;

/**
 * Reads a SwipeDismissBehavior's swipe direction, which the library keeps package-private
 * (setSwipeDirection has no getter). ViewHolderAdapter's dismiss action needs it to pick the side
 * the view slides out to.
 */
public final class SwipeDirectionAccess {
    private SwipeDirectionAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
