package app.error;

import response.ErrorResponse;

public class ApiException extends RuntimeException {

  private final ErrorResponse error;

  /**
   * Throws NullPointerException when the error or its message is null.
   */
  public ApiException(ErrorResponse error) {
    super(error.getMessage().toString());
    this.error = error;
  }

}
