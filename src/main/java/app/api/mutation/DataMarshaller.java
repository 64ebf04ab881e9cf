/*
 * Writes a CreateOrUpdatePostMutation.Post back out through an Apollo ResponseWriter, one field at
 * a time, including its nested sender object and its media list. Every write takes the field at a
 * fixed index of the Post, From or Media FIELDS arrays, so the indexes here must follow the order
 * declared there.
 */
package app.api.mutation;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.List;

public class DataMarshaller implements ResponseFieldMarshaller {
    public final CreateOrUpdatePostMutation.Post data;

    public DataMarshaller(CreateOrUpdatePostMutation.Post data) {
      this.data = data;
    }

    /**
     * Writes fields by index 0 to 10 in ascending order; the value passed at each index must match
     * the type of the field declared at that position in Post.FIELDS.
     */
    public void marshal(ResponseWriter writer) {
        writer.writeString(CreateOrUpdatePostMutation.Post.FIELDS[0], data.typename);
        writer.writeInt(CreateOrUpdatePostMutation.Post.FIELDS[1], data.collectCount);
        writer.writeInt(CreateOrUpdatePostMutation.Post.FIELDS[2], data.commentCount);
        writer.writeString(CreateOrUpdatePostMutation.Post.FIELDS[3], data.content);
        // The cast only holds while Post.FIELDS[4] is a custom type field; if that array is
        // reordered without changing this index, a ClassCastException is thrown here.
        writer.writeCustom((ResponseField.CustomTypeField) CreateOrUpdatePostMutation.Post.FIELDS[4], data.createdAt );
        writer.writeString(CreateOrUpdatePostMutation.Post.FIELDS[5], data.id);
        writer.writeInt(CreateOrUpdatePostMutation.Post.FIELDS[6], data.likeCount);
        writer.writeString(CreateOrUpdatePostMutation.Post.FIELDS[7], data.boardId);
        // A null from writes a null object instead of a nested marshaller, so the inner code can
        // dereference data.from freely.
        writer.writeObject(CreateOrUpdatePostMutation.Post.FIELDS[8], (data.from != null) ? new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            writer.writeString(CreateOrUpdatePostMutation.From.FIELDS[0], data.from.typename);
            writer.writeString(CreateOrUpdatePostMutation.From.FIELDS[1], data.from.id);
            writer.writeString(CreateOrUpdatePostMutation.From.FIELDS[2], data.from.nickname);
            writer.writeString(CreateOrUpdatePostMutation.From.FIELDS[3], data.from.profilePic);
          }
        } : null);
        // Each media item is written as its own nested object through the list item writer, in
        // list order.
        writer.writeList(CreateOrUpdatePostMutation.Post.FIELDS[9], data.medias, new ResponseWriter.ListWriter() {
          @Override
          public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
            for (CreateOrUpdatePostMutation.Media media : (List<CreateOrUpdatePostMutation.Media>) list) {
            // A null element stops the whole write with a NullPointerException instead of writing
            // a null entry.
            if (media == null) {
              throw new NullPointerException();
            }
            listItemWriter.writeObject(new ResponseFieldMarshaller() {
              public void marshal(ResponseWriter writer) {
                writer.writeString(CreateOrUpdatePostMutation.Media.FIELDS[0], media.typename);
                writer.writeString(CreateOrUpdatePostMutation.Media.FIELDS[1], media.link);
                // The enum is written as its raw string value, and a missing enum is written as
                // null.
                writer.writeString(CreateOrUpdatePostMutation.Media.FIELDS[2], media.mediaEnum != null ? media.mediaEnum.rawValue() : null);
              }
            });
            }
          }
        });
        // The title goes last at index 10, after the list, keeping the ascending index order used
        // above.
        writer.writeString(CreateOrUpdatePostMutation.Post.FIELDS[10], data.title);
    }
  }
