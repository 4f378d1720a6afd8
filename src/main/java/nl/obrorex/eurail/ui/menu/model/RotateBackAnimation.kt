/*
 * Builds a 300 ms linear rotation from 180 to 0 degrees about the view's own centre;
 * GeneralNavItemView hands this object to lazy, so the expand animation is made on first use.
 */
package nl.obrorex.eurail.ui.menu.model

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

internal object RotateBackAnimation : () -> RotateAnimation {
    override fun invoke(): RotateAnimation {
        val animation = RotateAnimation(
            180f, 0f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Keeps the 180-degree start angle before playback and the 0-degree end angle after it.
        animation.fillAfter = true
        animation.fillBefore = true
        animation.interpolator = LinearInterpolator()
        animation.duration = 300
        return animation
    }
}
