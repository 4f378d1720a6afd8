/*
 * Holds shared numeric settings and product-code lists, kept in one place so other code reads them
 * from here.
 */
package app.bravito;

import com.google.common.collect.ImmutableList;

public final class HafasConstants {

	/**
	 * Each flag is a distinct single bit, so flags can be combined with OR; sleeper plus bike
	 * gives 128 | 64 = 192.
	 */
	public static int defaultTransportFlags = 1 << 0;
	public static int sleeperFlag = 1 << 7;
	public static int bikeFlag = 1 << 6;
	public static int reservationFlag = 1 << 9;

	/**
	 * The code "SL" appears in both this list and the suburban one.
	 */
	public static ImmutableList<String> trainProductCodes =
			ImmutableList.of("C4", "C6", "L2", "S1", "S2", "SL", "Sp", "T1", "T2", "T3", "T4");

	public static ImmutableList<String> suburbanProductCodes =
			ImmutableList.of("S", "SW", "CS", "SL");

	public static int maxSearchDepth = 48;
	public static int minTransferCount = 2;
	public static int maxTransferTimeHours = 12;
	public static int maxResults = 256;

}
