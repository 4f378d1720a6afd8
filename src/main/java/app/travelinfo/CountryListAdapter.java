/*
 * RecyclerView adapter that shows TripItem countries as rows of flag and name and reports taps to
 * a listener. setCountries replaces the whole list. Each row finds a drawable named after the
 * lowercased country code and takes its localized name from CountryNames. Taps on a row go to the
 * listener given at construction.
 */
package app.travelinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.locale.CountryNames;

import app.tripmodel.TripItem;

import eu.interrail.tortevia.R;

import java.util.List;
import java.util.Locale;

public class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CountryClickListener clickListener;
    private List<TripItem> countries;
    private Context context;

    public CountryListAdapter(Context context, List<TripItem> countries, CountryClickListener listener) {
        this.context = context;
        this.countries = countries;
        // Guava's checkNotNull throws NullPointerException for a null listener, so the adapter
        // always holds one.
        clickListener = com.google.common.base.Preconditions.checkNotNull(listener);
    }

    public void setCountries(List<TripItem> countries) {
        this.countries = countries;
        // notifyDataSetChanged redraws every row, since no diff is computed between the old and
        // new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null; size is called on it directly.
        return countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CountryViewHolder) holder).bind(countries.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_list, parent, false);
        return new CountryViewHolder(view);
    }

    private class CountryViewHolder extends RecyclerView.ViewHolder {

        final ImageView flag;
        final TextView name;

        public CountryViewHolder(View coverView) {
            super(coverView);
            flag = (ImageView) coverView.findViewById(R.id.flag);
            name = (TextView) coverView.findViewById(R.id.name);
        }

        public void bind(final TripItem country) {
            // Finds the flag by resource name, so code "FR" looks up drawable "fr"; Locale.ROOT
            // keeps the device locale from changing the lowercased name.
            int flagResource = context.getResources().getIdentifier(country.code.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            flag.setImageResource(flagResource);
            name.setText(CountryNames.localizedCountryName(country.code, context.getResources()));

            if (clickListener != null) {
                // Each bind sets a new listener that replaces the one from the row's previous
                // item, so a recycled row reports its current country.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCountryClicked(country, v);
                    }
                });
            }
        }

        private void onCountryClicked(TripItem country, View v) {
            clickListener.onCountrySelected(country);
        }
    }

    public interface CountryClickListener {
        void onCountrySelected(TripItem country);
    }
}
