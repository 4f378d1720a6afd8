package app.mytrip2;

import static org.junit.Assert.assertEquals;

import app.di.trip.TravelErrorType;
import org.junit.Test;

/**
 * A failed in/out deactivation on the trip screen (TripViewModel.onTravelDayPicked) and on the travel
 * screen is reported by these mappings: offline and a past day each get their own message, anything
 * else the generic one; the two screens' codes stay in step.
 */
public class TripErrorMappersTest {

    @Test
    public void deactivationErrorsBecomeTripScreenCodes() {
        assertEquals(TripErrorCode.NO_CONNECTION, TripErrorMappersKt.toTripError(DeactivationError.NO_CONNECTION));
        assertEquals(TripErrorCode.DEACTIVATE_IN_OUT_PAST, TripErrorMappersKt.toTripError(DeactivationError.PAST_DATE));
        assertEquals(TripErrorCode.GENERIC_ERROR, TripErrorMappersKt.toTripError(DeactivationError.GENERIC_ERROR));
    }

    @Test
    public void bothScreensNameTheSameCase() {
        for (DeactivationError error : DeactivationError.values()) {
            assertEquals(TripErrorMappersKt.toTripError(error).name(), TripErrorMappersKt.toDeactivationError(error).name());
        }
        assertEquals(TravelErrorType.DEACTIVATE_IN_OUT_PAST, TripErrorMappersKt.toDeactivationError(DeactivationError.PAST_DATE));
    }
}
