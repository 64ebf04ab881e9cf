/*
 * Writes a BoardInfo back out through a ResponseWriter. Its three strings go under
 * BoardInfo.FIELDS indexes 0 to 2, then the nested posts object under index 3.
 * GetBoardQuery.Data's marshaller creates one of these for a non-null board.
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

public class BoardInfoWriter implements ResponseFieldMarshaller {
    public final BoardInfo boardInfo;

    public BoardInfoWriter(BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // These indexes match the order in which BoardInfoMapper reads them, so reordering
        // BoardInfo.FIELDS changes reading and writing together.
        writer.writeString(BoardInfo.FIELDS[0], boardInfo.typename);
        writer.writeString(BoardInfo.FIELDS[1], boardInfo.id);
        writer.writeString(BoardInfo.FIELDS[2], boardInfo.name);
        // posts is optional, so a null value is written as a null object instead of building a
        // ConnectionMarshaller around it.
        writer.writeObject(BoardInfo.FIELDS[3], boardInfo.posts != null ? new ConnectionMarshaller(boardInfo.posts) : null);
    }
}
