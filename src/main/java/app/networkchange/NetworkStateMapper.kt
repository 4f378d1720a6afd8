package app.networkchange

import app.network.graphql.NetworkUtils
import app.travel.Journey

object NetworkStateMapper {
    /**
     * Initial state for [NetworkChangeViewModel]: the current connectivity and no journeys yet.
     */
    fun stateOf(networkUtils: NetworkUtils): Pair<NetworkUtils.NetworkState, List<Journey>> {
        val networkState =
            if (networkUtils.isConnected()) {
                NetworkUtils.NetworkState.CONNECTED
            } else {
                NetworkUtils.NetworkState.DISCONNECTED
            }
        // Connectivity is read once here, and the journey list starts empty until the first update
        // arrives.
        return Pair(networkState, emptyList())
    }
}
