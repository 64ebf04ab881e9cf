/*
 * Writes one board post node back through a ResponseWriter, following indices 0 to 8 of
 * Node.FIELDS in order: typename, id, content, likeCount, commentCount, createdAt, author, medias
 * and title. Scalars are written directly, the author goes through an AuthorWriter when present,
 * and each media item goes through a GetPostMarshaller.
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

public class PostMarshaller2 implements ResponseFieldMarshaller {

    /**
     * The node being written; marshal only reads it, so it may run more than once on the same
     * instance.
     */
    public final GetBoardQuery.Data.BoardInfo.Posts.Edge.Node post;

    @Override
    public void marshal(ResponseWriter writer) {
        // Each index is tied to one entry of Node.FIELDS; inserting a descriptor there shifts
        // every later index, and the shift has to be mirrored here.
        writer.writeString(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[0], post.typename);
        writer.writeString(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[1], post.id);
        writer.writeString(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[2], post.content);
        writer.writeInt(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[3], post.likeCount);
        writer.writeInt(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[4], post.commentCount);
        // FIELDS[5] is cast to ResponseField.CustomTypeField, so that entry has to stay of that kind or this line
        // throws ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField) GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[5], post.createdAt);
        // A null author is written as a null object instead of building an AuthorWriter around
        // null.
        writer.writeObject(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[6], post.author != null ? new AuthorWriter(post.author) : null);
        writer.writeList(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[7], post.medias, new ResponseWriter.ListWriter() {
            @SuppressWarnings({"unchecked"})
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                // The unchecked cast assumes medias holds only GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media, each written
                // through its own GetPostMarshaller.
                for (GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media item : (List<GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media>) items) {
                    listItemWriter.writeObject(new GetPostMarshaller(item));
                }
            }
        });
        // title is written at index 8, after the medias list, because the write order follows
        // FIELDS rather than grouping the scalar fields together.
        writer.writeString(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.FIELDS[8], post.title);
    }

    public PostMarshaller2(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node post) {
        this.post = post;
    }
}
