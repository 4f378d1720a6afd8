/*
 * Declares a source that loads benefits as a list through an RxJava Single.
 */
package app.data

import io.reactivex.Single
import benefit.models.Benefit
import com.apollographql.apollo.fetcher.ResponseFetcher

interface BenefitsSource {

    fun getAllOvercastBenefits(
        kind: ResponseFetcher,
        fali: Boolean = true
    ): Single<List<Benefit>>
}
