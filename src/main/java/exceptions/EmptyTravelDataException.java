package exceptions;

/**
 * A trip has no travel data (no stations) to show; TripManager reports it as an empty trip.
 */
public class EmptyTravelDataException extends RuntimeException {}
