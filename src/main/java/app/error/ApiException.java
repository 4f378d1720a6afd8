/*
 * Turns a server ErrorResponse into an unchecked exception whose message is the response's
 * message, and keeps the whole response in a field. The nested subclasses add no state and pass
 * the response straight up to this constructor.
 */
package app.error;

import response.ErrorResponse;

public class ApiException extends RuntimeException {

  /**
   * Keeps the full response, not just its message text.
   */
  private final ErrorResponse error;

  public ApiException(ErrorResponse error) {
    // Both error and error.getMessage() must be non-null, since the message is read through
    // toString() before the field is set.
    super(error.getMessage().toString());
    this.error = error;
  }

  // The API errors that callers tell apart by type.

  public static class DayOutOfRange extends ApiException {
    public DayOutOfRange(ErrorResponse error) {
      super(error);
    }
  }

  public static class DayAlreadyActivated extends ApiException {
    public DayAlreadyActivated(ErrorResponse error) {
      super(error);
    }
  }

  public static class TravelDateInThePast extends ApiException {
    public TravelDateInThePast(ErrorResponse error) {
      super(error);
    }
  }

  public static class NoInboundOutboundLeft extends ApiException {
    public NoInboundOutboundLeft(ErrorResponse error) {
      super(error);
    }
  }

  public static class InboundOutboundUnavailable extends ApiException {
    public InboundOutboundUnavailable(ErrorResponse error) {
      super(error);
    }
  }

  public static class InvalidTravellerCategory extends ApiException {
    public InvalidTravellerCategory(ErrorResponse error) {
      super(error);
    }
  }

  public static class ResourceForbiddenSubException extends ApiException {
    public ResourceForbiddenSubException(ErrorResponse error) {
      super(error);
    }
  }
}
