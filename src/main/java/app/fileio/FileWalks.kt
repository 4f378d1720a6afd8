/*
 * Wraps a start file and a walk direction into a Config.
 */
package app.fileio

import java.io.File

fun walk(file: File, direction: Controller): Config =
        Config(file, direction)

fun walkBottomUp(file: File) = walk(file, Controller.BOTTOM_UP)
