/*
 * Measures a text Layout line's top and bottom as drawn text, removing the first line's top
 * padding, the last line's bottom padding and the extra line spacing on other lines.
 */
package app.misc

import android.text.Layout

private fun topWithPadding(layout: Layout, line: Int): Int {
	val y = layout.getLineTop(line)
	return if (line == 0) y - layout.topPadding else y
}

// Line bottom without the extra line spacing, which is not applied to the last line.
private fun rawLineBottom(
	layout: Layout,
	line: Int,
): Int {
	var result = layout.getLineBottom(line)
	val lineCount = layout.lineCount
	val isLastLine = line == lineCount - 1
	var add = layout.spacingAdd
	val multiplier = layout.spacingMultiplier
	if ((add != 0f || multiplier != 1f) && !isLastLine) {
		// With a multiplier, the stored height is original * multiplier + add, so the real extra
		// is recovered; height 30, add 2 and multiplier 1.4 give original 20 and add 10.
		if (multiplier != 1f) {
			val height = lineHeightOf(layout, line)
			val originalHeight = (height - add) / multiplier
			add = height - originalHeight
		}
		result = (result - add).toInt()
	}
	return result
}

private fun bottomWithPadding(layout: Layout, line: Int): Int {
	val y = rawLineBottom(layout, line)
	val isLastLine = line == layout.lineCount - 1
	return if (isLastLine) y - layout.bottomPadding else y
	
}

private fun lineHeightOf(layout: Layout, line: Int): Int = layout.getLineTop(line + 1) - layout.getLineTop(line)

fun lineTopOf(layout: Layout, line: Int): Int {
	return topWithPadding(layout, line)
}

fun lineBottomOf(layout: Layout, line: Int): Int {
	return bottomWithPadding(layout, line)
}
