package app.travel

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray

import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.data.source.models.Stop

/**
 * Bundles a list of stations with optional per-stop details and sends them through Android's
 * Parcel. writeToParcel and CREATOR.createFromParcel must read and write the same field order: the
 * station count, each station, a presence flag, then the stop count and each stop.
 * getStopInfoSparseArray gives lookup of stops by their index.
 */
class StationData(
    val stations: List<Station>,
    private val stopInfos: List<Stop>?
) : Parcelable {

    fun getStopInfoSparseArray(): SparseArray<Stop> {
        val r= SparseArray<Stop>()
        // Keys each stop by its index. A null list gives an empty array, and for a repeated index
        // the later stop replaces the earlier one.
        stopInfos?.forEach { stop -> r.append(stop.index, stop) }
        return r
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stations.size)
        for (station in stations) {
            out.writeParcelable(station, flags)
        }
        // A flag of 0 marks an absent list, which keeps null apart from an empty list when the
        // object is read back.
        if (stopInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(stopInfos.size)
            for (stop in stopInfos) {
                // Stops are written inline without a class name, so the reader must call
                // Stop.CREATOR directly instead of readParcelable.
                stop.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StationData> = object : Parcelable.Creator<StationData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(`in`: Parcel): StationData {
                var size = `in`.readInt()

                val stations = ArrayList<Station?>(size)
                for (x in 0 until size) {
                    val station = `in`.readParcelable<Station>(StationData::class.java.classLoader)
                    stations.add(station)
                }

                val stopInfos: ArrayList<Stop>?
                // presence flag, followed by the count when the stops were written
                if (`in`.readInt() == 0) {
                    stopInfos = null
                } else {
                    size = `in`.readInt()
                    stopInfos = ArrayList(size)
                    for (x in 0 until size) {
                        val stop: Stop = Stop.CREATOR.createFromParcel(`in`)
                        stopInfos.add(stop)
                    }
                }

                // readParcelable returns a nullable type, so the list is built as Station? and
                // then cast to the non-null list type the constructor takes.
                return StationData(stations as ArrayList<Station>, stopInfos)
            }

            override fun newArray(size: Int): Array<StationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
