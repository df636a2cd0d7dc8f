package org.dalvonia.utilslibrary.base;

/**
 * A reply's code and hint, with the parsed body on success.
 */
public class ApiResponse<T> {
  private final String code;
  private final String hint;
  private final T data;

  public ApiResponse(String code, String hint, T data) {
    this.code = code;
    this.hint = hint;
    this.data = data;
  }

  public String getCode() {
    return code;
  }

  public String getHint() {
    return hint;
  }

  public T getData() {
    return data;
  }

  public String getMessage() {
    return hint;
  }
}
