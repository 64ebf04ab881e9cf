/*
 * Writes one MediaInputType into Apollo input fields. link is always written; type is written only
 * when its Input is defined, either as the enum's raw string or as an explicit null.
 */
package app.post.request;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;

public class MediaInputAdapter implements InputFieldMarshaller {
  public final MediaInputType mediaInput;

  public MediaInputAdapter(final MediaInputType mediaInput) {
    this.mediaInput = mediaInput;
  }

  @Override
  public void marshal(InputFieldWriter writer) throws IOException {
    writer.writeString("link", mediaInput.link);
    if (mediaInput.type.defined) {
      writer.writeString("type", mediaInput.type.value != null ? mediaInput.type.value.rawValue() : null);
    }
  }
}
