package app.data;

import io.reactivex.Single;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Announcement;

/**
 * Lookups and changes take a response channel, and the status queries take a local reader. Only
 * the single-journey get, save and delete take accountMode.
 */
public interface JourneyRepository {

    Single<Announcement> getJourney(final ResponseFetcher responseChnl, final boolean accountMode);

    Single<Announcement> getJourneyOrNull(final ResponseFetcher responseChnl, final boolean accountMode);

    Single<List<Announcement>> getJourneys(final ResponseFetcher responseChnl);

    Single<Announcement> getLastJourney(final ResponseFetcher responseChnl);

    Single<Announcement> saveJourney(final ResponseFetcher responseChnl, final boolean accountMode);

    Single<Announcement> deleteJourney(final ResponseFetcher responseChnl, final boolean accountMode);

    Single<Announcement> getActiveJourney(ResponseFetcher localReader);

    Single<List<Announcement>> getUpcomingJourneys(ResponseFetcher localReader);

    Single<Announcement> getPastJourney(ResponseFetcher localReader);

    Single<Announcement> getDraftJourney(ResponseFetcher localReader);

    Single<Announcement> getArchivedJourney(ResponseFetcher localReader);
}
