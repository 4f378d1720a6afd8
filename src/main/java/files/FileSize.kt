package files

import java.io.File

/**
 * Size of the file in bytes; 0.0 when it does not exist.
 */
fun File.sizeOf(): Double = length().toDouble()
