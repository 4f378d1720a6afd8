package config

import com.amazonaws.regions.Regions

abstract class AppConfig {

    companion object {
        // API / Networking
        /**
         * A server's base URL: the setting "tortevia.server" (a system property; tests and the README
         * start point it at the stand-in server in stubs/backend), else the host given.
         */
        @JvmStatic
        fun serverUrl(host: String): String = System.getProperty("tortevia.server") ?: host

        @JvmStatic
        val apiUrl: String
            get() = serverUrl("https://graphql-api.example/") + "graphql"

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
