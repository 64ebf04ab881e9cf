/*
 * Writes the medias list of the PostInput behind a PostInputAdapter one item at a time, each as a
 * nested object through its own marshaller; null items become null entries.
 */
package app.post.request;

import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;

public class MediaListAdapter implements InputFieldWriter.ListWriter {
  public final PostInputAdapter postInputAdapter;

  public MediaListAdapter(final PostInputAdapter postInputAdapter) {
    this.postInputAdapter = postInputAdapter;
  }

  @Override
  public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
  for (final MediaInputType $item : this.postInputAdapter.postInput.medias.value) {
    listItemWriter.writeObject($item != null ? $item.marshaller() : null);
  }
  }
}
