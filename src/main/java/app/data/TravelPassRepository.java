package app.data;

import ab.b_2;
import ab.v_2;

import app.model.booking.TicketGroup;

import j3.a_2;

import java.util.List;

/**
 * Passes are handled as TicketGroup; writes return b_2 and need no fetcher, while reads take one.
 */
public interface TravelPassRepository {

    v_2<List<TicketGroup>> getTravelPasses(a_2 responseFetcher);

    v_2<TicketGroup> getTravelPass(a_2 responseFetcher, String id);

    b_2 savePass(TicketGroup group);

    b_2 updatePass(TicketGroup group);

    b_2 clearPasses();

    b_2 deletePass(TicketGroup group);
}
