package app.data;

import ab.v_2;

import j3.a_2;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Announcement;

/**
 * Lookups and changes take a response channel, and the status queries take a local reader. Only
 * the single-journey get, save and delete take accountMode.
 */
public interface JourneyRepository {

    v_2<Announcement> getJourney(final a_2 responseChnl, final boolean accountMode);

    v_2<Announcement> getJourneyOrNull(final a_2 responseChnl, final boolean accountMode);

    v_2<List<Announcement>> getJourneys(final a_2 responseChnl);

    v_2<Announcement> getLastJourney(final a_2 responseChnl);

    v_2<Announcement> saveJourney(final a_2 responseChnl, final boolean accountMode);

    v_2<Announcement> deleteJourney(final a_2 responseChnl, final boolean accountMode);

    v_2<Announcement> getActiveJourney(a_2 localReader);

    v_2<List<Announcement>> getUpcomingJourneys(a_2 localReader);

    v_2<Announcement> getPastJourney(a_2 localReader);

    v_2<Announcement> getDraftJourney(a_2 localReader);

    v_2<Announcement> getArchivedJourney(a_2 localReader);
}
