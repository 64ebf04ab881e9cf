/*
 * Adapts a GetPostQuery.Data.DataMapper into the ObjectReader that a ResponseReader calls for a
 * nested object, so the post field of a response is built by the postMapper that the data mapper
 * holds.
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

public class PostMapperReader implements ResponseReader.ObjectReader<GetPostQuery.Post> {
    /**
     * No copy of the post mapper is kept: read looks up postMapper on every call, so whatever that
     * field holds at that moment builds the post.
     */
    public final GetPostQuery.Data.DataMapper mapper;

    public PostMapperReader(GetPostQuery.Data.DataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public GetPostQuery.Post read(ResponseReader reader) {
        // Reads the post through the DataMapper's postMapper.
        return mapper.postMapper.map(reader);
    }
}
