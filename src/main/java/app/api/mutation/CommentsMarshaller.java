/*
 * Serializes one GetPostCommentQuery.Comments back into a ResponseWriter, writing its typename,
 * totalCount and edges against the descriptors in Comments.$responseFields. Each edge is wrapped
 * in a CommentWriter and written as a nested object inside the list, so the order of writes here
 * follows the descriptor array index by index.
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

public class CommentsMarshaller implements ResponseFieldMarshaller {

    public final GetPostCommentQuery.Comments comments;

    @Override
    public void marshal(ResponseWriter writer) {
        // Indices 0, 1 and 2 must line up with the __typename, totalCount and edges entries of
        // $responseFields; reordering that array without changing these indices would write values
        // under the wrong field names.
        writer.writeString(GetPostCommentQuery.Comments.$responseFields[0], comments.typename);
        writer.writeInt(GetPostCommentQuery.Comments.$responseFields[1], comments.totalCount);
        writer.writeList(GetPostCommentQuery.Comments.$responseFields[2], comments.edges, new ResponseWriter.ListWriter() {
            @SuppressWarnings({"unchecked"})
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                // Unchecked cast: the raw list is comments.edges, so every item is expected to be
                // a GetPostCommentQuery.Edge.
                for (GetPostCommentQuery.Edge item : (List<GetPostCommentQuery.Edge>) items) {
                    listItemWriter.writeObject(new CommentWriter(item));
                }
            }
        });
    }

    public CommentsMarshaller(GetPostCommentQuery.Comments comments) {
        this.comments = comments;
    }
}
