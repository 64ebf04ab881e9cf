/*
 * Writes a GetPostCommentQuery.From, the author of a comment in that query's results, to a
 * ResponseWriter, and CommentPayloadWriter creates one only for nodes whose from is non-null. It
 * matches FromWriter in shape, but it reads GetPostCommentQuery's own model and its
 * $responseFields array, so the two writers cannot stand in for each other.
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

public class UserWriter implements ResponseFieldMarshaller {
    /**
     * The author being written. CommentPayloadWriter checks it for null before building this
     * writer, so that caller never passes null.
     */
    public final GetPostCommentQuery.From from;

    public UserWriter(GetPostCommentQuery.From from) {
        this.from = from;
    }

    /**
     * Writes the four GetPostCommentQuery.From fields by FIELDS index, so this order must follow that
     * array.
     */
    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(GetPostCommentQuery.From.$responseFields[0], from.typename);
        writer.writeString(GetPostCommentQuery.From.$responseFields[1], from.id);
        writer.writeString(GetPostCommentQuery.From.$responseFields[2], from.nickname);
        writer.writeString(GetPostCommentQuery.From.$responseFields[3], from.profilePic);
    }
}
