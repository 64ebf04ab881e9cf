/*
 * Immutable GraphQL input value for one media item, holding a required link and an optional type;
 * marshaller passes it to MediaInputAdapter for writing. Equality and hashing cover both fields,
 * and the hash is computed on first use and then cached.
 */
package app.post.request;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

/**
 * media item of a post input
 */
public final class MediaInputType implements InputType {
  public final String link;

  public final Input<MediaType> type;

  public volatile transient boolean hashComputed;


  public volatile transient int hashCache;

  public MediaInputType(final String link, final Input<MediaType> type) {
    this.link = link;
    this.type = type;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new MediaInputAdapter(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof MediaInputType) {
      MediaInputType that = (MediaInputType) o;
      return this.link.equals(that.link)
       && this.type.equals(that.type);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two threads may both see false and compute the hash at once. They write the same value, so
    // the cache stays consistent.
    if (!hashComputed) {
      int h$ = 1;
      h$ *= 1000003;
      h$ ^= link.hashCode();
      h$ *= 1000003;
      h$ ^= type.hashCode();
      hashCache = h$;
      hashComputed = true;
    }
    return hashCache;
  }
}
