/*
 * Stateless helpers that turn pass, traveller, time and distance data into display strings, mostly
 * from localized string resources. Validity text takes one of two forms: a continuous form that
 * shows only the validity amount, and a flexi form that adds the surrounding period. The private
 * unit helpers pick singular or plural resource strings based on each amount. Time helpers convert
 * TimeOfDay values to LocalTime and print them as 24-hour HH:mm, and several number formats use
 * the device default locale.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;

import app.pass.PeriodUnit;
import app.pass.ValidityAmount;
import app.pass.ValidityInfo;
import app.pass.ValidityPeriod;
import app.pass.ValidityUnit;

import eu.interrail.tortevia.R;

import app.travel.TimeOfDay;

import java.util.Locale;

import nl.obrorex.eurail.data.source.models.TravelClass;
import nl.obrorex.eurail.data.source.models.Traveller;
import nl.obrorex.eurail.data.source.models.TravellerCategory;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import app.model.booking.ProductCategory;

public class PassFormatter {

    public static String formatTravellerFullName(Traveller traveller) {
        // Joins first and last name with one space; a null part is printed as the text null.
        return String.format("%s %s", traveller.getFirstName(), traveller.getLastName());
    }

    public static String formatTravelInfo(Resources res, ValidityInfo vinfo) {
        ValidityPeriod vperiod = vinfo.getValidityPeriod();
        ValidityAmount vamount = vinfo.getValidityAmount();

        // When isMatchingValidity holds, the period is left out. Otherwise the resource receives
        // four values: the amount, its unit, the period amount and the period unit.
        if (nl.obrorex.eurail.data.source.models.PassExtensionsKt.isMatchingValidity(vperiod, vamount)) {
            return String.format(
                    res.getString(R.string.mytips_addtrip_renvatia_travelinfo_continous_formatter),
                    vamount.getAmount(),
                    validityUnit(res, vamount)
            );
        } else {
            return String.format(
                    res.getString(R.string.mytips_addtrip_renvatia_travelinfo_formatter),
                    vamount.getAmount(), validityUnit(res, vamount),
                    vperiod.getAmount(), secondaryValidityUnit(res, vperiod)
            );
        }
    }

    public static String formatWithDash(String time1, String time2) {
        return String.format("%s - %s", time1, time2);
    }

    public static String formatTimeRange(TimeOfDay time1, TimeOfDay time2) {
        return formatTimeRangeWith(time1, time2, "-");
    }

    public static String formatTimeRangeWith(TimeOfDay time1, TimeOfDay time2, String separator) {
        // Both ends are required, and if either is missing the result is empty. For 9:05 and 17:30
        // with separator -, the result is 09:05 - 17:30.
        if (time1 != null && time2 != null) {
            LocalTime lt1 = LocalTime.of(time1.getHours(), time1.getMinutes());
            LocalTime lt2 = LocalTime.of(time2.getHours(), time2.getMinutes());

            return String.format("%s " + separator + " %s", lt1.format(DateTimeFormatter.ofPattern("HH:mm")), lt2.format(DateTimeFormatter.ofPattern("HH:mm")));
        }
        return "";
    }

    public static String formatOpenTimeRange(TimeOfDay time1, TimeOfDay time2) {
        LocalTime lt1 = null, lt2 = null;
        if (time1 != null) {
            lt1 = LocalTime.of(time1.getHours(), time1.getMinutes());
        }
        if (time2 != null) {
            lt2 = LocalTime.of(time2.getHours(), time2.getMinutes());
        }
        // A missing end prints as empty, so a start of 9:05 with no end gives 09:05 - with nothing
        // after the dash.
        return String.format("%s - %s", lt1 == null ? "" : lt1.format(DateTimeFormatter.ofPattern("HH:mm")), lt2 == null ? "" : lt2.format(DateTimeFormatter.ofPattern("HH:mm")));
    }

    private static String validityUnit(Resources res, ValidityAmount vamount) {
        ValidityUnit unit = vamount.getUnit();
        // Plural strings are used only for amounts above one: 3 picks the plural resource, while 1
        // and 0 both pick the singular.
        boolean plural = vamount.getAmount() > 1;

        switch (unit) {
            case day:
                return res.getString(plural ? R.string.mypass_card_validity_unit_days : R.string.mypass_card_validity_unit_day);
            case month:
                return res.getString(plural ? R.string.mypass_card_validity_unit_months : R.string.mypass_card_validity_unit_month);
            case trip:
                return res.getString(plural ? R.string.mypass_card_validity_unit_trips : R.string.mypass_card_validity_unit_trip);
            default:
                // Units other than day, month and trip give an empty string rather than failing.
                return "";
        }
    }

    private static String secondaryValidityUnit(Resources res, ValidityPeriod vperiod) {
        // Periods use the same day and month strings as amounts, with the same above-one plural
        // rule; any other period unit gives an empty string.
        if (vperiod.getUnit() == PeriodUnit.day) {
            return res.getString(vperiod.getAmount() > 1 ? R.string.mypass_card_validity_unit_days : R.string.mypass_card_validity_unit_day);
        } else if (vperiod.getUnit() == PeriodUnit.month) {
            return res.getString(vperiod.getAmount() > 1 ? R.string.mypass_card_validity_unit_months : R.string.mypass_card_validity_unit_month);
        } else {
            return "";
        }
    }

    private static String continuousValidityText(Resources res, ValidityAmount vamount) {
        return String.format(
                res.getString(R.string.mypass_card_validity_continuous_text_android),
                vamount.getAmount(),
                validityUnit(res, vamount)
        );
    }

    private static String flexiValidityText(Resources res, ValidityAmount vamount, ValidityPeriod vperiod) {
        return String.format(
                res.getString(R.string.mypass_card_validity_flexi_text_android),
                vamount.getAmount(),
                validityUnit(res, vamount),
                vperiod.getAmount(),
                secondaryValidityUnit(res, vperiod)
        );
    }


    public static String formatDurationDays(Context c, int days) {
        // Only a count of exactly 1 takes the singular string; 0, 2 and negative counts take the
        // plural.
        return String.format(Locale.getDefault(), "(+%d %s)", days, c.getString(days == 1 ? R.string.home_searchresults_duration_day : R.string.home_searchresults_duration_days));
    }

    public static String formatDuration(TimeOfDay duration) {
        // Minutes are padded to two places with a space, not a zero: 1 hour 5 minutes gives 1h
        // 5m, and 2 hours 30 minutes gives 2h 30m.
        return String.format(Locale.getDefault(), "%d", duration.getHours()) + "h " +
                String.format(Locale.getDefault(), "%2d", duration.getMinutes())
        + "m";
    }

    public static String formatTime(TimeOfDay duration, String format) {
        // The format must take hours first, then minutes; for example, %02d:%02d turns 7 hours 5
        // minutes into 07:05.
        return String.format(Locale.getDefault(), format, duration.getHours(), duration.getMinutes());
    }

    public static String formatDateRange(LocalDate start, LocalDate end) {
        // Prints an unpadded day and an abbreviated month, joined by a dash with no spaces, so 3
        // June to 10 June gives 3 Jun-10 Jun in an English locale.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("d MMM");
        return String.format("%s-%s", start.format(formatter), end.format(formatter));
    }

    public static String productTypeText(Context context, String productType, boolean isGreekIsland) {
        // The Greek island flag wins over the product type. Otherwise the type is compared with
        // the GP and OCP category values, so productType must be non-null when the flag is false.
        if(isGreekIsland) {
            return context.getString(R.string.renvatia_productype_greekisland);
        } else if(productType.equals(ProductCategory.GP.getValue())) {
            return context.getString(R.string.renvatia_productype_global);
        } else if(productType.equals(ProductCategory.OCP.getValue())) {
            return context.getString(R.string.renvatia_productype_onecountry);
        } else {
            return "";
        }
    }

    public static String formatDistance(long metres){
        // Metres become kilometres with one decimal in the default locale, so 1234 gives 1.2 Km
        // and 500 gives 0.5 Km.
        return String.format(Locale.getDefault(), "%.1f Km", (double)metres/1000);
    }

    public static String formatValidity(Resources res, nl.obrorex.eurail.data.source.models.Pass pass) {
        // A pass counts as flexi when its validity does not match, and its period is then shown
        // too; otherwise only the amount appears.
        boolean isFlexi = !nl.obrorex.eurail.data.source.models.PassExtensionsKt.hasMatchingValidity(pass);

        ValidityAmount vamount = pass.getProduct().getValidityAmount();
        ValidityPeriod vperiod = pass.getProduct().getValidityPeriod();

        if (isFlexi) {
            return flexiValidityText(res, vamount, vperiod);
        } else {
            return continuousValidityText(res, vamount);
        }
    }

    public static String formatPassTitle(Resources res, nl.obrorex.eurail.data.source.models.Pass pass) {

        TravelClass travelClass = pass.getProduct().getTravelClass();
        TravellerCategory category = pass.getTraveller().getCategory();

        // The result is the class name, a space, then the category word; an unknown category adds
        // an empty word, which leaves a trailing space.
        String travellingClassName = nl.obrorex.eurail.data.source.models.PassExtensionsKt.getTravellingClassName(travelClass, res);
        String travellerCategory = categoryText(res, category);

        return String.format("%s %s", travellingClassName, travellerCategory);
    }

    public static String categoryText(Resources res, TravellerCategory category) {
        String category_s;

        switch (category) {
            case ADULT:
                category_s = res.getString(R.string.mypass_card_category_adult);
                break;
            case CHILD:
                category_s = res.getString(R.string.mypass_card_category_child);
                break;
            case SENIOR:
                category_s = res.getString(R.string.mypass_card_category_senior);
                break;
            case YOUTH:
                category_s = res.getString(R.string.mypass_card_category_youth);
                break;
            default:
                // Any category beyond the four listed maps to an empty string.
                category_s = "";
        }

        return category_s;
    }

    public static String formatTravellerName(Traveller traveller) {
        // Gives the same output as formatTravellerFullName, built through joinWithSpace.
        return joinWithSpace(traveller.getFirstName(), traveller.getLastName());
    }

    public static String joinWithSpace(String prefix, String suffix) {
        return String.format("%s %s", prefix, suffix);
    }
}
