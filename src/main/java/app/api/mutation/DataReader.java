/*
 * Adapts a DataMapper to the ObjectReader callback that ResponseReader.readObject expects. Reading
 * the get_board field inside DataMapper.map is handed on to that mapper's BoardInfoMapper. It
 * holds the DataMapper that created it rather than owning a mapper of its own.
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

import app.api.mutation.GetBoardQuery.Data.BoardInfo;
import app.api.mutation.GetBoardQuery.Data.DataMapper;

public class DataReader implements ResponseReader.ObjectReader<BoardInfo> {
    public final DataMapper dataMapper;

    public DataReader(DataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public BoardInfo read(ResponseReader reader) {
        // Uses the DataMapper's single boardInfoFieldMapper, so the PostsMapper and deeper mappers
        // held there are reused instead of rebuilt on each read.
        return dataMapper.boardInfoFieldMapper.map(reader);
    }
}
