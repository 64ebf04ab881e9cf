/*
 * Writes a GetPostCommentQuery.GetPost to a ResponseWriter: first its typename, then its comments
 * object, which goes to CommentsMarshaller. Fields are chosen by index into
 * GetPost.$responseFields, so the two writes depend on that array listing typename first and
 * comments second.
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

public class DataWriter implements ResponseFieldMarshaller {
    public final GetPostCommentQuery.GetPost getPost;

    public DataWriter(GetPostCommentQuery.GetPost getPost) {
        this.getPost = getPost;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(GetPostCommentQuery.GetPost.$responseFields[0], getPost.typename);
        // When comments is null, a null object is written instead of building a marshaller around
        // a missing value.
        writer.writeObject(GetPostCommentQuery.GetPost.$responseFields[1], getPost
                .comments != null ? new CommentsMarshaller(getPost.comments) : null);
    }
}
