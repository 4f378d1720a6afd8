/*
 * Declares the two ways to log in, each finishing as an RxJava Completable.
 */
package app.data

import io.reactivex.Completable
import app.model.booking.TripPassInfo

interface LoginSource {
    fun loginWithEmail(credentials: String): Completable
    fun loginWithProvider(tripPassInfo: TripPassInfo): Completable
}
