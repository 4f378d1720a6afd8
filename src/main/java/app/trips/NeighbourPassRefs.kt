/*
 * Holds a fixed table of numeric pass ids, each paired with one of four country codes, built once
 * with the companion object and handed to callers as a whole.
 */
package app.trips

import app.countries.Country

class NeighbourPassRefs {
    companion object {
        private val germanyCode = Country("DE")
        private val italyCode = Country("IT")
        private val austriaCode = Country("AT")
        private val franceCode = Country("FR")

        /**
         * Twenty entries with no id repeated, kept in the order listed.
         */
        private val neighbourPassRefList = arrayListOf(
            NeighbourPassRef(8101114, germanyCode),
            NeighbourPassRef(8500090, germanyCode),

            NeighbourPassRef(8014431, germanyCode),
            NeighbourPassRef(8500010, franceCode),
            NeighbourPassRef(8014474, germanyCode),
            NeighbourPassRef(8503424, germanyCode),
            NeighbourPassRef(8014586, germanyCode),

            NeighbourPassRef(8506314, austriaCode),
            NeighbourPassRef(8509404, austriaCode),

            NeighbourPassRef(8509369, italyCode),
            NeighbourPassRef(8301440, italyCode),
            NeighbourPassRef(8505307, italyCode),
            NeighbourPassRef(8301206, italyCode),
            NeighbourPassRef(8301113, italyCode),
            NeighbourPassRef(8301003, italyCode),

            NeighbourPassRef(8501568, franceCode),
            NeighbourPassRef(8774549, franceCode),
            NeighbourPassRef(8501008, franceCode),
            NeighbourPassRef(8501103, franceCode),
            NeighbourPassRef(8718444, franceCode)

        )


        /**
         * Returns the stored ArrayList itself, not a copy, so a caller that adds or removes
         * entries changes what every later caller sees.
         */
        fun getNeighbourPassRefs() = neighbourPassRefList

    }

    /**
     * Plain holder; two entries with equal fields are still distinct objects, since it is not a
     * data class.
     */
    class NeighbourPassRef(
        val passId: Long,
        val neighbourCountry: Country
    )
}
