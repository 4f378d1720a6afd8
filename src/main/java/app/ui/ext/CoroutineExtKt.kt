package app.ui.ext

import kotlinx.coroutines.channels.ReceiveChannel

// Suspends for one element, then takes whatever else is already buffered.
suspend fun <E> ReceiveChannel<E>.receiveAvailable(): List<E> {
	val result = mutableListOf<E>()
	result += this.receive()
	// tryReceive never suspends; a failed, closed or null result ends the batch.
	var next = this.tryReceive().getOrNull()
	while (next != null) {
		result += next
		next = this.tryReceive().getOrNull()
	}
	return result
}
