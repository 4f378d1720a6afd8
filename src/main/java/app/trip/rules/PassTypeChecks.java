package app.trip.rules;

import app.travel.TrainJourney;

import java.util.List;

public class PassTypeChecks {

    /**
     * A leg has a nominal pass if it has attribute 'NI'.
     */
    public static boolean isNominalPass(TrainJourney journey) {
        return LegAttributesKt.legHasAttribute(journey, "NI");
    }

    public static boolean hasNominalPass(List<TrainJourney> legList) {
        return LegAttributesKt.containsAttribute(legList, "NI");
    }

    /**
     * A leg has a redeemable pass if it has attribute 'RP' or 'RQ'.
     */
    public static boolean isRedeemablePass(TrainJourney leg) {
        return LegAttributesKt.legHasAttribute(leg, "RP")
                || LegAttributesKt.legHasAttribute(leg, "RQ");
    }

    /**
     * Whether any leg in the list has attribute 'RP' or 'RQ'.
     */
    public static boolean hasRedeemablePass(List<TrainJourney> legList) {
        return LegAttributesKt.containsAttribute(legList, "RP")
                || LegAttributesKt.containsAttribute(legList, "RQ");
    }

    private static boolean isRedeemableOrReserved(TrainJourney leg) {
        return isReservedPass(leg) || isRedeemablePass(leg);
    }

    private static boolean hasRedeemableOrReserved(List<TrainJourney> legList) {
        return hasReservedPass(legList) || hasRedeemablePass(legList);
    }

    public static boolean isReservedPass(TrainJourney leg) {
        return LegAttributesKt.legHasAttribute(leg, "RE");
    }

    public static boolean hasReservedPass(List<TrainJourney> legList) {
        return LegAttributesKt.containsAttribute(legList, "RE");
    }

    /**
     * A reserved ('RE') or redeemable ('RP'/'RQ') leg counts only if that same leg lacks 'NI'.
     */
    public static boolean isRedeemableNotNominal(TrainJourney leg) {
        return isRedeemableOrReserved(leg)
                && !isNominalPass(leg);
    }

    /**
     * Checks the list as a whole, so one 'NI' leg anywhere makes this false. Legs [RP] and [NI]
     * give false here, although the per-leg check is true for the first leg.
     */
    public static boolean hasRedeemableNotNominal(List<TrainJourney> legList) {
        return hasRedeemableOrReserved(legList)
                && !hasNominalPass(legList);
    }
}
