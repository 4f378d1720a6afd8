package app.data;

import io.reactivex.Single;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Announcement;

/**
 * Page lookups. The first six take a response channel and the rest a local reader. Only the
 * travel guide, about, timetable and quick start guide lookups take accountMode.
 */
public interface JourneyRepository {

    Single<Announcement> getTravelGuidePage(final ResponseFetcher responseChnl, final boolean accountMode);

    Single<Announcement> getAboutPage(final ResponseFetcher responseChnl, final boolean accountMode);

    Single<List<Announcement>> getGuideTipPages(final ResponseFetcher responseChnl);

    Single<Announcement> getAppTermsPage(final ResponseFetcher responseChnl);

    Single<Announcement> getTimetablePage(final ResponseFetcher responseChnl, final boolean accountMode);

    Single<Announcement> getQuickStartGuidePage(final ResponseFetcher responseChnl, final boolean accountMode);

    Single<Announcement> getPassTravelGuidePage(ResponseFetcher localReader);

    Single<List<Announcement>> getAllPages(ResponseFetcher localReader);

    Single<Announcement> getPassTermsPage(ResponseFetcher localReader);

    Single<Announcement> getAppPrivacyPolicyPage(ResponseFetcher localReader);

    Single<Announcement> getPassPrivacyPolicyPage(ResponseFetcher localReader);
}
