package app.misc

import android.content.Context

import com.google.android.material.imageview.ShapeableImageView

class FitWidthImageView constructor(context: Context) : ShapeableImageView(context) {

	// Scales the image to the view's width, anchored at the top-left corner.
	override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
		val set = super.setFrame(l, t, r, b)
		val mat = imageMatrix
		// Scale maps the drawable's intrinsic width onto the view width, e.g. 540 px into 1080 px
		// gives 2.
		val scale = width / (drawable ?: return set).intrinsicWidth.toFloat()
		mat.setScale(scale, scale, 0f, 0f)
		setImageMatrix(mat)
		return set
	}
}
