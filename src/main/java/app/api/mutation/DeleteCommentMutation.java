/*
 * Defines the DeleteComment GraphQL mutation for the Apollo client and reads back its single
 * boolean result. The constructor rejects a null comment id and stores it in Variables, which
 * exposes it both as a read-only map and through a marshaller that writes it as the comment_id
 * input. A request is composed from this operation's document, name and variables. Data.Mapper
 * then reads the delete_comment field into a Data object, using the same descriptor in Data.fields
 * that the marshaller uses to write it back. Data computes its hash code and string form on first
 * use and reuses them afterwards.
 */
package app.api.mutation;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Response;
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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.ByteString;

/**
 * <b>GraphQL Mutation operation class</b>
 * <p><i>DeleteCommentMutation.java</i></p>
 *
 */

@SuppressWarnings("ALL")
public final class DeleteCommentMutation extends ParsedOperation implements Mutation {
    /**
     * Minified once, when the class loads. The field name and argument here must match the
     * delete_comment entry in Data.fields, because the mapper reads the result by that descriptor.
     */
    public static final String operationDocument = QueryDocumentMinifier.minify(
            "mutation DeleteComment($comment_id: String!) {\n" +
                    "  delete_comment(comment_id: $comment_id)\n" +
                    "}");

    /**
     * One instance is shared by every operation object; its name matches the operation name
     * declared in the document.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "DeleteComment";
        }
    };

    public final Variables variables;

    /**
     * The null check runs before Variables is built, so a null id fails here with "comment_id ==
     * null" rather than producing a request without the variable.
     */
    public DeleteCommentMutation(String comment_id) {
        Utils.checkNotNull(comment_id, "comment_id == null");
        variables = new Variables(comment_id);
    }

    @Override
    public String operationId() {
        // Returns the same constant string on every call, whatever the variables hold.
        return "79805bba9ff131281aa9e7a77c778ebb1dacb49a7abc20303719aa433770da23";
    }

    @Override
    public String queryDocument() {
        return operationDocument;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public ByteString composeRequestBody(boolean logModels, boolean logForModelTypesOnly, ScalarTypeAdapters mapModelsAction) {
        // Hands this operation to the Apollo composer, which builds the body from queryDocument(),
        // name() and variables() above.
        return OperationRequestBodyComposer.compose(this, logModels, logForModelTypesOnly, mapModelsAction);
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public Object wrapData(Operation.Data model) {
        // The cast is unchecked, so a model of any other type throws ClassCastException here.
        return (Data) model;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // The mapper holds no state, so a fresh one per call behaves the same as a shared one.
        return new Data.Mapper();
    }

    public static final class Variables extends Operation.Variables {
        public final String commentId;
        /**
         * Filled only in the constructor; LinkedHashMap keeps the insertion order.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String comment_id) {
            this.commentId = comment_id;
            this.valueMap.put("comment_id", comment_id);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, and any attempt to modify it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Uses the same key as valueMap and the $comment_id variable in the document.
                    writer.writeString("comment_id", commentId);
                }
            };
        }
    }

    public static class Data implements Operation.Data {

        /**
         * Holds exactly one descriptor, for delete_comment. Both the mapper and the marshaller
         * address it as index 0.
         */
        public static final ResponseField[] fields;

        static {
            // The argument map records that comment_id is bound to the variable named comment_id,
            // not to a literal value. Both maps are wrapped read-only before use.
            Map<String, Object> arguments = new LinkedHashMap<>(1);
            Map<String, Object> commentIdArgument = new LinkedHashMap<>(2);
            commentIdArgument.put("kind", "Variable");
            commentIdArgument.put("variableName", "comment_id");
            arguments.put("comment_id", Collections.unmodifiableMap(commentIdArgument));
            // The true flag marks the field as optional, so a null result is accepted. The empty
            // list means no conditions apply.
            fields = new ResponseField[] {
                    ResponseField.forBoolean("delete_comment", "delete_comment", Collections.unmodifiableMap(arguments), true,
                            Collections.emptyList())
            };
        }

        /**
         * Holds null when the response carries null for delete_comment.
         */
        public final Boolean deleteComment;

        public transient volatile String cachedToString;

        /**
         * Paired with hashCodeComputed, because 0 could also be a real hash and so cannot serve as
         * the "not yet computed" marker.
         */
        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Data(Boolean deleteComment) {
            this.deleteComment = deleteComment;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the value under the same descriptor that Mapper reads from, so a
                    // written response maps back to an equal Data.
                    writer.writeBoolean(fields[0], deleteComment);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // The comparison is null-aware, so two Data objects that both hold null are equal.
                return ((this.deleteComment == null) ? (that.deleteComment == null) : this.deleteComment.equals(that.deleteComment));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: h starts at 1 and becomes 1000003 after the multiply. XOR with
            // Boolean.TRUE's hash of 1231 gives 1001100. A null value leaves h at 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (deleteComment == null) ? 0 : deleteComment.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards; for true it reads
            // "Data{delete_comment=true}".
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "delete_comment=" + deleteComment
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                // Reads the field by its shared descriptor; a null result is passed through as
                // null.
                final Boolean deleteComment = reader.readBoolean(Data.fields[0]);
                return new Data(deleteComment);
            }
        }
    }
}
