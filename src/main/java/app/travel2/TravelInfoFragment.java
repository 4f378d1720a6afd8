/*
 * Web page fragment that, once a page loads, rewrites every element with class country-name to
 * show the localized name of the country passed through setCountry.
 */
package app.travel2;

import android.os.Bundle;
import android.webkit.WebView;

import app.locale.CountryNames;

import te.BaseWebFragment;

public class TravelInfoFragment extends BaseWebFragment {

	private static final String ARGUMENT_TRAVEL_INFO_COUNTRY = "ARGUMENT_TRAVEL_INFO_COUNTRY";

	// Overrides

	@Override
	public void onPageFinished(WebView mWebView, String url) {
		super.onPageFinished(mWebView,url);

		Bundle arguments = getArguments();
		// With no arguments or no stored country, the page is left unchanged.
		String country = arguments != null ? arguments.getString(ARGUMENT_TRAVEL_INFO_COUNTRY) : null;
		if(country != null) {
			String script = "(function() { var x=document.getElementsByClassName(\"country-name\"); \n" +
					"for(var i = 0; i < x.length; i++){\n" +
					"x[i].innerText=\"" + CountryNames.localizedCountryName(country, getResources()) + "\";  \n" +
					"}})();";
			webView.evaluateJavascript(script, null);
		}
	}

	// Public methods

	public void setCountry(String country){
		// A new bundle replaces any earlier arguments rather than adding to them.
		Bundle arguments = new Bundle();
		arguments.putString(ARGUMENT_TRAVEL_INFO_COUNTRY, country);
		setArguments(arguments);
	}
}
