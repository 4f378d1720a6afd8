/*
 * Shows the full detail of one train leg: the route line, the train's stations with times, train
 * type, reservation restriction, prices, pass attributes and a facilities button. onCreateView
 * inflates the layout, and onViewCreated gets the activity-scoped JourneyDetailViewModel and
 * observes its state with the view lifecycle. Each available state runs bindDetails, which fans
 * out to the bind helpers. The leg's span within the train's stations is found as minX and maxX,
 * and rows outside it get the past style. Station rows and end stations open the station board in
 * HomeActivity at a date-time built from the trip date and the stop time.
 */
package app.journey.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import common.Controller;
import app.bravito.AttributeType;
import app.bravito.JourneyAttributes;
import connectivity.NoConnectionException;
import app.resources.BaseFragment;
import app.resources.NavigationListener;
import util.TimeUtils;
import app.travel.StationData;
import app.travel.TimeOfDay;
import app.travel.TrainJourney;
import app.trip.rules.LegAttributesKt;
import app.trip.rules.PassTypeChecks;
import app.ui.binding.FragmentTrainDetailBinding;
import app.ui.binding.JourneyDetailsItemBinding;
import app.ui.binding.TrainDetailPricesBinding;
import app.ui.binding.TrainStopItemBinding;
import app.ui.ext.ViewTextUtilsKt;
import app.ui2.PassFormatter;
import app.ui2.Resource;
import app.ui2.Status;

import eu.interrail.tortevia.R;

import ui.dialogs.TrainFacilitiesDialog;

import java.util.Arrays;
import java.util.List;

import nl.obrorex.eurail.data.source.models.LegReservationPrice;
import nl.obrorex.eurail.data.source.models.Stop;
import nl.obrorex.eurail.data.source.models.Station;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity;
import nl.obrorex.eurail.ui.shared.IndicationPriceView;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class TrainDetailListFragment extends BaseFragment {
  /**
   * Both fields are package-visible so the members injector can assign them. viewModelFactory must
   * be set before onViewCreated, and analytics before the facilities dialog is shown.
   */
  ViewModelFactory viewModelFactory;
  AnalyticsTracker analytics;

  private JourneyDetailViewModel viewModel;

  /**
   * The root and nested detail bindings exist only between onCreateView and onDestroyView; outside
   * that window they are null.
   */
  private FragmentTrainDetailBinding rootBinding;

  private JourneyDetailsItemBinding binding;

  /**
   * Fills the expanded detail card for a leg. Station names and end times come from the train's
   * first and last stations and stop entries, while minX and maxX mark where the leg boards and
   * leaves. A leg without train info leaves the view untouched. The stop array must hold at least
   * one entry, since keyAt(0) and keyAt(size - 1) are read.
   */
  private void bindDetails(JourneyDetailState screenState) {
    TrainJourney journey = screenState.getJourney();
    LocalDate date = screenState.getDate();
    StationData trainInfo = journey.getTrainInfo();
    if (trainInfo == null) {
      return;
    }
    List<Station> stations = trainInfo.getStations();
    SparseArray<Stop> stops = trainInfo.getStopInfoSparseArray();
    int minX = findOriginIndex(journey);
    int maxX = findDestinationIndex(journey);
    bindJourneyLine(stations, minX, maxX);
    // The card is forced into its expanded form: the folded view, add button and expand control
    // are hidden, and the expanded frame is shown.
    binding.connectionLinesFrame.setVisibility(View.VISIBLE);
    binding.dottedConnectionLine.setVisibility(View.GONE);
    binding.journeyDetailsFoldedView.setVisibility(View.GONE);
    binding.expandedView.rootFrame.setVisibility(View.VISIBLE);
    binding.addToPassButton.setVisibility(View.GONE);
    binding.expandButtonContainer.setVisibility(View.GONE);
    binding.departureStation.setOnClickListener(it -> onOriginClicked(stations, date, stops, it));
    binding.targetStation.setOnClickListener(it -> onDestinationClicked(stations, date, stops, it));
    binding.departureStation.setText(stations.get(0).getName());
    binding.trainName.setText(journey.getTrainName());
    // Stops are keyed by station index, so keyAt(0) and keyAt(size - 1) give the first and last
    // stops that carry data, which need not be stations 0 and last.
    binding.departureTime.setText(stops.get(stops.keyAt(0)).getDepartureTime().toString());
    binding.arrivalTime.setText(stops.get(stops.keyAt(stops.size() - 1)).getArrivalTime().toString());
    TimeOfDay duration = TimeUtils.durationBetween(stops.get(stops.keyAt(0)).getDepartureTime(), stops.get(stops.keyAt(stops.size() - 1)).getArrivalTime());
    binding.duration.setText(PassFormatter.formatTime(duration, "%dh %2dm"));

    bindTrainType(journey);
    bindRestrictions(journey);
    bindPrices(journey);
    bindPassAttributes(journey);
    bindFacilitiesButton(journey);
    bindStops(stations, stops, minX, maxX, date);

    binding.expandedView.bookingLink.setOnClickListener(it -> onReservationGuideClicked(journey, it));
    binding.targetStation.setText(stations.get(stations.size() - 1).getName());
  }

  /**
   * Scans backwards from the second-to-last station for the leg's first stop id, so the last
   * station is never chosen and a missing match gives 0. Example: stations with ids A, B, C, B, E
   * and origin B give 3, the later B.
   */
  private int findOriginIndex(TrainJourney journey) {
    long originStationId = journey.getFirstStop().getStationId();
    List<Station> stations = journey.getTrainInfo().getStations();
    // find last station with this same id to start in
    int lastFoundIndex = 0;
    for (int i = stations.size() - 2; i >= 0; i--) {
      if (stations.get(i).getStationId() == originStationId) {
        lastFoundIndex = i;
        break;
      }
    }
    return lastFoundIndex;
  }

  /**
   * Scans forward from index 1, so the first station is never chosen, and no match returns the
   * last index. Example: ids A, B, C, D, E with destination D give 3; destination A, present only
   * at index 0, gives 4.
   */
  private int findDestinationIndex(TrainJourney journey) {
    long destinationStationId = journey.getLastStop().getStationId();
    List<Station> stations = journey.getTrainInfo().getStations();
    // find first station after the first one with this same id to end in
    int firstFoundIndex = stations.size() - 1;
    for (int i = 1; i < stations.size(); i++) {
      if (stations.get(i).getStationId() == destinationStationId) {
        firstFoundIndex = i;
        break;
      }
    }
    return firstFoundIndex;
  }

  /**
   * Both end handlers use the train's first or last station, with the first stop's departure or
   * the last stop's arrival, not the leg's own boarding and leaving stations.
   */
  private void onOriginClicked(List<Station> stations, LocalDate date, SparseArray<Stop> stops, View view) {
    openOriginStation(stations.get(0), date, stops.get(stops.keyAt(0)).getDepartureTime());
  }

  private void onDestinationClicked(List<Station> stations, LocalDate date, SparseArray<Stop> stops, View view) {
    openDestinationStation(stations.get(stations.size() - 1), date, stops.get(stops.keyAt(stops.size() - 1)).getArrivalTime());
  }

  private void onReservationGuideClicked(TrainJourney journey, View view) {
    openReservationGuide(journey.getFirstStop().getCountry(), journey);
  }

  private void onStopClicked(Stop stop, Station station, LocalDate date, View view) {
    openStopStation(stop, station, date);
  }

  private void onFacilitiesClicked(TrainJourney journey, View view) {
    showFacilities(journey);
  }

  /**
   * An empty state leaves whatever was bound before on screen.
   */
  private void onStateChanged(JourneyDetailState state) {
    if (state.isAvailable()) {
      bindDetails(state);
    }
  }

  /**
   * Builds the station board time from the trip date and a stop time, adding the stop's day
   * offset. Example: 00:30 with offset 1 opens the board at 00:30 on the day after the trip date.
   */
  private void openDestinationStation(Station station, LocalDate date, TimeOfDay timeOfDay) {
    LocalDate localDate = LocalDate.from(date);
    LocalDateTime dateTime = localDate.atTime(Controller.defaultTime());
    // Without a stop time, the station board opens at the trip date combined with
    // Controller.defaultTime().
    if (timeOfDay != null) {
      LocalDateTime localDateTime = localDate.atTime(timeOfDay.getHours(), timeOfDay.getMinutes());
      dateTime = localDateTime.plusDays(timeOfDay.getOffset());
    }
    openStation(station, dateTime);
  }

  /**
   * Same date-time rule as openDestinationStation, applied to the origin's departure time.
   */
  private void openOriginStation(Station station, LocalDate date, TimeOfDay timeOfDay) {
    LocalDate localDate = LocalDate.from(date);
    LocalDateTime dateTime = localDate.atTime(Controller.defaultTime());
    if (timeOfDay != null) {
      LocalDateTime localDateTime = localDate.atTime(timeOfDay.getHours(), timeOfDay.getMinutes());
      dateTime = localDateTime.plusDays(timeOfDay.getOffset());
    }
    openStation(station, dateTime);
  }

  /**
   * For an intermediate stop, the arrival time wins over the departure time. With neither time, or
   * with no stop entry, the board opens at defaultTime on the trip date.
   */
  private void openStopStation(Stop stop, Station station, LocalDate date) {
    TimeOfDay timeOfDay = null;
    if (stop != null) { // stop is null for stations without stop info
      if (stop.getArrivalTime() != null) {
        timeOfDay = stop.getArrivalTime();
      }
      else if (stop.getDepartureTime() != null) {
        timeOfDay = stop.getDepartureTime();
      }
    }

    LocalDateTime dateTime = LocalDate.from(date)
        .atTime(Controller.defaultTime());

    if (timeOfDay != null) {
      dateTime = LocalDate.from(date)
          .atTime(timeOfDay.getHours(), timeOfDay.getMinutes())
          .plusDays(timeOfDay.getOffset());
    }
    openStation(station, dateTime);
  }

  /**
   * Adds one row per intermediate station, indexes 1 to size - 2, since the end stations have
   * their own views. Rows from an earlier bind are removed first, so a new state does not append
   * duplicates.
   */
  private void bindStops(List<Station> stations, SparseArray<Stop> stops, int minX, int maxX, LocalDate date) {
    binding.expandedView.intermediateStations.removeAllViews();
    LinearLayout linearLayout = binding.expandedView.intermediateStations;
    if (stations.size() > 2) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      for (int i = 1; i < stations.size() - 1; i++) {
        // Inflating with attachToParent true adds the row to the list immediately.
        TrainStopItemBinding stopBinding = TrainStopItemBinding.inflate(inflater, linearLayout, true);

        Station station = stations.get(i);
        Station stationAbove = stations.get(i - 1);
        String stationName = station.getName();
        // Where the country changes from the station above, the display name is shown instead of
        // the plain name.
        if (!stationAbove.getCountry().equals(station.getCountry())) {
          stationName = station.getDisplayName();
        }
        Stop stop = null;
        // indexOfKey guards stations without stop data; those rows keep empty times and pass a
        // null stop to the click handler.
        if (stops.indexOfKey(i) >= 0) {
          stop = stops.get(i);
          if (stop.getArrivalTime() != null) {
            stopBinding.stopArrivalTime.setText(stop.getArrivalTime().toString());
          }
          if (stop.getDepartureTime() != null) {
            stopBinding.stopDepartureTime.setText(stop.getDepartureTime().toString());
          }
        }
        // The lambda needs a variable that stays effectively final, and stop is reassigned above,
        // so a copy is taken.
        Stop finalStop = stop;
        stopBinding.stationName.setOnClickListener(it -> onStopClicked(finalStop, station, date, it));
        stopBinding.stationName.setText(stationName);

        // Rows from minX through maxX get the planned style, all others the past style. Example:
        // minX 2 and maxX 4 in seven stations give past rows 1 and 5 and planned rows 2 to 4.
        if (i < minX) {
          setPastStyle(stopBinding);
        }
        else if (i == minX) {
          setPlannedStyle(stopBinding);
        }
        else if (i < maxX) {
          setPlannedStyle(stopBinding);
        }
        else if (i == maxX) {
          setPlannedStyle(stopBinding);
        }
        else {
          setPastStyle(stopBinding);
        }
      }
    }
  }

  /**
   * The leg's attribute class drives two views. The card tag is hidden for NONE, while the
   * attribute info in the root layout receives every value, NONE included.
   */
  private void bindPassAttributes(TrainJourney journey) {
    binding.specialAttributeTag.setVisibility(View.VISIBLE);
    AttributeType attributeType = JourneyAttributes.INSTANCE.classifyLeg(journey);
    if (attributeType == AttributeType.NONE) {
      binding.specialAttributeTag.setVisibility(View.GONE);
    } else {
      binding.specialAttributeTag.setVisibility(View.VISIBLE);
      binding.specialAttributeTag.setKAttributes(attributeType);
    }
    rootBinding.attributeInfo.setKAttributes(attributeType);
  }

  private void bindFacilitiesButton(TrainJourney journey) {
    ViewTextUtilsKt.underlineExistingText(binding.expandedView.facilities);
    binding.expandedView.facilities.setOnClickListener(view -> onFacilitiesClicked(journey, view));
  }

  /**
   * minX 0 means the leg boards at the train's first station, so the top line and start marker use
   * the planned look; any later start uses the past look. The bottom line and end marker mirror
   * this against the last index.
   */
  private void bindJourneyLine(List<Station> stations, int minX, int maxX) {
    if (minX == 0) {
      binding.connectionLineTop.setBackgroundResource(R.drawable.journey_planned_line);
      binding.connectionStart.setImageResource(R.drawable.trip_marker_planned_start_end);
    }
    else {
      binding.connectionLineTop.setBackgroundResource(R.drawable.journey_past_line);
      binding.connectionStart.setImageResource(R.drawable.trip_marker_past_start_end);
    }
    if (maxX == stations.size() - 1) {
      binding.connectionLineBottom.setBackgroundResource(R.drawable.journey_planned_line);
      binding.connectionEnd.setImageResource(R.drawable.trip_marker_planned_start_end);
    }
    else {
      binding.connectionLineBottom.setBackgroundResource(R.drawable.journey_past_line);
      binding.connectionEnd.setImageResource(R.drawable.trip_marker_past_start_end);
    }
  }

  /**
   * Opens the station board in HomeActivity, passing the station under EXTRA_STATION and the
   * date-time under EXTRA_DATE_TIME.
   */
  private void openStation(Station station, LocalDateTime dateTime) {
    Bundle args = new Bundle();
    args.putParcelable("EXTRA_STATION", station);
    args.putSerializable("EXTRA_DATE_TIME", dateTime);
    HomeActivity.startWithDestination(requireActivity(), NavigationListener.Destination.STATION_BOARD, args);
  }

  private void bindTrainType(TrainJourney journey) {
    // Maps the numeric train type to a label. Any other value hides the label with INVISIBLE,
    // which keeps its layout space so neighbouring views do not shift.
    switch (journey.getTrainType()) {
      case 4:
        binding.trainType.setText(getString(R.string.details_result_traintype_highspeed));
        binding.trainType.setVisibility(View.VISIBLE);
        break;
      case 1:
      case 2:
        binding.trainType.setText(getString(R.string.details_result_traintype_national));
        binding.trainType.setVisibility(View.VISIBLE);
        break;
      case 8:
        binding.trainType.setText(getString(R.string.details_result_traintype_boat));
        binding.trainType.setVisibility(View.VISIBLE);
        break;
      default:
        binding.trainType.setVisibility(View.INVISIBLE);
    }
  }

  private void showFacilities(TrainJourney journey) {
    // Shows the facilities dialog with the leg's attributes and records the Train_ShowFacilities
    // event, so analytics must be injected by then.
    TrainFacilitiesDialog.newInstance(LegAttributesKt.attributesOf(journey)).show(getParentFragmentManager(), "FACILITY_DIALOG_TAG");
    analytics.trackEvent("Train_ShowFacilities");
  }

  private void setPlannedStyle(TrainStopItemBinding stopBinding) {
    stopBinding.connectionLineTop.setBackgroundResource(R.drawable.journey_planned_line);
    stopBinding.connectionLineBottom.setBackgroundResource(R.drawable.journey_planned_line);
    stopBinding.stationIndicator.setBackgroundResource(R.drawable.trip_marker_current_transfer);
  }

  private void setPastStyle(TrainStopItemBinding stopBinding) {
    stopBinding.connectionLineTop.setBackgroundResource(R.drawable.journey_past_line);
    stopBinding.connectionLineBottom.setBackgroundResource(R.drawable.journey_past_line);
    stopBinding.stationIndicator.setBackgroundResource(R.drawable.trip_marker_past_transfer);
  }

  private void observeState() {
    // Observing with the view lifecycle owner stops delivery when the view is destroyed. This
    // matters because onDestroyView nulls the bindings that bindDetails writes to.
    viewModel.getState().observe(getViewLifecycleOwner(), this::onStateChanged);
  }

  private void bindRestrictions(TrainJourney journey) {
    // Checks run in order and the first match wins, so a nominal pass shows only the not-included
    // text even if it is also redeemable or reserved.
    if (PassTypeChecks.isNominalPass(journey)) {
      showRestriction(R.string.attributes_notincludedinpass, R.color.alert_text_color);
    }
    else if (PassTypeChecks.isRedeemablePass(journey)) {
      showRestriction(R.string.attributes_reservation_compulsory, R.color.orange);
    }
    else if (PassTypeChecks.isReservedPass(journey)) {
      showRestriction(R.string.attributes_reservation_recommended_short, R.color.seat_recommended_color);
    }
    else {
      binding.expandedView.reservationFrame.setVisibility(View.GONE);
    }
  }

  /**
   * Applies one color to both the folded and the expanded reservation tags and to the text. It
   * then shows the reservation frame that bindRestrictions otherwise hides.
   */
  private void showRestriction(int stringId, int colorId) {
    TrainDetailPricesBinding expandedView = binding.expandedView;
    List<View> view = Arrays.asList(binding.reservationTag, expandedView.reservationExpandedTag);
    int color = ContextCompat.getColor(binding.getRoot().getContext(), colorId);
    for (View tag : view) {
      tag.setBackground(new ColorDrawable(color));
    }
    expandedView.reservationExpandedText.setText(stringId);
    expandedView.reservationExpandedText.setTextColor(color);
    expandedView.reservationFrame.setVisibility(View.VISIBLE);
  }

  private void bindPrices(TrainJourney journey) {
    // Prices are read only for a redeemable, non-nominal leg; otherwise the resource stays Empty,
    // which hides the booking link.
    boolean bookable = PassTypeChecks.isRedeemableNotNominal(journey);
    boolean nominal = PassTypeChecks.isNominalPass(journey);
    Resource<LegReservationPrice> price = new Resource.Empty<>();
    if (bookable && !nominal) {
      price = journey.getLegReservationPriceResource();
    }
    int reservationGuideVisibility = price.getStatus() == Status.EMPTY ? View.GONE : View.VISIBLE;
    binding.expandedView.bookingLink.setVisibility(reservationGuideVisibility);

    IndicationPriceView.Companion.bindLegPrices(binding.expandedView, price);
    // Only a NoConnectionException hides the class price frame; other errors and every non-error
    // status keep it visible.
    boolean failedPrice = price.getThrowable() != null && price.getThrowable() instanceof NoConnectionException;
    int frameVisibility = failedPrice ? View.GONE : View.VISIBLE;
    binding.expandedView.classesPriceFrame.setVisibility(frameVisibility);
  }

  private void openReservationGuide(String stationCountry, TrainJourney journey) {
    // Without loaded price data the click does nothing. The guide receives the leg's price, the
    // first stop's country and its operation days.
    if (journey.getLegReservationPriceResource().getData() != null) {
      LegReservationPrice firstTrainPrice = journey.getLegReservationPriceResource().getData();
      startActivity(ReservationGuideActivity.Companion.createIntent(requireContext(), stationCountry, firstTrainPrice, journey.getOperationDays()));
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Scoping to the activity means any fragment asking with the same activity gets the same view
    // model and its state. The factory is called only when no instance exists yet.
    viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(JourneyDetailViewModel.class);
    observeState();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The detail card is the included trainJourneyDetails layout, and most bind helpers write to
    // it; rootBinding is kept for the attribute info.
    rootBinding = FragmentTrainDetailBinding.inflate(inflater, container, false);
    binding = rootBinding.trainJourneyDetails;
    return rootBinding.getRoot();
  }

  @Override public void onDestroyView() {
    // Dropping both bindings releases the view tree. The state observer is tied to the view
    // lifecycle, so no bind runs after this.
    rootBinding = null;
    binding = null;
    super.onDestroyView();
  }

  @Override public String getScreenName() {
    return "TrainDetailListFragment";
  }
}
