package search

import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * The text typed into a search box, as a stream: the current text first, then each change.
 */
object RxSearchView {

    @JvmStatic
    fun fromSearchView(searchView: TextView): Observable<String> =
        RxTextView.textChanges(searchView).map { it.toString() }
}
