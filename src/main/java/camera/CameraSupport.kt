package camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/**
 * Checks whether the device has a camera fit for a given use.
 */
object CameraSupport {

    enum class Feature(val minPixels: Long) {
        /** A back camera that takes JPEG pictures of at least two megapixels. */
        TWO_MEGAPIXEL(2_000_000L)
    }

    fun isSupported(feature: Feature, context: Context): Boolean {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return false
        return try {
            manager.cameraIdList.any { id ->
                val characteristics = manager.getCameraCharacteristics(id)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                val sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    ?.getOutputSizes(ImageFormat.JPEG)
                facing == CameraCharacteristics.LENS_FACING_BACK &&
                    sizes?.any { it.width.toLong() * it.height >= feature.minPixels } == true
            }
        } catch (e: Exception) {
            false
        }
    }
}
