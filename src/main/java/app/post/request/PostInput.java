/*
 * Immutable GraphQL input describing a post. content is required, while id, boardId, title and
 * medias are Input wrappers that can be left undefined. marshaller returns a PostInputAdapter,
 * which reads these fields directly when writing. equals compares all five fields, and hashCode
 * combines them once and caches the result.
 */
package app.post.request;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

import java.util.List;

/**
 * input of post
 */
public final class PostInput implements InputType {
  public final Input<String> id;

  public final Input<String> boardId;

  public final String content;

  public final Input<String> title;

  public final Input<List<MediaInputType>> medias;

  /**
   * Set only after hashCache holds its value. Both fields are transient, so a deserialized copy
   * starts at false and computes the hash again.
   */
  public volatile transient boolean hashComputed;


  public volatile transient int hashCache;

  public PostInput(final Input<String> id, final Input<String> boardId, final String content,
      final Input<String> title, final Input<List<MediaInputType>> medias) {
    this.id = id;
    this.boardId = boardId;
    this.content = content;
    this.title = title;
    this.medias = medias;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new PostInputAdapter(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof PostInput) {
      PostInput that = (PostInput) o;
      return this.id.equals(that.id)
       && this.boardId.equals(that.boardId)
       && this.content.equals(that.content)
       && this.title.equals(that.title)
       && this.medias.equals(that.medias);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      // h$ starts at 1, so the first multiply gives 1000003 before the hash of id is XORed in.
      // Later multiplies overflow int and wrap, as Java integer arithmetic defines.
      int h$ = 1;
      // Uses the same multiply-by-1000003-then-XOR scheme as MediaInputType, one step per field in
      // declaration order.
      h$ *= 1000003;
      h$ ^= id.hashCode();
      h$ *= 1000003;
      h$ ^= boardId.hashCode();
      h$ *= 1000003;
      h$ ^= content.hashCode();
      h$ *= 1000003;
      h$ ^= title.hashCode();
      h$ *= 1000003;
      h$ ^= medias.hashCode();
      hashCache = h$;
      hashComputed = true;
    }
    return hashCache;
  }
}
