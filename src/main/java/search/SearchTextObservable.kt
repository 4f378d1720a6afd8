package search

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * The text of a search field as a stream: the whole text after each change (not the text it holds
 * when subscribed).
 */
object SearchTextObservable {

    fun fromView(editText: EditText): Observable<String> =
        RxTextView.textChanges(editText).skipInitialValue().map { it.toString() }
}
