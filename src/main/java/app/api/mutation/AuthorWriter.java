/*
 * Writes an Author back into a response through a ResponseWriter. Each of its four string fields
 * goes under the ResponseField at the same index of Author.FIELDS, the array AuthorMapper reads
 * from. The writer keeps the Author it was built with and can be marshalled any number of times.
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

import app.api.mutation.GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Author;

public class AuthorWriter implements ResponseFieldMarshaller {
    public final Author author;

    public AuthorWriter(Author author) {
        this.author = author;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Index i here must stay paired with the same Author.FIELDS entry the mapper reads.
        // nickname and profilePic may be null because those two fields are marked optional.
        writer.writeString(Author.FIELDS[0], author.typename);
        writer.writeString(Author.FIELDS[1], author.id);
        writer.writeString(Author.FIELDS[2], author.nickname);
        writer.writeString(Author.FIELDS[3], author.profilePic);
    }
}
