package search

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * The text of a search field as a stream: the current text first, then the whole text after each
 * change.
 */
object SearchTextObservable {

    fun fromView(editText: EditText): Observable<String> =
        RxTextView.textChanges(editText).map { it.toString() }
}
