/*
 * Scrolls a ViewPager2 to a page over a set duration and easing by animating a pixel offset into a
 * fake drag, which the start and end listeners open with beginFakeDrag and close with endFakeDrag.
 */
package com.welmenia.media.extensions

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    // Distance is page width times pages to move, e.g. width 1080 from page 1 to 3 gives 2160;
    // going back gives a negative value.
    val animator = ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem))
    var previousValue = 0
    // Scrolls the pager by simulating a drag, one animation step at a time
    animator.addUpdateListener {
        val currentValue = it.animatedValue as Int
        val currentPxToDrag = currentValue - previousValue
        // fakeDragBy is relative, so only the change since the last frame is passed, negated
        // because a leftward drag moves to later pages.
        fakeDragBy((-currentPxToDrag).toFloat())
        previousValue = currentValue
    }

    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) = Unit
        override fun onAnimationEnd(animation: Animator?) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator?) = Unit
        override fun onAnimationStart(animation: Animator?) {
            beginFakeDrag()
        }
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
