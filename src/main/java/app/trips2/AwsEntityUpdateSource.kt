/*
 * Fetches the list of entity update times from AppSync and maps it into the app's EntityUpdateTime
 * list. The query runs inside Single.create, and UpdateEntityObserver is built around the emitter.
 * awsAppSyncClient must be assigned before getEntityUpdates is subscribed.
 */
package app.trips2

import graphql.PassViewModel as GetAllEntityUpdateTimesQuery
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import app.scheduler.SchedulerProvider
import app.data.EntityUpdateSource
import app.data.EntityUpdateTime
import app.data.toEntityUpdateTimes

class AwsEntityUpdateSource : EntityUpdateSource {
    lateinit var awsAppSyncClient: AWSAppSyncClient

    lateinit var updateStore: SchedulerProvider

    /**
     * Nothing runs until subscription. Each subscriber starts its own query. The raw result is
     * narrowed to its items and converted by toEntityUpdateTimes.
     */
    override fun getEntityUpdates(): Single<List<EntityUpdateTime>> =
        createUpdateObservable()
            .map(::extractItems)
            .map(::mapEntities)

    private fun createUpdateObservable(): Single<GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes> =
        Single.create<GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes> {
            subscribeUpdates(it)
        }

    private fun subscribeUpdates(emitter: SingleEmitter<GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes>) {
        val callback = UpdateEntityObserver(emitter)
        // NETWORK_FIRST asks the network before any cached answer.
        awsAppSyncClient.query(GetAllEntityUpdateTimesQuery.builder().build())
            .responseFetcher(AppSyncResponseFetchers.NETWORK_FIRST)
            .enqueue(callback)
    }

    companion object {

        private fun extractItems(updateTimes: GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes) = updateTimes.items()

        private fun mapEntities(items: List<GetAllEntityUpdateTimesQuery.Item>) = toEntityUpdateTimes(items)
    }
}
