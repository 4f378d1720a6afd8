/*
 * Shows a dialog for choosing a date and time, and whether they apply to departure or arrival,
 * then reports the choice to its target fragment. The dialog's Calendar holds the selection. The
 * hour and minute pickers, a date picker dialog, the back and forward arrows and the Now button
 * all write into it. Each date change is pushed to a three-page pager adapter that shows
 * yesterday, the date and tomorrow. Arguments seed the calendar and tab, and saved state overrides
 * them. onStart then builds the adapter and syncs the pickers.
 */
package ui.datetime;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.misc.DeviceUtils;
import app.ui2.Logger;
import eu.interrail.tortevia.R;
import ui.dialogs.BaseDialogFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import nl.obrorex.eurail.generic.ViewPagerSwipeControlled;

/**
 * Implements OnDateSetListener so the date picker dialog it opens reports back through onDateSet.
 */
public class DateTimePickerDialog extends BaseDialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Shared by the pager pages. The pattern shows only the day name, day, short month and year,
     * so time changes never need the pages redrawn. The locale is fixed when the class loads.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EE dd MMM yyyy ", Locale.getDefault());

    private Button nowButton;
    private NumberPicker hourPicker, minutePicker;
    private TabLayout tabLayout;
    /**
     * Holds the selected date and time and starts at the current time. resetToNow replaces the
     * instance instead of changing it.
     */
    private Calendar calendar = Calendar.getInstance();
    private ViewPagerSwipeControlled viewPager;
    /**
     * Null until onStart, so any path reaching saveSelectedDate must run after onStart.
     */
    private DateTimePagerAdapter pagerAdapter;

    private void disableNowButton() {
        nowButton.setAlpha(0.5F);
        nowButton.setClickable(false);
    }

    private void enableNowButton() {
        nowButton.setAlpha(1.0F);
        nowButton.setClickable(true);
    }

    private int getSelectedTabIndex() {
        // Assumes two tabs: any selection other than the first tab reports 1.
        return tabLayout.getTabAt(0).isSelected() ? 0 : 1;
    }

    private boolean isToday() {
        Calendar today = Calendar.getInstance();
        // Compares calendar fields only and ignores the time of day; for example, 23:59 on today's
        // date still counts as today.
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && today.get(Calendar.DATE) == calendar.get(Calendar.DATE);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onPreviousClicked(View view) {
        try {
            // From the centre page this moves to page 0. Once scrolling settles, the idle listener
            // shifts the date back a day and recentres.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } catch (Exception e) {
            Logger.errorWithCause(e, "Error setting the currentItem in the viewPager: ");
        }
    }

    private void onConfirmClicked(View view) {
        Intent data = new Intent();
        // Returns the tab index and the date time, formatted with the same default DateFormat that
        // readArgumentDate parses. The caller can therefore pass the string back in unchanged.
        data.putExtra("EXTRA_DEPARTURE_ARRIVAL", getSelectedTabIndex());
        data.putExtra("EXTRA_DATE_TIME", DateFormat.getDateTimeInstance().format(calendar.getTime()));
        // Delivers straight to the target fragment's onActivityResult, so the caller must set a
        // target fragment before showing the dialog.
        getTargetFragment().onActivityResult(getTargetRequestCode(), 23001, data);
        dismiss();
    }

    private static String formatTwoDigits(int i) {
        // Zero-pads picker labels; for example, 7 becomes 07.
        return String.format(Locale.getDefault(), "%02d", i);
    }

    private void onHourChanged(NumberPicker picker, int from, int to) {
        setTime(to, minutePicker.getValue());
    }

    private static String formatMinuteText(int i) {
        return String.format(Locale.getDefault(), "%02d", i);
    }

    private void onMinuteChanged(NumberPicker picker, int from, int to) {
        setTime(hourPicker.getValue(), to);
    }

    private void onNowClicked(View view) {
        resetToNow();
        disableNowButton();
    }

    private void onDateClicked(View view) {
        showDatePickerDialog();
    }

    private void onNextClicked(View view) {
        try {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } catch (Exception e) {
            Logger.errorWithCause(e, "Error setting the currentItem in the viewPager: ");
        }
    }

    /**
     * The index selects the initial tab. dateTime must be in the default DateFormat date-time
     * format, or the current time is used.
     */
    public static DateTimePickerDialog newInstance(int departureOrArrival, String dateTime) {
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_DEPARTURE_ARRIVAL", departureOrArrival);
        bundle.putString("ARG_DATE_TIME", dateTime);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setDate(int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        // Pushes the new date to the pager, which rebuilds all three pages; the hour and minute
        // are left unchanged.
        saveSelectedDate();
        updateNowButtonState();
    }

    private void resetToNow() {
        // A fresh Calendar holds the current date and time, so both the pickers and the pager have
        // to be refreshed.
        calendar = Calendar.getInstance();
        refreshTimeAndDate();
        saveSelectedDate();
        updateNowButtonState();
    }

    private void setTime(int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // The pager is not updated here, since its pages show only the date.
        updateNowButtonState();
    }

    private void setupPager() {
        // Swiping is turned off, so the page changes only through the back and forward buttons.
        viewPager.setAllowedSwipeDirection(ViewPagerSwipeControlled.SwipeDirection.NONE);
        // After a swipe settles, shift the date by a day and recentre on the middle page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int currentItem = viewPager.getCurrentItem();
                    // For example, after forward from page 1 the pager rests on page 2, the date
                    // moves to tomorrow and the pages are rebuilt around it. At page 1 neither
                    // branch runs, so the recentring below changes no date.
                    if (currentItem == 0) {
                        Calendar instance = pagerAdapter.getYesterday();
                        setDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
                    } else if (currentItem == 2) {
                        Calendar instance = pagerAdapter.getTomorrow();
                        setDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
                    }
                    // Without animation, so the rebuilt centre page appears at once and the arrows
                    // always have a page on each side.
                    viewPager.setCurrentItem(1, false);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    private void showDatePickerDialog() {
        // Opens on the calendar's current day. The month is zero-based in both Calendar and
        // DatePickerDialog, so it passes through unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                R.style.AppTheme_Dialog_DatePicker,
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        datePickerDialog.show();
    }

    private void saveSelectedDate() {
        pagerAdapter.setDate(calendar.getTime());
    }

    private void refreshTimeAndDate() {
        updatePickersFromCalendar();
        saveSelectedDate();
    }

    private void updateNowButtonState() {
        Calendar now = Calendar.getInstance();
        // The Now button is greyed out only when the pickers show the current hour and minute and
        // the date is today. For example, today at 14:05 with the clock at 14:06 enables it.
        if (hourPicker.getValue() == now.get(Calendar.HOUR_OF_DAY) &&
                minutePicker.getValue() == now.get(Calendar.MINUTE) &&
                isToday()) {
            disableNowButton();
        } else {
            enableNowButton();
        }
    }

    @Override public void onStart() {
        //Size the window to 60% of the screen width on tablets, 90% otherwise
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int maxWidth = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) (maxWidth * (DeviceUtils.isTablet(getContext()) ? 0.6F : 0.9F));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        // Built here rather than in onCreateView, so it starts from the calendar after the
        // arguments and saved state have been applied. It must exist before refreshTimeAndDate,
        // which writes to it.
        pagerAdapter = new DateTimePagerAdapter(getChildFragmentManager(), this::onDatePickRequested, calendar.getTime());
        viewPager.setAdapter(pagerAdapter);
        // The middle page holds the selected date; pages 0 and 2 hold the day before and the day
        // after.
        viewPager.setCurrentItem(1, false);
        refreshTimeAndDate();
        updateNowButtonState();
        super.onStart();
    }

    private void onDatePickRequested() {
        showDatePickerDialog();
    }

    private void updatePickersFromCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(calendar.getTime());
        hourPicker.setValue(cal.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(cal.get(Calendar.MINUTE));
    }

    /**
     * Runs in onCreateView, before onStart. The adapter and pickers therefore start from this
     * date, unless saved state replaces it. If parsing fails, the calendar keeps the current time.
     */
    private void readArgumentDate() {
        String dateTime = getArguments().getString("ARG_DATE_TIME");

        try {
            Date parsedDate = DateFormat.getDateTimeInstance().parse(dateTime);
            calendar.setTime(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets the style pick the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Override public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Called by the date picker dialog when the user confirms a day.
        setDate(year, month, day);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as milliseconds and restored in onCreateView after the arguments, so a rotation
        // keeps the user's edits rather than the original argument.
        outState.putLong("STATE_DATE_TIME", calendar.getTimeInMillis());
        outState.putInt("STATE_DEPARTURE_ARRIVAL", getSelectedTabIndex());
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_dialog_datetime_picker, container, false);
        Button cancel = (Button) layout.findViewById(R.id.cancel);
        Button confirm = (Button) layout.findViewById(R.id.confirm);
        tabLayout = (TabLayout) layout.findViewById(R.id.tabs);
        hourPicker = (NumberPicker) layout.findViewById(R.id.hour_picker);
        minutePicker = (NumberPicker) layout.findViewById(R.id.minute_picker);
        nowButton = (Button) layout.findViewById(R.id.now_button);
        viewPager = (ViewPagerSwipeControlled) layout.findViewById(R.id.pager);
        ImageButton back = (ImageButton) layout.findViewById(R.id.back);
        ImageButton forward = (ImageButton) layout.findViewById(R.id.forward);

        cancel.setOnClickListener(this::onCancelClicked);
        confirm.setOnClickListener(this::onConfirmClicked);

        // Values 0 to 23 map to Calendar.HOUR_OF_DAY, not to the 12-hour field.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setFormatter(DateTimePickerDialog::formatTwoDigits);
        hourPicker.setOnValueChangedListener(this::onHourChanged);

        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setFormatter(DateTimePickerDialog::formatMinuteText);
        minutePicker.setOnValueChangedListener(this::onMinuteChanged);

        nowButton.setOnClickListener(this::onNowClicked);
        // Taps on the pager itself also open the date picker, in addition to the listener on each
        // page.
        viewPager.setOnClickListener(this::onDateClicked);

        // getTabAt returns null for an index with no tab, so the argument must be a valid tab
        // index.
        tabLayout.getTabAt(getArguments().getInt("ARG_DEPARTURE_ARRIVAL")).select();

        setupPager();

        forward.setOnClickListener(this::onNextClicked);
        back.setOnClickListener(this::onPreviousClicked);

        readArgumentDate();
        if (savedInstanceState != null) {
            calendar.setTimeInMillis(savedInstanceState.getLong("STATE_DATE_TIME"));
            tabLayout.getTabAt(savedInstanceState.getInt("STATE_DEPARTURE_ARRIVAL")).select();
        }

        return layout;
    }

    @Override public String getDialogName() {
        return "DateTimePickerDialog";
    }

    /**
     * Shows yesterday, the selected date and tomorrow on pages 0, 1 and 2, all derived from one
     * Date that setDate replaces.
     */
    private class DateTimePagerAdapter extends FragmentStatePagerAdapter {
        private Date date;
        /**
         * Handed to every page it creates, so taps on a date open the date picker.
         */
        private OnDateTimeSelectedListener listener;

        public DateTimePagerAdapter(FragmentManager fm, OnDateTimeSelectedListener listener, Date dateTime) {
            super(fm);
            this.listener = listener;
            this.date = dateTime;
        }

        private String formatDate() {
            return dateFormat.format(date);
        }

        private String formatTomorrow() {
            Calendar tomorrow = getTomorrow();
            return dateFormat.format(tomorrow.getTime());
        }

        private String formatYesterday() {
            Calendar yesterday = getYesterday();
            return dateFormat.format(yesterday.getTime());
        }

        /**
         * Adds one calendar day, not 24 hours of elapsed time, so the date always advances by
         * exactly one day across a daylight-saving change.
         */
        public Calendar getTomorrow() {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.setTime(date);
            tomorrow.add(Calendar.DATE, 1);
            return tomorrow;
        }

        public Calendar getYesterday() {
            // Mirrors getTomorrow, stepping one calendar day back.
            Calendar yesterday = Calendar.getInstance();
            yesterday.setTime(date);
            yesterday.add(Calendar.DATE, -1);
            return yesterday;
        }

        public void setDate(Date date) {
            this.date = date;
            // Causes getItemPosition to be asked about each page, and the pages are then rebuilt
            // through getItem with the new date's text.
            notifyDataSetChanged();
        }

        @Override public Fragment getItem(int position) {
            String dateText;
            switch (position) {
                case 0:
                    dateText = formatYesterday();
                    break;
                case 1:
                    dateText = formatDate();
                    break;
                case 2:
                    dateText = formatTomorrow();
                    break;
                default:
                    // Unreachable while getCount returns 3.
                    dateText = "";
                    break;
            }
            DateTextFragment fragment = DateTextFragment.newInstance(dateText);
            fragment.setListener(listener);
            return fragment;
        }

        @Override public int getCount() {
            // Three pages, so the pager keeps one spare day on each side of the selected one.
            return 3;
        }

        // Forces all pages to be recreated when the date changes
        @Override public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public static class DateTextFragment extends Fragment {

        /**
         * Key for the page's display text in the fragment arguments.
         */
        private static String DATE_TIME_ARG = "ARG_DATE_TIME_STRING";

        private TextView dateTimeText;
        /**
         * Not kept in the arguments, so a page that never had setListener called ignores taps.
         */
        private OnDateTimeSelectedListener listener;

        public static DateTextFragment newInstance(String dateTime) {
            Bundle args = new Bundle();
            args.putString(DATE_TIME_ARG, dateTime);
            DateTextFragment f = new DateTextFragment();
            f.setArguments(args);
            return f;
        }

        public void setListener(OnDateTimeSelectedListener listener) {
            this.listener = listener;
        }

        private void onContainerClicked(View view) {
            if (listener != null) {
                listener.onSelected();
            }
        }

        @Nullable
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_date_text, container, false);
            dateTimeText = (TextView) view.findViewById(R.id.date_time_text);
            // The text is fixed at creation; a date change replaces the whole fragment instead of
            // updating it.
            dateTimeText.setText(getArguments().getString(DATE_TIME_ARG));
            view.findViewById(R.id.date_time_container).setOnClickListener(this::onContainerClicked);
            return view;
        }
    }

    /**
     * Implemented by the dialog's onDatePickRequested, which opens the date picker.
     */
    public interface OnDateTimeSelectedListener {
        void onSelected();
    }
}
