/*
 * Adapts an Apollo query callback to an RxJava Single. The Single succeeds with
 * allEntityUpdateTimes, or fails with the ApolloException or, when the times are absent, a
 * NotFoundException. Errors are signalled only while the emitter is not disposed.
 */
package app.trips2

import io.reactivex.SingleEmitter
import app.exception.NotFoundException
import graphql.PassViewModel as GetAllEntityUpdateTimesQuery
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class UpdateEntityObserver(
        private val emitter: SingleEmitter<GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes>
) : GraphQLCall.Callback<GetAllEntityUpdateTimesQuery.Data>() {
    override fun onFailure(exception: ApolloException) {
        if (!emitter.isDisposed) emitter.onError(exception)
    }

    override fun onResponse(response: Response<GetAllEntityUpdateTimesQuery.Data>) {
        // Missing data and a null allEntityUpdateTimes are handled the same way.
        val updateTimes = response.data()?.allEntityUpdateTimes
        if (updateTimes != null) emitter.onSuccess(updateTimes)
        else {
            if (!emitter.isDisposed) {
                val notFoundException = NotFoundException("No update entity times found.")
                emitter.onError(notFoundException)
            }
        }
    }
}
