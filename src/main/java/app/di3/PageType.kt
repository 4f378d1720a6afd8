/*
 * Pages that PagesLoader can fetch remotely or load from bundled assets.
 */
package app.di3

enum class PageType {
  ABOUT,
  ABOUT_TIMETABLE,
  TC_APP,
  PP_APP,
  TC_PASS,
  PP_PASS,
  TG,
  TG_PASS,
  QS_GUIDE;
}
