/*
 * Adapts the PostsMapper of GetBoardQuery into an ObjectReader, so a ResponseReader can turn one
 * nested edge object into a GetBoardQuery.Data.BoardInfo.Posts.Edge by delegating to that mapper's
 * edgeFieldMapper.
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

public class ConnectionFieldReader implements ResponseReader.ObjectReader<GetBoardQuery.Data.BoardInfo.Posts.Edge> {

    /**
     * Supplies edgeFieldMapper for every read; the reader holds nothing else, so one instance can
     * serve every item of a list.
     */
    public final GetBoardQuery.Data.BoardInfo.Posts.PostsMapper commentsMapper;

    @Override
    public GetBoardQuery.Data.BoardInfo.Posts.Edge read(ResponseReader reader) {
        // The reader passed in belongs to the nested edge object, and all parsing is left to
        // edgeFieldMapper.
        return commentsMapper.edgeFieldMapper.map(reader);
    }

    public ConnectionFieldReader(GetBoardQuery.Data.BoardInfo.Posts.PostsMapper commentsMapper) {
        this.commentsMapper = commentsMapper;
    }
}
