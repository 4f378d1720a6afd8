/*
 * Reads and writes app-wide flags and small values in one private SharedPreferences file named by
 * GENERAL_PREFERENCES, reopening it through getPreferences on each call from the held Context.
 * Each key is a string constant below, and when a key is absent the getter returns a fixed
 * default, mostly false, "" or -1. Most setters write asynchronously with apply, several one-way
 * setters only ever store true, and the nullable setters remove their key on null so the getter
 * falls back to its default. setDebugSideloadUsername differs: it wipes the whole file and commits
 * synchronously.
 */
package app.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.ui2.UuidGenerator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Accessors for the general shared preferences of the app.
 */
public class GeneralPreferences
{

    private static final String GENERAL_PREFERENCES = "GENERAL_PREFERENCES";

    private static final String ONBOARDING_COMPLETED = "ONBOARDING_COMPLETED";

    private static final String FIREBASE_USER_ID = "FIREBASE_USER_ID"; // generated on first access

    private static final String LAST_USED_TRIP = "LAST_USED_TRIP";

    private static final String PRINT_TICKET_MESSAGE_SKIP = "PRINT_TICKET_MESSAGE_SKIP";

    private static final String DONT_ASK_AGAIN_MOBILE_DATA_USAGE = "DONT_ASK_AGAIN_MOBILE_DATA_USAGE";

    private static final String IS_INDICATION_PRICE_OFFLINE_TOAST_DISMISSED = "IS_INDICATION_PRICE_OFFLINE_TOAST_DISMISSED";

    private static final String GET_STARTED_COMPLETED = "GET_STARTED_COMPLETED";

    private static final String FIRST_SYNC_SUCCEEDED = "FIRST_SYNC_SUCCEEDED";

    private static final String FIREBASE_MIGRATION = "FIREBASE_MIGRATION";

    private static final String CLOUDWATCH_SEQUENCE_TOKEN = "CLOUDWATCH_SEQUENCE_TOKEN";

    private static final String DEBUG_SIDELOAD_USERNAME = "DEBUG_SIDELOAD_USERNAME";

    private static final String DONT_ASK_AGAIN_EXTERNAL_PAGE = "DONT_ASK_AGAIN_EXTERNAL_PAGE";

    private static final String IS_FIX_USER = "IS_FIX_USER";

    private static final String WIDGET_FAQ = "stWQE23DQ#$@_WIDGET_EURAIL_FAQ";

    private static final String IS_MOBILE_PASS = "IS_MOBILE_PASS";

    private static final String SAVE_JOURNEY_TOOLTIP_VIEWED = "SAVE_JOURNEY_TOOLTIP_VIEWED";

    private static final String ABOUT_TIMETABLE_TOOLTIP_VIEWED = "ABOUT_TIMETABLE_TOOLTIP_VIEWED";

    private static final String DONT_SHOW_WARNING_MANUAL_JOURNEY = "DONT_SHOW_WARNING_MANUAL_JOURNEY";

    private static final String WIDGET_TRIP_MAP_NEED_RELOADING = "WIDGET_TRIP_MAP_NEED_RELOADING";

    private static final String SAVED_RECENT_FAQ_SEARCHES = "SAVED_RECENT_FAQ_SEARCHES";

    private static final String PINNED_TRIP_ID = "PINNED_TRIP_ID";

    private static final String LAST_SAVED_TRIPS = "LAST_SAVED_TRIPS";

    private static final String TEMP_SAVED_EMAIL_DATA = "TEMP_SAVED_EMAIL_DATA";

    private static final String LOG_IN_USER_TYPE = "LOG_IN_USER_TYPE";

    private static final String BOARD_WITHOUT_PASS_ON_TRIPS = "BOARD_WITHOUT_PASS_ON_TRIPS";

    private static final String SURVEY_SHOW_TIME = "SURVEY_SHOW_TIME";
    /**
     * This offset is stored under its own key, separately from SURVEY_SHOW_TIME, and each has its
     * own default in its getter.
     */
    private static final String SURVEY_SHOW_TIME_OFFSET = "SURVEY_SHOW_TIME_OFFSET";

    private static final String TICKET_DATE_PICKER_TOOLTIP_VIEWED = "TICKET_DATE_PICKER_TOOLTIP_VIEWED";

    private static final String USER_LOGIN_TYPE = "USER_LOGIN_TYPE";

    private static final String SAVED_USER_ID = "SAVED_USER_ID";

    /**
     * Used only to reopen the preferences file on every access; nothing else here reads it.
     */
    private Context context;

    public GeneralPreferences(Context context)
    {
        this.context = context;
    }

    public void clearLastUsedTrip()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Removes the key rather than storing an empty string.
        editor.remove(LAST_USED_TRIP);
        editor.apply();
    }

    public boolean isPrintTicketMessageSkip()
    {
        return getPreferences().getBoolean(PRINT_TICKET_MESSAGE_SKIP, false);
    }

    public void setPrintTicketMessageSkip()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(PRINT_TICKET_MESSAGE_SKIP, true);
        editor.apply();
    }

    public void setLastUsedTrip(String lastUsedTrip)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(LAST_USED_TRIP, lastUsedTrip);
        editor.apply();
    }

    public boolean isDontAskAgainMobileDataUsage()
    {
        return getPreferences().getBoolean(DONT_ASK_AGAIN_MOBILE_DATA_USAGE, false);
    }

    public void setDontAskAgainMobileDataUsage()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(DONT_ASK_AGAIN_MOBILE_DATA_USAGE, true);
        editor.apply();
    }

    public boolean isIndicationPriceOfflineToastDismissed()
    {
        return getPreferences().getBoolean(IS_INDICATION_PRICE_OFFLINE_TOAST_DISMISSED, false);
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
     */
    public void setIndicationPriceOfflineToastDismissed(Boolean b)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(IS_INDICATION_PRICE_OFFLINE_TOAST_DISMISSED, b);
        editor.apply();
    }

    public boolean isGetStartedCompleted()
    {
        return getPreferences().getBoolean(GET_STARTED_COMPLETED, false);
    }

    public void setGetStartedCompleted()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(GET_STARTED_COMPLETED, true);
        editor.apply();
    }

    public boolean isFirstSyncSucceeded()
    {
        return getPreferences().getBoolean(FIRST_SYNC_SUCCEEDED, false);
    }

    public void setFirstSyncSucceeded(boolean b)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(FIRST_SYNC_SUCCEEDED, b);
        editor.apply();
    }

    public boolean isFirebaseMigration()
    {
        return getPreferences().getBoolean(FIREBASE_MIGRATION, false);
    }

    public void setFirebaseMigration()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(FIREBASE_MIGRATION, true);
        editor.apply();
    }

    public final String getCloudwatchSequenceToken()
    {
        // Returns null, not "", when no token has been saved.
        return getPreferences().getString(CLOUDWATCH_SEQUENCE_TOKEN, null);
    }

    private void saveFirebaseUserId(String userId)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(FIREBASE_USER_ID, userId);
        editor.apply();
    }

    public String getFirebaseUserId()
    {
        String firebaseUserId = getPreferences().getString(FIREBASE_USER_ID, null);
        // A missing id is replaced by a new UUID and saved. apply updates the in-memory copy at
        // once, so later calls in this process return the same id until the key is removed, for
        // example when setDebugSideloadUsername clears the file.
        if (firebaseUserId == null)
        {
            firebaseUserId = UuidGenerator.generateUuid();
            saveFirebaseUserId(firebaseUserId);
        }
        return firebaseUserId;
    }

    public final void setCloudwatchSequenceToken(String token)
    {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(CLOUDWATCH_SEQUENCE_TOKEN, token);
        edit.apply();
    }

    public final String getDebugSideloadUsername()
    {
        return getPreferences().getString(DEBUG_SIDELOAD_USERNAME, null);
    }

    private SharedPreferences getPreferences()
    {
        // MODE_PRIVATE opens the file for this app only. Android caches the instance per file
        // name, so repeated calls reuse the same object.
        return context.getSharedPreferences(GENERAL_PREFERENCES, Context.MODE_PRIVATE);
    }

    public Boolean isFixUser()
    {
        // getBoolean yields a primitive that is then boxed, so this never returns null. After
        // setFixUser(null) removes the key, it reads as false.
        return getPreferences().getBoolean(IS_FIX_USER, false);
    }

    public void setFixUser(Boolean isFixUser)
    {
        // Null removes the key instead of storing a value.
        if (isFixUser == null)
        {
            getPreferences().edit().remove(IS_FIX_USER).apply();
            return;
        }

        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(IS_FIX_USER, isFixUser);
        edit.apply();
    }

    public boolean isDontAskAgainExternalPage()
    {
        return getPreferences().getBoolean(DONT_ASK_AGAIN_EXTERNAL_PAGE, false);
    }

    public void setDontAskAgainExternalPage()
    {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(DONT_ASK_AGAIN_EXTERNAL_PAGE, true);
        edit.apply();
    }

    public void setLogInUserType(Integer logInUserType)
    {
        // Null removes the key, but getLogInUserType then returns -1 rather than null, unlike
        // getUserLoginType.
        if (logInUserType == null)
        {
            getPreferences().edit().remove(LOG_IN_USER_TYPE).apply();
            return;
        }
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putInt(LOG_IN_USER_TYPE, logInUserType);
        edit.apply();
    }

    public Integer getLogInUserType()
    {
        // -1 is returned whenever the key is absent.
        return getPreferences().getInt(LOG_IN_USER_TYPE, -1);
    }

    public void setSavedRecentFaqSearches(String data)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(SAVED_RECENT_FAQ_SEARCHES, data);
        editor.apply();
    }

    public void setTempSavedEmailData(String data)
    {
        // Null removes the key, and getTempSavedEmailData then falls back to "".
        if (data == null)
        {
            getPreferences().edit().remove(TEMP_SAVED_EMAIL_DATA).apply();
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(TEMP_SAVED_EMAIL_DATA, data);
        editor.apply();
    }



    public void setSaveJourneyTooltipViewed()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(SAVE_JOURNEY_TOOLTIP_VIEWED, true);
        editor.apply();
    }

    public boolean isSaveJourneyTooltipViewed()
    {
        return getPreferences().getBoolean(SAVE_JOURNEY_TOOLTIP_VIEWED, false);
    }

    public void setTicketDatePickerTooltipViewed()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TICKET_DATE_PICKER_TOOLTIP_VIEWED, true);
        editor.apply();
    }

    public boolean isTicketDatePickerTooltipViewed()
    {
        return getPreferences().getBoolean(TICKET_DATE_PICKER_TOOLTIP_VIEWED, false);
    }

    public void setAboutTimetableTooltipViewed()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(ABOUT_TIMETABLE_TOOLTIP_VIEWED, true);
        editor.apply();
    }

    public boolean isAboutTimetableTooltipViewed()
    {
        return getPreferences().getBoolean(ABOUT_TIMETABLE_TOOLTIP_VIEWED, false);
    }

    public boolean isOnboardingCompleted()
    {
        return getPreferences().getBoolean(ONBOARDING_COMPLETED, false);
    }

    public void setOnboardingCompleted()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(ONBOARDING_COMPLETED, true);
        editor.apply();
    }

    public boolean isDontShowWarningManualJourney()
    {
        return getPreferences().getBoolean(DONT_SHOW_WARNING_MANUAL_JOURNEY, false);
    }

    public void setDontShowWarningManualJourney()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(DONT_SHOW_WARNING_MANUAL_JOURNEY, true);
        editor.apply();
    }

    public boolean isMobilePass()
    {
        // Unlike the other flags, an absent key reads as true, so this reports false only after
        // setMobilePass(false) has been stored.
        return getPreferences().getBoolean(IS_MOBILE_PASS, true);
    }

    public void setMobilePass(boolean mobilePass)
    {
        getPreferences().edit().putBoolean(IS_MOBILE_PASS, mobilePass).apply();
    }

    /**
     * Clears all general preferences and stores only the given username, synchronously.
     */
    @SuppressLint("ApplySharedPref")
    public final void setDebugSideloadUsername(String username)
    {
        // Within a single editor, Android applies clear() before any puts regardless of call
        // order, so the new username survives. Clearing also drops FIREBASE_USER_ID, so the next
        // getFirebaseUserId call generates a fresh one.
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.clear();
        edit.putString(DEBUG_SIDELOAD_USERNAME, username);
        edit.commit();
    }

    public String getTempSavedEmailData()
    {
        return getPreferences().getString(TEMP_SAVED_EMAIL_DATA, "");
    }

    public Integer getUserLoginType()
    {
        int type = getPreferences().getInt(USER_LOGIN_TYPE, -1);
        // -1 is the sentinel for an absent key and is mapped to null, which means a stored type of
        // -1 also reads as null. For example, setUserLoginType(3) makes this return 3, and
        // setUserLoginType(null) removes the key so it returns null.
        if (type == -1)
        {
            return null;
        }
        return type;
    }

    public void setUserLoginType(Integer type)
    {
        if (type == null)
        {
            getPreferences().edit().remove(USER_LOGIN_TYPE).apply();
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(USER_LOGIN_TYPE, type);
        editor.apply();
    }

    /**
     * The signed-in user's id; "" when none is saved.
     */
    public String getSavedUserId()
    {
        return getPreferences().getString(SAVED_USER_ID, "");
    }

    public void setSavedUserId(String userId)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(SAVED_USER_ID, userId);
        editor.apply();
    }

    public String getSavedRecentFaqSearches()
    {
        return getPreferences().getString(SAVED_RECENT_FAQ_SEARCHES, "");
    }

    public String getWidgetFaq()
    {
        // The key string is used exactly as written, and an absent value reads as "".
        return getPreferences().getString(WIDGET_FAQ, "");
    }

    public void setWidgetFaq(String savedFaq)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(WIDGET_FAQ, savedFaq);
        editor.apply();
    }

    public void setWidgetTripMapNeedReloading(boolean b)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(WIDGET_TRIP_MAP_NEED_RELOADING, b);
        editor.apply();
    }

    public boolean isWidgetTripMapNeedReloading()
    {
        return getPreferences().getBoolean(WIDGET_TRIP_MAP_NEED_RELOADING, false);
    }

    public void clearSavedRecentFaqSearches()
    {
        getPreferences().edit().remove(SAVED_RECENT_FAQ_SEARCHES).apply();
    }

    public final void setPinnedTripId(String tripId)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PINNED_TRIP_ID, tripId);
        editor.apply();
    }

    public final String getPinnedTripId()
    {
        return getPreferences().getString(PINNED_TRIP_ID, "");
    }

    public final void clearPinnedTripId()
    {
        getPreferences().edit().remove(PINNED_TRIP_ID).apply();
    }

    public void setSurveyShowTime(Long time)
    {
        // A null time throws NullPointerException when it is unboxed for putLong.
        getPreferences().edit().putLong(SURVEY_SHOW_TIME, time).apply();
    }

    public void setSurveyShowTimeOffset(int offset)
    {
        getPreferences().edit().putInt(SURVEY_SHOW_TIME_OFFSET, offset).apply();
    }

    public long getSurveyShowTime()
    {
        // Returns Long.MAX_VALUE when the key was never set, so the default compares later than
        // any real long timestamp.
        return getPreferences().getLong(SURVEY_SHOW_TIME, Long.MAX_VALUE);
    }

    public int getSurveyShowTimeOffset()
    {
        // When no offset is stored, 1 * 24 * 60 * 60 evaluates to 86400.
        return getPreferences().getInt(SURVEY_SHOW_TIME_OFFSET, 1 * 24 * 60 * 60);
    }

    public void setLastSavedTrips(List<String> tripIds)
    {
        SharedPreferences.Editor editor = getPreferences().edit();

        // Copying into a HashSet drops duplicates and ordering, so ["a", "b", "a"] is stored as
        // {"a", "b"}. A null list throws NullPointerException in the HashSet constructor.
        editor.putStringSet(LAST_SAVED_TRIPS, new HashSet<>(tripIds));
        editor.apply();
    }

    private HashSet<String> getBoardWithoutPassOnTrips()
    {
        // The set from getStringSet must not be modified by the caller, so a fresh mutable copy is
        // returned. A missing key yields an empty set.
        Set<String> tripsSet = getPreferences().getStringSet(BOARD_WITHOUT_PASS_ON_TRIPS, null);
        if (tripsSet != null)
        {
            return new HashSet<>(tripsSet);
        };
        return new HashSet<>();
    }

    public void removeBoardWithoutPassOnTrips(String tripId)
    {
        Set<String> boardWithoutPassOnTrips = getBoardWithoutPassOnTrips();
        boolean isRemoved = boardWithoutPassOnTrips.remove(tripId);
        // The set is written back only when the id was present, so removing an absent id leaves
        // the file untouched. The copy from getBoardWithoutPassOnTrips is a new instance, which
        // the editor stores as the changed value.
        if (isRemoved)
        {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putStringSet(BOARD_WITHOUT_PASS_ON_TRIPS, boardWithoutPassOnTrips);
            editor.apply();
        }
    }

}
