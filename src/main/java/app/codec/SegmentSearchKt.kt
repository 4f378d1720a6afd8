/*
 * Binary search over sorted int ranges, used to find a SegmentedByteString position for index + 1,
 * or its insertion point on a miss.
 */
package app.codec

import okio.SegmentedByteString

fun IntArray.binarySearchInts(key: Int, fromIndex: Int, toIndex: Int): Int {
	var low = fromIndex
	var high = toIndex - 1
	
	while (low <= high) {
		val mid = low + high ushr 1
		val midVal = get(mid)
		
		if (midVal < key) {
			low = mid + 1
		} else if (midVal > key) {
			high = mid - 1
		} else {
			return mid // key found
		}
	}
	return -(low + 1)  // key not found.
}

fun SegmentedByteString.findSegment(index: Int): Int {
	val key = index + 1
	val capacity = E().size
	val result = D().binarySearchInts(key, 0, capacity)
	// on a miss, use the insertion point
	val finalResult = if (result < 0) result.inv() else result
	return finalResult
}
