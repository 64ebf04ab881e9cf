/*
 * Writes a GetPostCommentQuery.Edge to a ResponseWriter: first its typename, then its node through
 * CommentPayloadWriter, then its cursor. Fields are taken from Edge.$responseFields by position,
 * so each index must name the field whose value is written beside it.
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

public class CommentWriter implements ResponseFieldMarshaller {
    public final GetPostCommentQuery.Edge edge;

    public CommentWriter(GetPostCommentQuery.Edge edge) {
        this.edge = edge;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(GetPostCommentQuery.Edge.$responseFields[0], edge.typename);
        // A null node is written as an explicit null object, so the edge keeps the field even when
        // it carries no comment.
        writer.writeObject(GetPostCommentQuery.Edge.$responseFields[1], edge
                .node != null ? new CommentPayloadWriter(edge.node) : null);
        writer.writeString(GetPostCommentQuery.Edge.$responseFields[2], edge.cursor);
    }
}
