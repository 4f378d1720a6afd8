package app.ui2

import androidx.lifecycle.MutableLiveData

/**
 * A signal without a value: observers are called each time fire() is called.
 */
class Trigger<T> : MutableLiveData<T?>() {

    fun fire() {
        value = null
    }
}
