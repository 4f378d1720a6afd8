package app.trips2

import app.graphql.GetAllEntityUpdateTimesQuery
import ab.v_2
import ab.w_2
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import app.scheduler.SchedulerProvider
import app.data.EntityUpdateSource
import app.data.EntityUpdateTime
import app.data.mapEntity

class AwsEntityUpdateSource : EntityUpdateSource {
    /**
     * Must be assigned before getEntityUpdates runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var awsAppSyncClient: AWSAppSyncClient

    lateinit var updateStore: SchedulerProvider

    override fun getEntityUpdates(): v_2<List<EntityUpdateTime>> =
        createUpdateObservable()
            .r(::extractItems)
            .r(::mapEntities)

    private fun createUpdateObservable(): v_2<GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes> =
        v_2.d<GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes> {
            subscribeUpdates(it)
        }

    /**
     * The query is enqueued, so its result reaches the emitter later through UpdateEntityObserver
     * rather than within this call.
     */
    private fun subscribeUpdates(emitter: w_2<GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes>) {
        val callback = UpdateEntityObserver(emitter)
        awsAppSyncClient.query(GetAllEntityUpdateTimesQuery.builder().build())
            .responseFetcher(AppSyncResponseFetchers.d)
            .enqueue(callback)
    }

    companion object {

        /**
         * The items list is handed unchanged to mapEntity.
         */
        private fun extractItems(updateTimes: GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes) = updateTimes.items()

        private fun mapEntities(items: List<GetAllEntityUpdateTimesQuery.AllItem>) = mapEntity(items)
    }
}
