/*
 * Writes one Edge of a posts connection back through a ResponseWriter, using the same Edge.FIELDS
 * index order that EdgeMapper reads in. Typename and cursor are required strings, while the node
 * object is nested and handed to a separate marshaller.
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

import app.api.mutation.GetBoardQuery.Data.BoardInfo.Posts.Edge;

public class EdgeWriter implements ResponseFieldMarshaller {
    public final Edge edge;

    public EdgeWriter(Edge edge) {
        this.edge = edge;
    }

    /**
     * Writes in Edge.FIELDS index order; a PostMarshaller2 is created only when node is non-null.
     */
    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(Edge.FIELDS[0], edge.typename);
        writer.writeObject(Edge.FIELDS[1], edge.node != null ? new PostMarshaller2(edge.node) : null);
        // cursor is written last, after the node object, because it sits at index 2 of
        // Edge.FIELDS. The Edge constructor already refuses a null cursor, so a valid Edge always
        // has one to write here.
        writer.writeString(Edge.FIELDS[2], edge.cursor);
    }
}
