/*
 * Hosts a swipe-to-reveal list row whose two children are an action layer drawn underneath and a
 * content layer on top, which is shifted left by a clamped offset to uncover the actions. Touch
 * events pass through onInterceptTouchEvent and onTouchEvent, which sort each gesture into a
 * horizontal swipe, a vertical scroll or a tap using slop thresholds. The row then drags the
 * content, settles it open or closed with an animator, or reports a tap to the listener.
 * contentOffset, isOpen and the per-gesture flags are shared by all paths, and startTouch must run
 * on every ACTION_DOWN before any move is interpreted. Open and close transitions go through
 * animateOffset, open and collapse, which notify the listener, while revealWidth caches the width
 * taken by the visible action buttons.
 */
package com.lanredor.arktrader.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.math.MathUtils
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

import unnamed.SettleListener
import unnamed.SwipeListener
import unnamed.SwipeRowTask

class SwipeableRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var actionsView: View
    private lateinit var contentView: View

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Horizontal distance a move must exceed before it can count as a swipe. For example, with a
     * 16 px slop at density 2, both terms give 12 px.
     */
    private val dragThreshold = max(touchSlop * 0.75f, 6f * resources.displayMetrics.density)
    /**
     * Once an undecided gesture has moved farther than this, the pending long press is dropped;
     * with a 16 px slop this is 40 px.
     */
    private val cancelDistance = touchSlop * 2.5f

    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main-thread handler 500 ms after a down and removed by cancelPendingLongPress.
     */
    private val longPressTask = SwipeRowTask(this, 1)

    /**
     * Obtained fresh in startTouch and recycled on up, cancel, detach and reset, so each gesture
     * measures only its own movement.
     */
    private var velocityTracker: VelocityTracker? = null
    private var activePointerId: Int = MotionEvent.INVALID_POINTER_ID

    private var downX = 0f
    private var downY = 0f

    /**
     * The content offset when the drag began; moves add dx to it, so dragging an already open row
     * starts from -revealWidth rather than from 0.
     */
    private var dragStartOffset = 0f

    private var isTouching = false
    private var isDragging = false
    /**
     * Set once a gesture has been classified as a swipe or a scroll, so later moves do not
     * classify it again.
     */
    private var gestureDecided = false
    private var isVerticalScroll = false
    private var isTapBlocked = false

    var isOpen = false
        private set
    private var settleAnimator: ValueAnimator? = null

    /**
     * Raised when a horizontal swipe is chosen, and it stops the ACTION_UP from counting as a tap.
     */
    private var isSwipeLocked: Boolean = false


    /**
     * Always kept between -getActionsWidth() and 0 by setContentOffset.
     */
    private var contentOffset = 0f
    /** Width of the revealed actions; -1 until measured, and the rows set it back to -1 on rebind. */
    var revealWidth = -1f

    var listener: SwipeListener? = null

    fun isBusy(): Boolean =
        isTouching || isDragging || (settleAnimator?.isRunning == true)

    fun reset() {
        // A busy row is left untouched, so a rebind cannot snap it shut mid-gesture or
        // mid-animation.
        if (isBusy()) return

        // The long press and the animator are stopped before the offset is zeroed, so neither a
        // delayed task nor an animator update can move the row afterwards.
        cancelPendingLongPress()
        cancelAnimation()

        setContentOffset(0f)

        isOpen = false
        isTouching = false
        isDragging = false
        gestureDecided = false
        isVerticalScroll = false
        isTapBlocked = false
        activePointerId = MotionEvent.INVALID_POINTER_ID

        recycleVelocityTracker()
        updateActionsVisibility()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Child order matters: index 0 becomes the action layer and index 1 the content.
        require(childCount == 2) {
            "SwipeableRowLayout requires exactly 2 children: actions then content"
        }

        actionsView = getChildAt(0)
        contentView = getChildAt(1)

        // The content itself does not take clicks; taps are reported through listener.onTap from
        // this layout's ACTION_UP handling.
        contentView.isClickable = false
        contentView.isLongClickable = false

        // The higher elevation draws the content above the actions even where the two overlap.
        contentView.elevation = 1f
        actionsView.elevation = 0f

        updateActionsVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the width is computed after the children have been measured and laid out.
        post { revealWidth = computeActionsWidth() }
    }

    override fun onDetachedFromWindow() {
        cancelPendingLongPress()
        cancelAnimation()
        recycleVelocityTracker()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The content is measured first so its height can be forced on the action layer, which
        // makes both layers the same height.
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec)

        val h = contentView.measuredHeight
        val hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)

        measureChild(actionsView, widthMeasureSpec, hSpec)

        val w = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t

        actionsView.layout(0, 0, width, height)

        // Falls back to the layout size when the content has no measured size yet.
        val contentW = contentView.measuredWidth.takeIf { it > 0 } ?: width
        val contentH = contentView.measuredHeight.takeIf { it > 0 } ?: height
        contentView.layout(0, 0, contentW, contentH)

        // The translation is reapplied after layout, so a row that is open stays open through a
        // relayout.
        contentView.translationX = contentOffset

        // Recomputed on every layout, which also replaces the -1 that a rebind stores.
        revealWidth = computeActionsWidth()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on a down lets children still receive the gesture; true is
                // returned only once a horizontal swipe is chosen, which routes the rest of the
                // gesture to onTouchEvent.
                cancelAnimation()
                startTouch(ev)

                // The long-press task is only armed when no enclosing RecyclerView is scrolling.
                var p: ViewParent? = parent
                // Walks up the ancestors; the long press is armed only if the walk reaches the top
                // without finding a RecyclerView that is scrolling.
                while (true) {
                    if (p == null) {
                        cancelPendingLongPress()
                        handler.postDelayed(longPressTask, 500L)
                        break
                    }
                    if (p is androidx.recyclerview.widget.RecyclerView &&
                        p.scrollState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        break
                    }
                    p = p.parent
                }

                // Stops ancestors from intercepting until the gesture is classified.
                parent?.requestDisallowInterceptTouchEvent(true)
                return false
            }

            MotionEvent.ACTION_MOVE -> {

                if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false
                val index = ev.findPointerIndex(activePointerId)
                if (index < 0) return false

                val x = ev.getX(index)
                val y = ev.getY(index)

                val dx = x - downX
                val dy = y - downY

                velocityTracker?.addMovement(ev)

                // Worked case with a 12 px threshold and a 16 px slop: dx = -20 and dy = 5 passes
                // the 12 px test, and 20 > 5 × 0.85 with dx < 0 makes it a swipe. On a closed row,
                // dx = +20 is neither a swipe nor a scroll, and its distance of about 20.6 px is
                // under 40 px, so the long press stays armed.
                if (!gestureDecided && (abs(dx) > dragThreshold || abs(dy) > touchSlop)) {
                    if (isHorizontalSwipe(dx, dy)) {
                        cancelPendingLongPress()

                        gestureDecided = true
                        isSwipeLocked = true

                        isDragging = true
                        dragStartOffset = contentOffset
                        parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }

                    if (isVerticalScroll(dx, dy)) {
                        cancelPendingLongPress()

                        gestureDecided = true
                        isVerticalScroll = true
                        // Hands the gesture back so an enclosing scrolling parent can take it.
                        parent?.requestDisallowInterceptTouchEvent(false)
                        return false
                    }

                    val dist = sqrt(dx * dx + dy * dy)
                    if (dist > cancelDistance) cancelPendingLongPress()
                }

                // Even after a drag has begun, a move that turns vertical relative to the down
                // point abandons the swipe.
                if (isDragging && isVerticalScroll(dx, dy)) {
                    cancelSwipe()
                    return false
                }

                return isDragging
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cancelPendingLongPress()
                recycleVelocityTracker()
                isTouching = false
                if (!isDragging) parent?.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }

        return false
    }

    /**
     * Receives the whole gesture when no child consumed the down, or the remaining events after
     * interception; returning true on the down keeps the events coming.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelAnimation()
                startTouch(event)

                // The long-press task is only armed when no enclosing RecyclerView is scrolling.
                var p: ViewParent? = parent
                while (true) {
                    if (p == null) {
                        cancelPendingLongPress()
                        handler.postDelayed(longPressTask, 500L)
                        break
                    }
                    if (p is androidx.recyclerview.widget.RecyclerView &&
                        p.scrollState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        break
                    }
                    p = p.parent
                }

                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {

                if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false

                val index = event.findPointerIndex(activePointerId)
                if (index < 0) return false

                val x = event.getX(index)
                val y = event.getY(index)

                val dx = x - downX
                val dy = y - downY

                velocityTracker?.addMovement(event)

                if (!gestureDecided && (abs(dx) > dragThreshold || abs(dy) > touchSlop)) {
                    if (isHorizontalSwipe(dx, dy)) {
                        cancelPendingLongPress()

                        gestureDecided = true
                        isSwipeLocked = true

                        isDragging = true
                        dragStartOffset = contentOffset
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else if (isVerticalScroll(dx, dy)) {
                        cancelPendingLongPress()

                        gestureDecided = true
                        isVerticalScroll = true
                        parent?.requestDisallowInterceptTouchEvent(false)
                        return false
                    } else {
                        val dist = sqrt(dx * dx + dy * dy)
                        if (dist > cancelDistance) cancelPendingLongPress()
                    }
                }

                if (isDragging && isVerticalScroll(dx, dy)) {
                    cancelSwipe()
                    return false
                }

                // After a vertical scroll has been chosen, every later move is ignored here.
                if (isVerticalScroll) return false

                if (isDragging) {
                    // For example, with revealWidth 176, dragStartOffset -176 and dx +50, the
                    // offset becomes -126; a larger dx is clamped at 0.
                    setContentOffset(dragStartOffset + dx)
                    return true
                }

                // Returns true while the gesture is still undecided, so the moves keep arriving.
                return true
            }

            MotionEvent.ACTION_UP -> {

                // A drag settles by velocity and distance. Otherwise, a release within touchSlop
                // of the down point is a tap: an open row closes with animation and a closed row
                // reports onTap.
                if (isDragging) {
                    settleFromDrag(allowOpen = true)
                } else if (!isSwipeLocked && !isTapBlocked && !isVerticalScroll) {

                    // The tap distance uses the first pointer's coordinates.
                    val dx = event.x - downX
                    val dy = event.y - downY
                    val dist = sqrt(dx * dx + dy * dy)

                    if (dist <= touchSlop && !isSwipeLocked && !isTapBlocked && !isVerticalScroll) {

                        if (isOpen) {
                            animateClose(true)
                        } else {
                            listener?.onTap()
                        }
                    }
                }

                cancelPendingLongPress()
                isDragging = false
                gestureDecided = false
                isVerticalScroll = false
                isSwipeLocked = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                parent?.requestDisallowInterceptTouchEvent(false)
                recycleVelocityTracker()
                isTouching = false
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag settles with allowOpen false, so its target is always 0.
                if (isDragging) settleFromDrag(allowOpen = false)

                cancelPendingLongPress()
                isDragging = false
                gestureDecided = false
                isVerticalScroll = false
                isSwipeLocked = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                parent?.requestDisallowInterceptTouchEvent(false)
                recycleVelocityTracker()
                isTouching = false
                return true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)

                if (pointerId == activePointerId) {
                    // Hands tracking to the other pointer, either index 1 or index 0. The down
                    // point and drag base are reset to that pointer, so the content does not jump
                    // when the finger changes.
                    val newIndex = if (pointerIndex == 0) 1 else 0
                    if (newIndex < event.pointerCount) {
                        activePointerId = event.getPointerId(newIndex)
                        downX = event.getX(newIndex)
                        downY = event.getY(newIndex)
                        dragStartOffset = contentOffset
                    }
                }
                return true
            }

            else -> return true
        }
    }

    /**
     * Resets every per-gesture flag and records the down point from pointer 0.
     */
    fun startTouch(ev: MotionEvent) {
        recycleVelocityTracker()
        velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(ev)

        activePointerId = ev.getPointerId(0)
        downX = ev.x
        downY = ev.y

        isTouching = true
        isDragging = false
        gestureDecided = false
        isVerticalScroll = false
        isTapBlocked = false
        isSwipeLocked = false

        dragStartOffset = contentOffset
    }

    /**
     * Marks the gesture as a vertical scroll, so later moves return false. A closed row snaps back
     * to 0 at once, while an open row animates back to fully open.
     */
    fun cancelSwipe() {
        isDragging = false
        gestureDecided = true
        isVerticalScroll = true
        parent?.requestDisallowInterceptTouchEvent(false)

        if (!isOpen) {
            cancelAnimation()
            setContentOffset(0f)
        } else {
            animateOffset(from = contentOffset, to = -getActionsWidth(), opening = true)
        }
    }

    private fun settleFromDrag(allowOpen: Boolean) {
        val width = getActionsWidth()
        // With no action width there is nothing to reveal, so the row snaps shut.
        if (width <= 0f) {
            setContentOffset(0f)
            collapse()
            return
        }

        var velocityX = 0f
        velocityTracker?.apply {
            // Velocity is in pixels per second, capped at maxFlingVelocity.
            computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
            velocityX = getXVelocity(activePointerId)
        }

        // Worked cases with width 176 and minFlingVelocity 50: velocity -100 is below -75, so the
        // row opens. Velocity 0 with offset -70 opens, since 70 > 61.6. Velocity +60 exceeds 50,
        // so the row closes whatever the offset.
        val shouldOpen =
            allowOpen && (velocityX < -minFlingVelocity * 1.5f ||
                    (!(velocityX > minFlingVelocity) &&
                    abs(contentOffset) > width * 0.35f))

        val target = if (shouldOpen) -width else 0f
        animateOffset(from = contentOffset, to = target, opening = shouldOpen)
    }

    fun getActionsWidth(): Float {
        // Only a positive width is cached, so a zero result is retried on the next call.
        if (revealWidth > 0f) return revealWidth
        val w = computeActionsWidth()
        if (w > 0f) revealWidth = w
        return w
    }

    /** Each visible action button is 88dp wide; at least one button width is reserved. */
    fun computeActionsWidth(): Float {
        val actions = actionsView
        if (actions !is ViewGroup) {
            return (88f * resources.displayMetrics.density).toInt().toFloat()
        }

        // The toInt truncates; for example, at density 2.5 each button is 220 px, two visible
        // buttons give 440, and no visible buttons still give 220.
        val buttonWidth = (88f * resources.displayMetrics.density).toInt()
        val visibleCount = (0 until actions.childCount).count { i ->
            actions.getChildAt(i).visibility == View.VISIBLE
        }.coerceAtLeast(1)

        return (visibleCount * buttonWidth).toFloat()
    }


    private fun setContentOffset(offset: Float) {
        // The offset only moves left, from 0 to -revealWidth, so the content never uncovers more
        // than the action area.
        contentOffset = MathUtils.clamp(offset, -getActionsWidth(), 0f)
        // The actions' visibility is refreshed on every offset change, including each animation
        // frame.
        contentView.translationX = contentOffset
        updateActionsVisibility()
    }

    /**
     * Opening marks the row open and fires onOpening and onOpened before the animation starts, so
     * listeners see the open state at the start of the motion.
     */
    fun animateOffset(from: Float, to: Float, opening: Boolean) {

        // The previous animator is cancelled first so that two animators never drive the offset at
        // once.
        cancelAnimation()

        if (opening && !isOpen) {
            listener?.onOpening()
            isOpen = true
            updateActionsVisibility()
            listener?.onOpened()
        }

        // When there is nothing to animate, no animator is created, and a close collapses
        // immediately.
        if (from == to) {
            if (!opening) collapse()
            return
        }

        settleAnimator =
            ValueAnimator.ofFloat(from, to).apply {
                this.duration = 200L
                interpolator = DecelerateInterpolator(1.5f)

                addUpdateListener { setContentOffset(it.animatedValue as Float) }

                // Gets the opening flag and this row; it is removed unfired whenever
                // cancelAnimation runs.
                addListener(SettleListener(opening, this@SwipeableRowLayout))

                start()
            }
    }

    /**
     * Without animation, the content snaps to 0 and the row collapses in the same call.
     */
    fun animateClose(animated: Boolean) {
        if (animated) animateOffset(from = contentOffset, to = 0f, opening = false)
        else {
            cancelAnimation()
            setContentOffset(0f)
            collapse()
        }
    }

    /**
     * Jumps straight to fully open without animating, with the same open notifications as
     * animateOffset.
     */
    fun open() {
        val width = getActionsWidth()
        val target = -width
        cancelAnimation()
        setContentOffset(target)
        if (!isOpen) {
            listener?.onOpening()
            isOpen = true
            updateActionsVisibility()
            listener?.onOpened()
        }
    }

    fun collapse() {
        // The isOpen check means onClosed fires only once per close, however many paths reach
        // here.
        if (isOpen) {
            isOpen = false
            updateActionsVisibility()
            listener?.onClosed()
        }
    }

    fun updateActionsVisibility() {

        // The actions are visible as soon as the offset passes 0.5 px, but they become
        // interactable only once isOpen is true, so a half-revealed button cannot be pressed.
        val showActions = isOpen || abs(contentOffset) > 0.5f

        actionsView.visibility = if (showActions) View.VISIBLE else View.INVISIBLE
        setActionsInteractable(isOpen)
    }

    private fun setActionsInteractable(interactable: Boolean) {
        // The action layer itself never takes clicks; only its children not marked GONE are
        // switched on or off.
        actionsView.isClickable = false
        actionsView.isLongClickable = false

        val actions = actionsView
        if (actions !is ViewGroup) return
        for (i in 0 until actions.childCount) {
            val child = actions.getChildAt(i)
            if (child.visibility == View.GONE) continue
            child.isClickable = interactable
            child.isEnabled = interactable
            child.isFocusable = interactable
        }
    }

    fun cancelAnimation() {
        // Listeners are removed before cancel, because ValueAnimator.cancel notifies its
        // listeners; this way a superseded animation triggers no settle callbacks.
        settleAnimator?.removeAllListeners()
        settleAnimator?.removeAllUpdateListeners()
        settleAnimator?.cancel()
        settleAnimator = null
    }

    fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    fun cancelPendingLongPress() {
        handler.removeCallbacks(longPressTask)
    }

    /**
     * Leftward swipe opens, rightward swipe closes an open row; never while an enclosing
     * RecyclerView is scrolling. The horizontal ratio is looser (0.85) while touching.
     */
    fun isHorizontalSwipe(dx: Float, dy: Float): Boolean {
        // Returns false whenever an ancestor RecyclerView is scrolling, whatever the deltas are.
        var p: ViewParent? = parent
        var isScrolling = false
        while (p != null) {
            if (p is RecyclerView && p.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = true
                break
            }
            p = p.parent
        }
        if (isScrolling) return false
        if (abs(dx) <= dragThreshold) return false
        val ratio = if (isTouching) 0.85f else 1.2f
        // For example, on an open row with dx = +30, dy = 10 and a ratio of 0.85, 30 > 8.5 makes
        // it a closing swipe; on a closed row, any dx > 0 is rejected.
        return if (isOpen && dx > 0f) abs(dx) > abs(dy) * ratio else dx < 0f && abs(dx) > abs(dy) * ratio
    }

    /**
     * Worked case with a 16 px slop: dx = 10 and dy = 20 passes 20 > 16 and 20 > 11.5, so it is
     * vertical, while dy = 15 never counts.
     */
    fun isVerticalScroll(dx: Float, dy: Float): Boolean {
        if (abs(dy) <= touchSlop) return false
        return abs(dy) > abs(dx) * 1.15f
    }
}
