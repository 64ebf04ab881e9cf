/*
 * Bridges a GetBoardQuery NodeMapper to ResponseReader.ObjectReader, so one nested media object
 * can be parsed into GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media through that mapper's
 * mediaFieldMapper.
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

public class PostFieldReader implements ResponseReader.ObjectReader<GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media> {

    /**
     * Supplies mediaFieldMapper on every read; the reader holds nothing else, so one instance can
     * serve every item.
     */
    public final GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.NodeMapper fieldMapper;

    @Override
    public GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Media read(ResponseReader reader) {
        // Parsing is fully delegated; whatever mediaFieldMapper returns, null included, is
        // returned unchanged.
        return fieldMapper.mediaFieldMapper.map(reader);
    }

    public PostFieldReader(GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.NodeMapper fieldMapper) {
        this.fieldMapper = fieldMapper;
    }
}
