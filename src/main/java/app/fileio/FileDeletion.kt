package app.fileio

import java.io.File

// Deletes children before their parents and keeps going after a failure
fun File.deleteTree(): Boolean =
        walkBottomUp(this).fold(true) { res, it -> (it.delete() || !it.exists()) && res }
