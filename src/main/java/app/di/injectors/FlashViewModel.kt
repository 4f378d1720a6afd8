/*
 * Holds the camera flash setting and one-shot screen events for observers. The mode starts at auto
 * and moves only through cycleMode, and each FlashMode pairs a drawable with the ImageCapture
 * flash constant to apply. Events are wrapped in OneTimeValue before being posted, and within this
 * class emitDismiss is the only code that posts one.
 */
package app.di.injectors

import androidx.camera.core.ImageCapture
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui2.OneTimeValue
import eu.interrail.tortevia.R

class FlashViewModel : ViewModel() {


    private val mutableEvents = MutableLiveData<OneTimeValue<FlashEvent>>()
    val events: LiveData<OneTimeValue<FlashEvent>> = mutableEvents

    private val mutableMode: MutableLiveData<FlashMode> = MutableLiveData(FlashMode.AutoMode)
    val mode: LiveData<FlashMode> = mutableMode

    // Cycles auto -> on -> off -> auto
    fun cycleMode() {
        // Setting a null mode is skipped so observers are not notified; the value can only be null
        // if it is cleared, since it starts at AutoMode.
        val mode = when (mutableMode.value) {
            FlashMode.AutoMode -> FlashMode.OnMode
            FlashMode.OnMode -> FlashMode.OffMode
            FlashMode.OffMode -> FlashMode.AutoMode
            null -> null
        }
        mode?.let { mutableMode.value = it }
    }

    fun emitDismiss() {
        mutableEvents.value = OneTimeValue(FlashEvent.DismissEvent)
    }

    sealed class FlashEvent {
        object OpenEvent : FlashEvent()
        object DismissEvent : FlashEvent()
        object CloseEvent : FlashEvent()
    }


    /**
     * iconRes is the drawable for the button, and value is what gets passed to ImageCapture as its
     * flash mode.
     */
    sealed class FlashMode(val iconRes: Int, val value: Int) {
        object AutoMode : FlashMode(R.drawable.ic_baseline_flash_auto, ImageCapture.FLASH_MODE_AUTO)
        object OnMode : FlashMode(R.drawable.ic_baseline_flash_on, ImageCapture.FLASH_MODE_ON)
        object OffMode : FlashMode(R.drawable.ic_baseline_flash_off, ImageCapture.FLASH_MODE_OFF)
    }
}
