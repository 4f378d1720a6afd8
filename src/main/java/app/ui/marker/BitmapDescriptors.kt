package app.ui.marker

import android.content.Context
import androidx.annotation.DrawableRes
import app.misc.DeviceUtils
import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * Map marker icon drawn from the drawable [resId].
 */
fun getBitmapDescriptor(context: Context, @DrawableRes resId: Int): BitmapDescriptor =
    DeviceUtils.bitmapDescriptorFromDrawable(context, resId)
