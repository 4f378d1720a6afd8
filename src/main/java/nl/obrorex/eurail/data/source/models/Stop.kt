/*
 * A stop index with optional arrival and departure times, made Parcelable so Android can flatten
 * it and rebuild it through CREATOR.
 */
package nl.obrorex.eurail.data.source.models

import android.os.Parcel
import android.os.Parcelable
import app.travel.TimeOfDay

class Stop(val index: Int, val arrivalTime: TimeOfDay?, val departureTime: TimeOfDay?) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the reads in createFromParcel: index, then arrival, then
     * departure.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeParcelable(arrivalTime, flags)
        out.writeParcelable(departureTime, flags)
    }

    class StopCreator : Parcelable.Creator<Stop> {
        override fun createFromParcel(parcel: Parcel): Stop {
            return Stop(
                    parcel.readInt(),
                    parcel.readParcelable(Stop::class.java.classLoader),
                    parcel.readParcelable(Stop::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<Stop?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stop> = StopCreator()
    }
}
