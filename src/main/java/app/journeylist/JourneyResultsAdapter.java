/*
 * Shows train journey search results in a RecyclerView as one flat list: an "earlier" header at
 * position 0, then the journeys grouped by date with a day header before every group except the
 * first, then a "later" header and a manual-search footer as the last two rows. Journeys live in a
 * map from date string to list, plus a list of dates in first-appearance order. Every position
 * method walks these two together, so they are always rebuilt together. Header and footer clicks,
 * taps and long presses go out through the Listener, and the compact flag hides the reservation
 * and attribute tags and picks the footer wording.
 */
package app.journeylist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.bravito.AttributeType;
import app.bravito.JourneyAttributes;
import app.travel.HDate;
import app.travel.Journey;
import app.travel.TrainJourney;
import app.trip.rules.PassTypeChecks;
import app.ui.ext.LinkItem;
import app.ui.ext.ViewTextUtilsKt;
import app.ui2.Logger;
import app.ui2.PassFormatter;
import app.ui2.Resource;

import kotlin.Unit;

import eu.interrail.tortevia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import nl.obrorex.eurail.ui.shared.IndicationPriceView;
import nl.obrorex.eurail.ui.shared.KAttributeTagViewNew;

public class JourneyResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Journey rows use view type 0, which onCreateViewHolder treats as the default, so these four
	 * values must stay non-zero and distinct.
	 */
	private static final int
			VIEWTYPE_HEADER_EARLIER = 1,
			VIEWTYPE_HEADER_LATER = 2,
			VIEWTYPE_DAY_HEADER = 3,
			VIEWTYPE_FOOTER_LINK = 4;
	
	public interface Listener {
		void showEarlierJourneys();
		
		void openManualSearch();
		
		void showLaterJourneys();
		
		void showJourneyOptions(Journey journey);
		
		void openJourney(String uuid);
	}
	
	private final Listener listener;
	/**
	 * Keyed by the journey date's toString(); the map's sorted key order is not used for layout,
	 * only its size and per-date lists.
	 */
	private final TreeMap<String, List<Journey>> journeysByDate;
	/**
	 * The same keys as journeysByDate, in the order each date first appears in the input; this
	 * order alone decides where groups and day headers sit.
	 */
	private final List<String> dates;
	/**
	 * When true, journey rows hide the reservation frame and attribute tag, and the footer uses
	 * the trip wording instead of the pass wording.
	 */
	private final boolean compact;
	
	public JourneyResultsAdapter(boolean compact, Listener listener) {
		this.compact = compact;
		this.listener = listener;
		
		this.journeysByDate = new TreeMap<>();
		this.dates = new ArrayList<>();
	}
	
	public void clearAll() {
		journeysByDate.clear();
		dates.clear();
		notifyDataSetChanged();
	}
	
	public void deselectAll() {
		for (String date : dates) {
			final List<Journey> journeys = journeysByDate.get(date);
			if (journeys != null) {
				for (Journey journey : journeys) {
					journey.setSelected(false);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Groups journeys by date in input order. The lists change and the refresh runs together,
	 * posted to the main looper.
	 */
	public void setJourneys(List<Journey> j) {
		// Snapshot taken on the calling thread, so changes to the caller's list after this call do
		// not reach the posted rebuild.
		final List<Journey> copy = new ArrayList<>(j);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				journeysByDate.clear();
				dates.clear();
				
				for (Journey journey : copy) {
					String date = journey.getDate().toString();
					if (!journeysByDate.containsKey(date)) {
						journeysByDate.put(date, new ArrayList<Journey>());
					}
					if (!dates.contains(date)) {
						dates.add(date);
					}
					journeysByDate.get(date).add(journey);
				}
				
				notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Marks only the first journey whose uuid matches and leaves every other selection flag as it
	 * is; deselectAll is what clears them.
	 */
	public void selectJourney(String uuid) {
		for (String date : dates) {
			boolean found = false;
			final List<Journey> journeys = journeysByDate.get(date);
			
			if (journeys != null) {
				for (Journey journey : journeys) {
					if (journey.getUuid().equals(uuid)) {
						journey.setSelected(true);
						found = true;
						break;
					}
				}
				
				if (found) {
					break;
				}
			}
		}
		
		notifyDataSetChanged();
	}
	
	/**
	 * Rebuilds the groups at once on the calling thread, unlike setJourneys, then reports the
	 * growth as one block inserted at one end. Example: old count 9, new count 12; at the end this
	 * inserts 3 at 8 and marks 0..7 changed, otherwise it inserts 3 at 1 and marks 8 rows from 4
	 * changed.
	 */
	public void updateJourneys(List<Journey> j, boolean newDateAtEnd) {
		int oldSize = getItemCount();
		journeysByDate.clear();
		dates.clear();
		
		for (Journey journey : j) {
			String date = journey.getDate().toString();
			if (!journeysByDate.containsKey(date)) {
				journeysByDate.put(date, new ArrayList<Journey>());
			}
			if (!dates.contains(date)) {
				dates.add(date);
			}
			journeysByDate.get(date).add(journey);
		}
		
		int newSize = getItemCount();
		
		if (newDateAtEnd) {
			// oldSize - 1 is the old footer's position, so new rows are reported as starting where
			// the footer was.
			int offset = oldSize - 1;
			notifyItemRangeInserted(offset, newSize - oldSize);
			notifyItemRangeChanged(0, offset);
		}
		else {
			// New rows go straight after the "earlier" header at position 0, and the old rows,
			// minus the old "later" header and footer, follow them.
			notifyItemRangeInserted(1, newSize - oldSize);
			notifyItemRangeChanged(1 + newSize - oldSize, oldSize - 1);
		}
	}
	
	/**
	 * Walks the groups, taking off each group's size plus one for the day header that follows it.
	 * Example with dates A (2 journeys) and B (3): position 4 gives index 4, 4 > 2 so index
	 * becomes 1, and B.get(0) is returned; the flag is true unless the journey is its group's
	 * last.
	 */
	private Pair<Journey, Boolean> journeyForPosition(int position) {
		int index = position;
		for (String date : dates) {
			int size = journeysByDate.get(date).size();
			// index starts at the position itself because position 0 is the "earlier" header, so
			// index 1 is a group's first journey.
			if (index <= size) {
				return Pair.create(journeysByDate.get(date).get(index - 1), journeysByDate.get(date).size() != index);
			}
			index -= (size + 1);
		}
		return null;
	}
	
	/**
	 * Finds the day header at this position and returns its group's date. With A (2) and B (3),
	 * the first step gives index 3, so position 3 yields B's date; the first group never has a
	 * header, so it is never matched.
	 */
	private Calendar dateForPosition(int position) {
		String date = null;
		int index = 0;
		for (int i = 0; i < dates.size() - 1; i++) {
			String s = dates.get(i);
			index += journeysByDate.get(s).size() + 1;
			if (position == index) {
				date = dates.get(i + 1);
				break;
			}
		}
		
		Calendar calendar;
		if (date != null) {
			calendar = HDate.parse(date).toCalendar();
		}
		else {
			// No day header matched, so the current date is used.
			calendar = Calendar.getInstance();
		}
		return calendar;
	}
	
	/**
	 * Adapter position of a journey, matched with equals. With A (2) and B (3), B's second journey
	 * is at 1 + 3 + 1 = 5; -1 when no group holds it.
	 */
	private int positionOf(Journey journey) {
		int offset = 1;
		for (String date : dates) {
			int index = journeysByDate.get(date).indexOf(journey);
			if (index >= 0) {
				return offset + index;
			}
			offset += journeysByDate.get(date).size() + 1;
		}
		return -1;
	}
	
	private int countJourneys(TreeMap<String, List<Journey>> map) {
		int count = 0;
		for (Map.Entry<String, List<Journey>> set : map.entrySet()) {
			count += set.getValue().size();
		}
		return count;
	}
	
	/**
	 * Returns the journey's position now, but the change notice is posted to the main looper and
	 * runs later.
	 */
	public int addJourney(Journey newJourney) {
		int position = positionOf(newJourney);
		// A journey row always has view type 0; anything else is only logged.
		if (getItemViewType(position) != 0) {
			Logger.error("Something went wrong");
		}
		new Handler(Looper.getMainLooper()).post(() -> notifyItemAt(position));
		return position;
	}
	
	/**
	 * Example: A with 2 and B with 3 journeys gives 5 + 2 headers + 1 day header + 1 footer = 9
	 * rows: 0 earlier, 1-2 A, 3 day header, 4-6 B, 7 later, 8 footer.
	 */
	@Override
	public int getItemCount() {
		int count = countJourneys(journeysByDate);
		
		int itemsCount = 0;
		
		itemsCount += count;
		
		// Headers and footer exist only when there is at least one journey, so an empty adapter
		// has no rows at all.
		if (count > 0) {
			itemsCount += 2;
			itemsCount += journeysByDate.size() - 1;
			itemsCount += 1; // footer
		}
		return itemsCount;
	}

	/**
	 * The fixed rows are checked first: position 0, then the last two. Everything else is a
	 * journey unless it is a day header found by the loop below.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return VIEWTYPE_HEADER_EARLIER;
		}
		else if (position == getItemCount() - 1) {
			return VIEWTYPE_FOOTER_LINK;
		}
		else if (position == getItemCount() - 2) {
			return VIEWTYPE_HEADER_LATER;
		}
		
		// Try to get the day header viewtype from within the list
		
		if (journeysByDate.size() <= 1) return 0;
		// A day header follows each group but the last, at the sum of the sizes so far plus the
		// number of headers so far. With A (2), B (3) and one header, that is 2 + 0 + 1 = 3.
		int offset = 0;
		
		int count = 1;
		for (String date : dates) {
			if (count < journeysByDate.size()) {
				if (position == journeysByDate.get(date).size() + (offset + count)) {
					return VIEWTYPE_DAY_HEADER;
				}
				offset += journeysByDate.get(date).size();
				count++;
			}
			else {
				// The last group has no header after it, so any position left over is a journey.
				return 0;
			}
		}
		
		return 0;
	}

	private void notifyItemAt(int i) {
		notifyItemChanged(i);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// FooterViewHolder needs no binding; its text is set once when it is created.
		if (holder instanceof HeaderViewHolder) {
			int viewType = getItemViewType(position);
			switch (viewType) {
				case VIEWTYPE_HEADER_EARLIER:
					((HeaderViewHolder) holder).bind(holder.itemView.getContext().getString(R.string.home_searchresults_earlier));
					break;
				case VIEWTYPE_HEADER_LATER:
					((HeaderViewHolder) holder).bind(holder.itemView.getContext().getString(R.string.home_searchresults_later));
					break;
			}
		}
		else if (holder instanceof JourneyViewHolder) {
			// A null pair means the position falls outside every group; the holder then keeps its
			// old content.
			Pair<Journey, Boolean> pair = journeyForPosition(position);
			if (pair != null) {
				((JourneyViewHolder) holder).bind(pair.first, pair.second);
			}
		}
		else if (holder instanceof DayHeaderViewHolder) {
			((DayHeaderViewHolder) holder).bind(dateForPosition(position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any view type other than the four constants, including the journey type 0, inflates a
		// journey row.
		if (viewType != VIEWTYPE_HEADER_EARLIER && viewType != VIEWTYPE_HEADER_LATER) {
			if (viewType == VIEWTYPE_DAY_HEADER) {
				final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_day_journey_result, parent, false);
				return new DayHeaderViewHolder(root);
			}
			else if (viewType == VIEWTYPE_FOOTER_LINK) {
				final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_add_manual_journey, parent, false);
				return new FooterViewHolder(root);
			}
			else {
				final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_journey, parent, false);
				return new JourneyViewHolder(root);
			}
		}
		else {
			final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_journey_result, parent, false);
			// The header keeps its view type so that bind and clicks can tell "earlier" from
			// "later".
			return new HeaderViewHolder(root, viewType);
		}
	}
	
	/**
	 * Looks up its views once; bind must set every piece of view state each time, because a holder
	 * is reused for other journeys.
	 */
	private class JourneyViewHolder extends RecyclerView.ViewHolder {
		
		private final TextView timeText;
		private final TextView durationText;
		private final TextView changesText;
		private final TextView reservationText;
		private final TextView nextDayInfo;
		private final View reservationTag;
		private final ViewGroup reservationFrame;
		private final RelativeLayout container;
		private final ImageView transferIcon;
		private final View divider;
		
		private final KAttributeTagViewNew attributeTag;
		private final IndicationPriceView priceView;
		
		JourneyViewHolder(View itemView) {
			super(itemView);
			container = (RelativeLayout) itemView.findViewById(R.id.container);
			timeText = (TextView) itemView.findViewById(R.id.time);
			durationText = (TextView) itemView.findViewById(R.id.duration);
			transferIcon = (ImageView) itemView.findViewById(R.id.transfer_icon);
			changesText = (TextView) itemView.findViewById(R.id.changes);
			reservationText = (TextView) itemView.findViewById(R.id.reservation_text);
			reservationTag = itemView.findViewById(R.id.reservation_tag);
			reservationFrame = (ViewGroup) itemView.findViewById(R.id.reservation_frame);
			priceView = (IndicationPriceView) itemView.findViewById(R.id.reservation_indication_price);
			nextDayInfo = (TextView) itemView.findViewById(R.id.next_day_info);
			attributeTag = itemView.findViewById(R.id.journeySpecialAttributeTag);
			divider = itemView.findViewById(R.id.divider);
		}
		
		private void onItemClick(Journey journey, View view) {
			JourneyResultsAdapter.this.listener.openJourney(journey.getUuid());
		}

		/**
		 * Returning true tells Android the long press was handled.
		 */
		private boolean onItemLongClick(Journey journey, View view) {
			JourneyResultsAdapter.this.listener.showJourneyOptions(journey);
			return true;
		}
		
		/**
		 * In compact mode the whole frame is hidden, and the text and colours are not touched.
		 */
		private void setReservationTag(int stringId, int colorId) {
			if (compact) {
				reservationFrame.setVisibility(View.GONE);
				return;
			}
			int color = ContextCompat.getColor(itemView.getContext(), colorId);
			reservationText.setText(stringId);
			reservationTag.setBackground(new ColorDrawable(color));
			reservationText.setTextColor(color);
			reservationText.setVisibility(View.VISIBLE);
			reservationFrame.setVisibility(View.VISIBLE);
		}
		
		/**
		 * drawDivider is false for the last journey of a date group, so there is no divider just
		 * before a day header or the "later" header.
		 */
		public void bind(final Journey journey, boolean drawDivider) {
			if (journey.getSelected()) {
				container.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.light_grey));
			}
			else {
				
				// Get the background from the current theme and set it as the view's background. This provides the ripple.
				
				TypedValue outValue = new TypedValue();
				itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
				container.setBackgroundResource(outValue.resourceId);
			}
			
			// Arrival on a later day
			int d = journey.getArrivalTime().getDayOffset();
			// getDayOffset() above 0 means arrival is on a later day than departure; the label
			// shows that many days.
			if (d > 0) {
				nextDayInfo.setVisibility(View.VISIBLE);
				nextDayInfo.setText(PassFormatter.formatDurationDays(itemView.getContext(), d));
			}
			else {
				nextDayInfo.setVisibility(View.GONE);
			}
			timeText.setText(PassFormatter.formatTimeRangeWith(
					journey.getDepartureTime(),
					journey.getArrivalTime(),
					"\u2192"));
			durationText.setText(PassFormatter.formatDuration(journey.getTotalDuration()));
			
			int changes = journey.getNumberOfChanges();
			changesText.setText(String.valueOf(changes));
			
			// The count text is always set, but it and the transfer icon are shown only when there
			// is at least one change.
			if (changes > 0) {
				changesText.setVisibility(View.VISIBLE);
				transferIcon.setVisibility(View.VISIBLE);
			}
			else {
				changesText.setVisibility(View.GONE);
				transferIcon.setVisibility(View.GONE);
			}
			
			final List<TrainJourney> l = journey.getJourneyLegs();
			
			reservationText.setVisibility(View.VISIBLE);
			reservationFrame.setVisibility(View.VISIBLE);
			
			if (l != null && !compact) {
				final AttributeType attributeType = JourneyAttributes.classifyLegs(l);
				if (attributeType != AttributeType.NONE) {
					attributeTag.setVisibility(View.VISIBLE);
					attributeTag.setKAttributes(attributeType);
				} else {
					// INVISIBLE rather than GONE keeps the tag's space, so rows line up whether a
					// tag is shown or not.
					attributeTag.setVisibility(View.INVISIBLE);
				}
			} else {
				attributeTag.setVisibility(View.INVISIBLE);
			}
			
			// Hide reservation info
			reservationText.setVisibility(View.GONE);
			// The reservation area starts hidden; setReservationTag below shows it again only when
			// one of the pass checks matches.
			reservationFrame.setVisibility(View.GONE);

			// Set the price
			final boolean isLegsReservable = PassTypeChecks.hasRedeemablePass(l);
			final boolean isLegsNominal = PassTypeChecks.hasNominalPass(l);

			Resource<Integer> indicationPrice =  new Resource.Empty<>();
			// A price is shown only when a reservation can be redeemed with the pass and no leg is
			// marked nominal; otherwise an Empty resource is passed.
			if (isLegsReservable && !isLegsNominal) {
				indicationPrice = journey.getReservationPrice();
			}

			priceView.setIndicationResource(indicationPrice, true);

			// Only one tag is shown, with "not included in pass" first, then "reservation
			// compulsory", then "recommended"; with none of these the area stays hidden.
			if (l != null) {
				if (PassTypeChecks.hasNominalPass(l)) {

					// Status not included in pass
					setReservationTag(R.string.attributes_notincludedinpass, R.color.alert_text_color);

				} else if (PassTypeChecks.hasRedeemablePass(l)) {

					// Status reservation is compulsory
					setReservationTag(R.string.attributes_reservation_compulsory, R.color.orange_warning);

				} else if (PassTypeChecks.hasReservedPass(l)) {

					// Status reservation is recommended
					setReservationTag(R.string.attributes_reservation_recommended, R.color.planner_reservation_recommended);

				}
			}

			divider.setVisibility(drawDivider ? View.VISIBLE : View.INVISIBLE);

			// Listeners are set again on every bind so that they refer to the journey now bound,
			// not one bound to this holder before.
			itemView.setOnClickListener(view -> onItemClick(journey, view));
			itemView.setOnLongClickListener(view -> onItemLongClick(journey, view));
		}
	}
	
	/**
	 * Static, so it has no access to the adapter's state; the date comes only through bind.
	 */
	private static class DayHeaderViewHolder extends RecyclerView.ViewHolder {
		
		/**
		 * Full weekday, two-digit day of month and short month name in the device locale, with a
		 * trailing space; each holder has its own formatter.
		 */
		private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd MMM ", Locale.getDefault());
		private final TextView dayText;
		
		DayHeaderViewHolder(View root) {
			super(root);
			dayText = (TextView) root.findViewById(R.id.header_day);
		}
		
		public void bind(Calendar date) {
			dayText.setText(dateFormat.format(date.getTime()));
		}
	}
	
	/**
	 * One class serves both "earlier" and "later"; headerType decides the margins, the arrow and
	 * which listener method a click calls.
	 */
	private class HeaderViewHolder extends RecyclerView.ViewHolder {
		
		private final int headerType;
		
		private final TextView headerText;
		private final ImageView headerIcon;
		private final View topMargin;
		private final View bottomMargin;
		
		public HeaderViewHolder(View itemView, int headerType) {
			super(itemView);
			this.headerType = headerType;
			headerText = (TextView) itemView.findViewById(R.id.header_text);
			headerIcon = (ImageView) itemView.findViewById(R.id.header_icon);
			topMargin = itemView.findViewById(R.id.top_margin);
			bottomMargin = itemView.findViewById(R.id.bottom_margin);
		}
		
		private void onHeaderClick(View view) {
			if (headerType == VIEWTYPE_HEADER_EARLIER) {
				JourneyResultsAdapter.this.listener.showEarlierJourneys();
			}
			else JourneyResultsAdapter.this.listener.showLaterJourneys();
		}
		
		public void bind(String headerText) {
			this.headerText.setText(headerText);
			// The "earlier" header keeps its arrow as is with a margin below it; the "later"
			// header turns the arrow 180 degrees with a margin above it.
			if (headerType == VIEWTYPE_HEADER_EARLIER) {
				topMargin.setVisibility(View.GONE);
				bottomMargin.setVisibility(View.VISIBLE);
				headerIcon.setRotation(0f);
			}
			else {
				bottomMargin.setVisibility(View.GONE);
				topMargin.setVisibility(View.VISIBLE);
				headerIcon.setRotation(180f);
			}
			
			itemView.setOnClickListener(view -> HeaderViewHolder.this.onHeaderClick(view));
		}
	}

	/**
	 * The footer's text depends only on the compact flag, so it is built once in the constructor
	 * and onBindViewHolder leaves it alone.
	 */
	private class FooterViewHolder extends RecyclerView.ViewHolder {

		public FooterViewHolder(View itemView) {
			super(itemView);

			final Context context = itemView.getContext();

			final String linkText = context.getString(R.string.home_searchresults_latermanualsearch_link_android);
			// The link text is placed into the main message as a format argument, and the trip or
			// pass sentence is chosen by compact.
			final String mainText = context.getString(R.string.home_searchresults_latermanualsearch_android, linkText,
					compact ? context.getString(R.string.home_searchresults_latermanualsearch_trip_android) : context.getString(R.string.home_searchresults_latermanualsearch_pass_android));

			TextView footerText = itemView.findViewById(R.id.footer_text);
			ViewTextUtilsKt.setHyperLinkText(footerText, mainText,
					new LinkItem(linkText, Integer.valueOf(R.color.brand_blue), this::onLinkClick, true, false));
		}

		/**
		 * Returns the Kotlin Unit type so this method can be used as the function reference
		 * LinkItem takes.
		 */
		private Unit onLinkClick() {
			JourneyResultsAdapter.this.listener.openManualSearch();

			return null;
		}
	}
	
}
