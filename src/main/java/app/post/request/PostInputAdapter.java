/*
 * Writes a PostInput's fields to an Apollo InputFieldWriter; the Java field boardId is written
 * under the key board_id. An optional field whose Input is undefined is left out entirely, while
 * content is always written.
 */
package app.post.request;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;

public class PostInputAdapter implements InputFieldMarshaller {
  public final PostInput postInput;

  public PostInputAdapter(final PostInput postInput) {
    this.postInput = postInput;
  }

  @Override
  public void marshal(InputFieldWriter writer) throws IOException {
    if (postInput.id.defined) {
      writer.writeString("id", postInput.id.value);
    }
    if (postInput.boardId.defined) {
      writer.writeString("board_id", postInput.boardId.value);
    }
    writer.writeString("content", postInput.content);
    if (postInput.title.defined) {
      writer.writeString("title", postInput.title.value);
    }
    if (postInput.medias.defined) {
      // A defined but null medias writes an explicit null list. Otherwise MediaListAdapter reads
      // the list back through this adapter.
      writer.writeList("medias", postInput.medias.value != null ? new MediaListAdapter(this) : null);
    }
  }
}
