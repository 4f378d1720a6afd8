package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.core.view.children
import app.ui2.Logger
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * A [MapView] used to create bitmap snapshots without showing the map on screen.
 *
 * The view is laid out with the given snapshot width and height, so that the map has
 * explicit dimensions.
 */
@SuppressLint("ViewConstructor")
class LiteMapView(
    context: Context,
    val snapshotWidth: Int,
    val snapshotHeight: Int,
) : MapView(context, GoogleMapOptions().liteMode(true).mapToolbarEnabled(false)) {

    /**
     * Explicit layout is needed because this view is never shown, so no parent ever measures or
     * lays it out.
     */
    init {
        // Lays out this view, and the first child of its first child, with the snapshot size.
        onCreate(null)
        layout(0, 0, snapshotWidth, snapshotHeight)
        (children.first() as ViewGroup)
            .children
            .first()
            .layout(0, 0, snapshotWidth, snapshotHeight)
    }

    /**
     * Not cancellable: this suspends until the map-ready callback fires, even if the caller is
     * cancelled.
     */
    suspend fun awaitMap(): GoogleMap =
        suspendCoroutine { continuation ->
            getMapAsync(
                object : OnMapReadyCallback {
                    override fun onMapReady(map: GoogleMap) {
                        continuation.resume(map)
                    }
                },
            )
        }

    /**
     * Given the bitmap of the map, together with width and height.
     * Width and height are the same as the actual map instance.
     */
    inner class Snapshot(val bitmap: Bitmap?) {
        val width: Int = snapshotWidth
        val height: Int = snapshotHeight
    }

    /**
     * The snapshot bitmap is null after a 2-second timeout or when the map returns no bitmap.
     */
    suspend fun getSnapshot(): Snapshot {

        val bitmap =
            withTimeoutOrNull(2_000L) {
                suspendCancellableCoroutine<Bitmap?> { continuation ->
                    getMapAsync(
                        object : OnMapReadyCallback {
                            override fun onMapReady(map: GoogleMap) {
                                map.setOnMapLoadedCallback(
                                    object : GoogleMap.OnMapLoadedCallback {
                                        override fun onMapLoaded() {
                                            map.snapshot(
                                                object : GoogleMap.SnapshotReadyCallback {
                                                    override fun onSnapshotReady(bitmap: Bitmap?) {
                                                        // A null bitmap is logged and resumed as null, so
                                                        // callers cannot tell it apart from a timeout.
                                                        if (bitmap != null) {
                                                            continuation.resume(bitmap)
                                                        } else {
                                                            Logger.error("Can't create map")
                                                            continuation.resume(null)
                                                        }
                                                    }
                                                },
                                            )
                                        }
                                    },
                                )
                            }
                        },
                    )
                    // This runs when the 2-second timeout cancels the wait. A later resume from
                    // the map callbacks is then ignored.
                    continuation.invokeOnCancellation {
                        Logger.error("Waiting for google map has been timed out")
                        this@withTimeoutOrNull.cancel()
                    }
                }
            }
        // Width and height always come from the view's snapshot size, whether or not a bitmap was
        // captured.
        return Snapshot(bitmap)
    }
}
