/*
 * Lets Apollo read a CreateOrUpdatePostMutation.Post object through a
 * CreateOrUpdatePostMutation.Data.Mapper. Despite its name, it reads the post and not a sender:
 * each read goes to the held mapper's postFieldMapper.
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

public class FromMapperReader implements ResponseReader.ObjectReader<CreateOrUpdatePostMutation.Post> {
    public final CreateOrUpdatePostMutation.Data.Mapper mapper;

    public FromMapperReader(CreateOrUpdatePostMutation.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Hands the reader to postFieldMapper and returns its result unchanged, so any null check or
     * failure comes from that mapper.
     */
    public CreateOrUpdatePostMutation.Post read(ResponseReader reader) {
        return mapper.postFieldMapper.map(reader);
    }
}
