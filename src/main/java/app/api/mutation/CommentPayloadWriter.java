/*
 * Writes a GetPostCommentQuery.Node, one comment from that query's results, to a ResponseWriter,
 * and CommentWriter creates one for each edge whose node is non-null. Fields are picked from
 * Node.$responseFields by position, so each index must name the field whose value is written
 * beside it. The author object is passed on to UserWriter.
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

public class CommentPayloadWriter implements ResponseFieldMarshaller {
    /**
     * The comment being written; marshal dereferences it directly, so it has to be non-null when
     * marshal runs.
     */
    public final GetPostCommentQuery.Node node;

    public CommentPayloadWriter(GetPostCommentQuery.Node node) {
        this.node = node;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(GetPostCommentQuery.Node.$responseFields[0], node.typename);
        // created_at goes through writeCustom rather than writeString, so its value is turned into
        // output by the scalar adapter that the writer holds for that field's custom type.
        writer.writeCustom((ResponseField.CustomTypeField) GetPostCommentQuery.Node.$responseFields[1], node.createdAt);
        // In GetPostCommentQuery.Node.FIELDS, from sits before id and message, unlike CommentOnPost, so
        // these indices differ. A null from is written as null.
        writer.writeObject(GetPostCommentQuery.Node.$responseFields[2], node
                .from != null ? new UserWriter(node.from) : null);
        writer.writeString(GetPostCommentQuery.Node.$responseFields[3], node.id);
        writer.writeString(GetPostCommentQuery.Node.$responseFields[4], node.message);
    }
}
