/*
 * Maps a code point position in UTF-8 bytes to its UTF-16 index, checking the bytes along the way,
 * and converts single hex characters to values 0 to 15.
 */
package app.codec

import okio.Buffer
import okio.ByteString

internal fun ByteString.writeBytes(buffer: Buffer, offset: Int, byteCount: Int) {
	buffer.write(h(), offset, byteCount)
}

// Returns the UTF-16 index of the code point at [index], or -1 if the bytes are not valid
// or contain control characters other than '\n' and '\r' or the replacement character.
private fun findUtf16Index(bs: ByteArray, index: Int): Int {
	var i = 0
	var codePoint: Int
	var utf16Index = 0
	var codePointIndex = 0
	val size = bs.size
	while (i < size) {
		val b = bs[i]
		// A clear high bit marks a one-byte code point; Kotlin bytes are signed, so the lead-byte
		// tests below rely on sign extension.
		if ((b.toInt() shr 7) == 0) { // 0xxx_xxxx
			// The target is matched before its own checks, so a control character at index still
			// yields its position; only earlier code points can make the result -1.
			if (codePointIndex++ == index) {
				return utf16Index
			}
			codePoint = b.toInt()
			if ((codePoint != 0xA && codePoint != 0xD && (codePoint in 0..0x1F || codePoint in 0x7F..0x9F)) ||
				codePoint == 0xFFFD
			) {
				return -1
			}
			// One-byte values are below 0x80, so this always adds 1.
			utf16Index += if (codePoint < 0x10000) 1 else 2
			i++
			// consume following single-byte code points
			while (i < size && bs[i] >= 0) {
				codePoint = bs[i].toInt()
				i++
				if (codePointIndex++ == index) {
					return utf16Index
				}
				if ((codePoint != 0xA && codePoint != 0xD && (codePoint in 0..0x1F || codePoint in 0x7F..0x9F)) ||
					codePoint == 0xFFFD
				) {
					return -1
				}
				utf16Index += if (codePoint < 0x10000) 1 else 2
			}
		} else if ((b.toInt() shr 5) == -2) { // 110x_xxxx
			if (size <= i + 1) {
				if (codePointIndex == index) {
					return utf16Index // truncated sequence
				}
				return -1
			}
			val b1 = bs[i + 1]
			if ((b1.toInt() and 0xC0) != 0x80) {
				if (codePointIndex == index) {
					return utf16Index // not a continuation byte
				}
				return -1
			}
			// The xor with 0xF80 cancels the sign-extended lead bits and the continuation marker;
			// C3 A9 gives 0xFFFFF0C0 xor 0xFFFFFFA9 = 0xF69, then 0xE9.
			codePoint = b.toInt() shl 6 xor
					b1.toInt() xor 0x00000F80
			// Values below 0x80 fit in one byte, so a two-byte form is overlong and is handled
			// like a malformed sequence.
			if (codePoint < 0x80) {
				if (codePointIndex == index) {
					return utf16Index // overlong code point
				}
				return -1
			}

			if (codePointIndex++ == index) {
				return utf16Index
			}

			if ((codePoint != 0xA && codePoint != 0xD && (codePoint in 0..0x1F || codePoint in 0x7F..0x9F)) ||
				codePoint == 0xFFFD
			) {
				return -1
			}
			utf16Index += if (codePoint < 0x10000) 1 else 2
			i += 2
		} else if ((b.toInt() shr 4) == -2) { // 1110_xxxx
			if (size <= i + 2) {
				if (codePointIndex == index) {
					return utf16Index // truncated sequence
				}
				return -1
			}
			val b1 = bs[i + 1]
			if ((b1.toInt() and 0xC0) != 0x80) {
				if (codePointIndex == index) {
					return utf16Index // not a continuation byte
				}
				return -1
			}
			val b2 = bs[i + 2]
			if ((b2.toInt() and 0xC0) != 0x80) {
				if (codePointIndex == index) {
					return utf16Index // not a continuation byte
				}
				return -1
			}
			codePoint = b.toInt() shl 12 xor
					(b1.toInt() shl 6) xor
					b2.toInt() xor
					0xFFFE1F80.toInt()
			// Three-byte forms must encode at least 0x800 and must not encode UTF-16 surrogates,
			// which are not code points on their own.
			if (codePoint < 0x800) {
				if (codePointIndex == index) {
					return utf16Index // overlong code point
				}
				return -1
			} else if (codePoint in 0xd800..0xdfff) {
				if (codePointIndex == index) {
					return utf16Index // encoded surrogate
				}
				return -1
			}

			if (codePointIndex++ == index) {
				return utf16Index
			}

			if ((codePoint != 0xA && codePoint != 0xD && (codePoint in 0..0x1F || codePoint in 0x7F..0x9F)) ||
				codePoint == 0xFFFD
			) {
				return -1
			}
			utf16Index += if (codePoint < 0x10000) 1 else 2
			i += 3
		} else if ((b.toInt() shr 3) == -2) { // 1111_0xxx
			if (size <= i + 3) {
				if (codePointIndex == index) {
					return utf16Index // truncated sequence
				}
				return -1
			}
			val b1 = bs[i + 1]
			if ((b1.toInt() and 0xC0) != 0x80) {
				if (codePointIndex == index) {
					return utf16Index // not a continuation byte
				}
				return -1
			}
			val b2 = bs[i + 2]
			if ((b2.toInt() and 0xC0) != 0x80) {
				if (codePointIndex == index) {
					return utf16Index // not a continuation byte
				}
				return -1
			}
			val b3 = bs[i + 3]
			if ((b3.toInt() and 0xC0) != 0x80) {
				if (codePointIndex == index) {
					return utf16Index // not a continuation byte
				}
				return -1
			}
			codePoint = b.toInt() shl 18 xor
					(b1.toInt() shl 12) xor
					(b2.toInt() shl 6) xor
					b3.toInt() xor
					0x000381F80
			// Four-byte forms must land in 0x10000..0x10FFFF; anything lower is overlong.
			if (codePoint > 0x10FFFF) {
				if (codePointIndex == index) {
					return utf16Index // out of range
				}
				return -1
			} else if (codePoint in 0xd800..0xdfff) {
				if (codePointIndex == index) {
					return utf16Index // encoded surrogate
				}
				return -1
			} else if (codePoint < 0x10000) {
				if (codePointIndex == index) {
					return utf16Index // overlong code point
				}
				return -1
			}

			if (codePointIndex++ == index) {
				return utf16Index
			}

			if ((codePoint != 0xA && codePoint != 0xD && (codePoint in 0..0x1F || codePoint in 0x7F..0x9F)) ||
				codePoint == 0xFFFD
			) {
				return -1
			}
			// Code points at or above 0x10000 take a surrogate pair in UTF-16, so they add 2.
			utf16Index += if (codePoint < 0x10000) 1 else 2
			i += 4
		} else {
			if (codePointIndex == index) {
				return utf16Index // invalid leading byte
			}
			return -1
		}
	}
	// When index is negative or at or past the number of code points, the result for valid input
	// is its total UTF-16 length.
	return utf16Index
}

internal fun ByteArray.utf16IndexOf(index: Int) = findUtf16Index(this, index)

/**
 * Accepts digits and both letter cases; any other character throws IllegalArgumentException.
 */
private fun parseHexDigit(c: Char) = when (c) {
	in '0'..'9' -> c - '0'
	in 'a'..'f' -> c - 'a' + 10
	in 'A'..'F' -> c - 'A' + 10
	else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/**
 * Lowercase, indexed by a nibble value 0..15.
 */
internal val hexDigits = "0123456789abcdef".toCharArray()

internal fun Char.hexValue() = parseHexDigit(this)
