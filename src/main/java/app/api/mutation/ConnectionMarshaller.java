/*
 * Turns a parsed board posts connection back into response form through a ResponseWriter, so the
 * order of writes must match the FIELDS descriptor array of GetBoardQuery.Data.BoardInfo.Posts.
 * The edges list is written element by element, with each element delegated to an EdgeWriter built
 * around that edge.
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

import java.util.List;

/**
 * Writes a GetBoardQuery.Data.BoardInfo.Posts in FIELDS order: typename, totalCount, then every edge through an
 * EdgeWriter.
 */
public class ConnectionMarshaller implements ResponseFieldMarshaller {

    /**
     * The connection being written; marshal only reads it, so the same instance can be marshalled
     * more than once.
     */
    public final GetBoardQuery.Data.BoardInfo.Posts comments;

    @Override
    public void marshal(ResponseWriter writer) {
        // FIELDS indices 0 to 2 are tied to typename, totalCount and edges; if the descriptor
        // array changes order these indices must move with it.
        writer.writeString(GetBoardQuery.Data.BoardInfo.Posts.FIELDS[0], comments.typename);
        writer.writeInt(GetBoardQuery.Data.BoardInfo.Posts.FIELDS[1], comments.totalCount);
        writer.writeList(GetBoardQuery.Data.BoardInfo.Posts.FIELDS[2], comments.edges, new ResponseWriter.ListWriter() {
            @SuppressWarnings({"unchecked"})
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                // The unchecked cast assumes edges holds only GetBoardQuery.Data.BoardInfo.Posts.Edge items.
                for (GetBoardQuery.Data.BoardInfo.Posts.Edge item : (List<GetBoardQuery.Data.BoardInfo.Posts.Edge>) items) {
                    // Each edge gets its own EdgeWriter, which takes over writing that edge's
                    // fields.
                    listItemWriter.writeObject(new EdgeWriter(item));
                }
            }
        });
    }

    public ConnectionMarshaller(GetBoardQuery.Data.BoardInfo.Posts comments) {
        this.comments = comments;
    }
}
