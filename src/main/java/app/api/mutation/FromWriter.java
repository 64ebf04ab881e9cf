/*
 * Writes the author of a CommentPostMutation comment, a From, to a ResponseWriter, and
 * CommentOnPostWriter creates one only when from is non-null. The four writes follow From.FIELDS:
 * __typename, id, nickname, profile_pic.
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

public class FromWriter implements ResponseFieldMarshaller {
    /**
     * Must be non-null when marshal runs, because every write dereferences it.
     */
    public final CommentPostMutation.From from;

    public FromWriter(CommentPostMutation.From from) {
        this.from = from;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(CommentPostMutation.From.FIELDS[0], from.__typename);
        writer.writeString(CommentPostMutation.From.FIELDS[1], from.id);
        // nickname and profilePic can be null, since From.FIELDS marks them optional and the From
        // constructor does not check them. They are written exactly as held, null included.
        writer.writeString(CommentPostMutation.From.FIELDS[2], from.nickname);
        writer.writeString(CommentPostMutation.From.FIELDS[3], from.profilePic);
    }
}
