package app.trips2

import ab.w_2
import app.exception.NotFoundException
import app.graphql.GetAllEntityUpdateTimesQuery
import b3.GraphQLCall
import c3.Response
import i3.ApolloException

class UpdateEntityObserver(
        private val emitter: w_2<GetAllEntityUpdateTimesQuery.GetAllEntityUpdateTimes>
) : GraphQLCall.Callback<GetAllEntityUpdateTimesQuery.Data>() {
    override fun onFailure(exception: ApolloException) {
        if (!emitter.isDisposed) emitter.onError(exception)
    }

    /**
     * A missing data object and a null allEntityUpdateTimes both become NotFoundException.
     */
    override fun onResponse(response: Response<GetAllEntityUpdateTimesQuery.Data>) {
        val updateTimes = response.data()?.allEntityUpdateTimes()
        if (updateTimes != null) emitter.c(updateTimes)
        else {
            // Avoids reporting an error to a subscriber that has already been disposed.
            if (!emitter.isDisposed) {
                val notFoundException = NotFoundException("No update entity times found.")
                emitter.onError(notFoundException)
            }
        }
    }
}
