package config

import com.amazonaws.regions.Regions

abstract class AppConfig {

    companion object {
        // API / Networking
        @JvmStatic
        val apiUrl: String
            get() = "https://graphql-api.example/graphql"

        /**
         * Both regions resolve to the same value on every read.
         */
        @JvmStatic
        val region: Regions
            get() = Regions.EU_CENTRAL_1

        @JvmStatic
        val appSyncRegion: Regions
            get() = Regions.EU_CENTRAL_1
    }

}
