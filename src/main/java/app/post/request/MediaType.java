/*
 * Media kinds paired with their wire strings. safeValueOf returns the constant whose raw value
 * matches, and $UNKNOWN for any other string, null included, where valueOf would throw.
 */
package app.post.request;

public enum MediaType {
  VIDEO("VIDEO"),
  IMAGE("IMAGE"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  public final String value;

  MediaType(String value) {
    this.value = value;
  }

  public static app.post.request.MediaType safeValueOf(String rawValue) {
    for (app.post.request.MediaType $enum : values()) {
      if ($enum.rawValue().equals(rawValue)) {
        return $enum;
      }
    }
    return $UNKNOWN;
  }

  public String rawValue() {
    return value;
  }
}
