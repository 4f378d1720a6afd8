package app.createtrip;

import ui.releasenotes.ReleaseNotesWebFragment;

import wa.b_2;

/**
 * Ties both this interface and its nested callbacks to ReleaseNotesWebFragment.
 */
public interface TripDetailsListener extends b_2<ReleaseNotesWebFragment> {
  interface TripDetailsCallbacks extends b_2.a_2<ReleaseNotesWebFragment> {
  }
}
