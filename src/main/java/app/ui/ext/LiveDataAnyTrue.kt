package app.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** True while any of the sources holds true; re-evaluated whenever one of them changes. */
fun combineLatest(sources: List<LiveData<Boolean>>): LiveData<Boolean> {
    val result = MediatorLiveData<Boolean>()
    sources.forEach { source ->
        result.addSource(source) { result.value = sources.any { it.value == true } }
    }
    return result
}
