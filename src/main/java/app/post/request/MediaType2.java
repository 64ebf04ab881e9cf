package app.post.request;

public enum MediaType2 {
  VIDEO("VIDEO"),
  IMAGE("IMAGE"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  public final String value;

  MediaType2(String value) {
    this.value = value;
  }

  /**
   * Matches the raw value exactly, case-sensitive. Anything unmatched, including null, gives
   * $UNKNOWN instead of an exception.
   */
  public static app.post.request.MediaType2 safeValueOf(String rawValue) {
    for (app.post.request.MediaType2 $enum : values()) {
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
