/*
 * Serializes a CommentPostMutation.CommentOnPost through a ResponseWriter, and Data.marshaller
 * uses it only when comment_on_post is non-null. Each write takes its ResponseField from
 * CommentOnPost.FIELDS by index, so the indices here must stay in step with that array's order:
 * __typename, created_at, id, message, from. The nested author object goes to FromWriter, which
 * writes its own four fields.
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

public class CommentOnPostWriter implements ResponseFieldMarshaller {
    /**
     * Held as given, and marshal dereferences it for every write, so it must be non-null by the
     * time marshal runs.
     */
    public final CommentPostMutation.CommentOnPost commentOnPost;

    public CommentOnPostWriter(CommentPostMutation.CommentOnPost commentOnPost) {
        this.commentOnPost = commentOnPost;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(CommentPostMutation.CommentOnPost.FIELDS[0], commentOnPost.__typename);
        // FIELDS[1] is cast to ResponseField.c here, as in CommentOnPostMapper, because created_at is
        // declared with CustomType.LONG.
        writer.writeCustom((ResponseField.CustomTypeField) CommentPostMutation.CommentOnPost.FIELDS[1], commentOnPost.createdAt);
        writer.writeString(CommentPostMutation.CommentOnPost.FIELDS[2], commentOnPost.id);
        writer.writeString(CommentPostMutation.CommentOnPost.FIELDS[3], commentOnPost.message);
        // A missing author is written as an explicit null object rather than skipped, which
        // matches from being the one optional entry in FIELDS.
        writer.writeObject(CommentPostMutation.CommentOnPost.FIELDS[4], commentOnPost
                .from != null ? new FromWriter(commentOnPost.from) : null);
    }
}
