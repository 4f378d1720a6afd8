/*
 * Builds the reverse of RotateBackAnimation: a 300 ms linear rotation from 0 to 180 degrees, which
 * GeneralNavItemView creates lazily as its collapse animation.
 */
package nl.obrorex.eurail.ui.menu.model

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

internal object RotateForwardAnimation : () -> RotateAnimation {
    override fun invoke(): RotateAnimation {
        // RELATIVE_TO_SELF with 0.5f on both axes puts the pivot at the view's centre, so it turns
        // in place.
        val animation = RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.fillAfter = true
        animation.fillBefore = true
        animation.interpolator = LinearInterpolator()
        animation.duration = 300
        return animation
    }
}
