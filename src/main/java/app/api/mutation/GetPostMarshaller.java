/*
 * Writes one media entry of a board post back through a ResponseWriter; PostMarshaller2 creates
 * one of these for each item of a node's medias list.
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

/**
 * Passes a GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media's typename and link to the writer, FIELDS[0] then FIELDS[1].
 */
public class GetPostMarshaller implements ResponseFieldMarshaller {

    /**
     * The media entry being written; marshal only reads it, so the same instance can be marshalled
     * again.
     */
    public final GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media post;

    @Override
    public void marshal(ResponseWriter writer) {
        // Indices 0 and 1 must stay aligned with the typename and link entries of Media.FIELDS, or
        // the values land under the wrong field names.
        writer.writeString(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media.FIELDS[0], post.typename);
        writer.writeString(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media.FIELDS[1], post.link);
    }

    public GetPostMarshaller(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media post) {
        this.post = post;
    }
}
