/*
 * Declares a source that returns entity update times as an RxJava Single.
 */
package app.data

import io.reactivex.Single

interface EntityUpdateSource {
    fun getEntityUpdates(): Single<List<EntityUpdateTime>>
}
