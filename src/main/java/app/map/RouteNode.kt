package app.map

import com.google.android.gms.maps.model.LatLng

/**
 * Represents a station node in a route map.
 *
 * @param stationName The name of the station
 * @param departureTime The departure time as a String, can be null
 * @param arrivalTime The arrival time as a String, can be null
 * @param platform Platform information of the station
 * @param location Geographic coordinates of the station
 * @param type The type of this station node on the route
 */
class RouteNode(
    val stationName: String,
    val departureTime: String?,
    val arrivalTime: String?,
    val platform: String?,
    val location: LatLng,
    val type: NodeType,
    val isPrimary: Boolean,
    val isSecondary: Boolean,
) {
    /** Represents the type of a station node in the route */
    enum class NodeType {
        /**
         * The factories below set DEFAULT and VIA identically. Only the type tells them apart.
         */
        DEFAULT,
        VIA,
        ARRIVAL,
        DEPARTURE,
        START_WALK_TRANSFER,
        END_WALK_TRANSFER,
    }

    /**
     * These flags read only the type, not which times or platform are set.
     */
    val isArrival: Boolean
        get() = type == NodeType.ARRIVAL

    val isDeparture: Boolean
        get() = type == NodeType.DEPARTURE

    /**
     * VIA and the walk-transfer types are excluded, so this is true for exactly two types.
     */
    val isArrivalOrDeparture: Boolean
        get() = type == NodeType.ARRIVAL || type == NodeType.DEPARTURE

    val isVia: Boolean
        get() = type == NodeType.VIA

    val isEndWalkTransfer: Boolean
        get() = type == NodeType.END_WALK_TRANSFER

    val isStartWalkTransfer: Boolean
        get() = type == NodeType.START_WALK_TRANSFER

    companion object FACTORY {
        /**
         * Factory method to create a default station node
         */
        @JvmStatic
        fun createDefault(
            name: String,
            departureTime: String?,
            arrivalTime: String?,
            platform: String?,
            location: LatLng,
            isPrimary: Boolean,
            isSecondary: Boolean
        ): RouteNode {
            // Keeps every passed value as given. isPrimary and isSecondary are independent, and
            // both may be true.
            return RouteNode(
                stationName = name,
                departureTime = departureTime,
                arrivalTime = arrivalTime,
                platform = platform,
                location = location,
                type = NodeType.DEFAULT,
                isPrimary = isPrimary,
                isSecondary = isSecondary
            )
        }

        /**
         * Factory method to create an arrival station node
         */
        @JvmStatic
        fun createArrival(
            name: String,
            arrivalTime: String?,
            location: LatLng,
            isPrimary: Boolean,
            isSecondary: Boolean
        ): RouteNode {
            // Departure time and platform are always null for arrival nodes.
            return RouteNode(
                stationName = name,
                departureTime = null,
                arrivalTime = arrivalTime,
                platform = null,
                location = location,
                type = NodeType.ARRIVAL,
                isPrimary = isPrimary,
                isSecondary = isSecondary
            )
        }

        /**
         * Factory method to create an end walk transfer station node
         */
        @JvmStatic
        fun createEndWalkTransfer(
            name: String,
            departureTime: String?,
            location: LatLng,
            isPrimary: Boolean,
            isSecondary: Boolean
        ): RouteNode {
            // Arrival time and platform are empty strings here, not null, so null checks do not
            // detect a missing value.
            return RouteNode(
                stationName = name,
                departureTime = departureTime,
                arrivalTime = "",
                platform = "",
                location = location,
                type = NodeType.END_WALK_TRANSFER,
                isPrimary = isPrimary,
                isSecondary = isSecondary
            )
        }

        /**
         * Factory method to create a departure station node
         */
        @JvmStatic
        fun createDeparture(
            name: String,
            departureTime: String?,
            location: LatLng,
            isPrimary: Boolean,
            isSecondary: Boolean
        ): RouteNode {
            // Arrival time and platform are always null for departure nodes.
            return RouteNode(
                stationName = name,
                departureTime = departureTime,
                arrivalTime = null,
                platform = null,
                location = location,
                type = NodeType.DEPARTURE,
                isPrimary = isPrimary,
                isSecondary = isSecondary
            )
        }

        /**
         * Factory method to create a start walk transfer station node
         */
        @JvmStatic
        fun createStartWalkTransfer(
            name: String,
            arrivalTime: String?,
            location: LatLng,
            isPrimary: Boolean,
            isSecondary: Boolean
        ): RouteNode {
            // Departure time and platform are empty strings here, not null. This mirrors
            // createEndWalkTransfer, which keeps the departure time instead.
            return RouteNode(
                stationName = name,
                departureTime = "",
                arrivalTime = arrivalTime,
                platform = "",
                location = location,
                type = NodeType.START_WALK_TRANSFER,
                isPrimary = isPrimary,
                isSecondary = isSecondary
            )
        }

        /**
         * Factory method to create a via station node
         */
        @JvmStatic
        fun createVia(
            name: String,
            departureTime: String?,
            arrivalTime: String?,
            platform: String?,
            location: LatLng,
            isPrimary: Boolean,
            isSecondary: Boolean
        ): RouteNode {
            // Same fields as createDefault. Only the type differs.
            return RouteNode(
                stationName = name,
                departureTime = departureTime,
                arrivalTime = arrivalTime,
                platform = platform,
                location = location,
                type = NodeType.VIA,
                isPrimary = isPrimary,
                isSecondary = isSecondary
            )
        }
    }
}
