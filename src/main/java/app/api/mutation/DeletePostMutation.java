/*
 * Defines the DeletePost GraphQL mutation for the Apollo client and reads back its single boolean
 * result. The constructor rejects a null post id and keeps it in Variables, which offers it as a
 * read-only map and as a marshaller writing the post_id input. The request body is composed from
 * the document, name and variables held here. The reply is read by Data.Mapper into a Data object
 * through the one descriptor in Data.fields, which the marshaller reuses for writing. Data
 * computes its hash code and string form lazily and caches both.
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
 * <p><i>DeletePostMutation.java</i></p>
 *
 */

@SuppressWarnings("ALL")
public final class DeletePostMutation extends ParsedOperation implements Mutation {
    /**
     * Minified once, at class load. The field and argument names must stay in step with the
     * delete_post descriptor in Data.fields, because reading goes through that descriptor.
     */
    public static final String operationDocument = QueryDocumentMinifier.minify(
            "mutation DeletePost($post_id: String!) {\n" +
                    "  delete_post(post_id: $post_id)\n" +
                    "}");

    /**
     * One instance is shared by every operation object; its name equals the operation name in the
     * document.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "DeletePost";
        }
    };

    public final Variables variables;

    /**
     * Fails fast with "post_id == null" before any Variables object exists.
     */
    public DeletePostMutation(String post_id) {
        Utils.checkNotNull(post_id, "post_id == null");
        variables = new Variables(post_id);
    }

    @Override
    public String operationId() {
        // Constant for every instance, regardless of the post id passed in.
        return "0fd4f7d9240d490d9b636fdd9603e1b4d1db382cd3057d04276a3617587eebbd";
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
        // The Apollo composer builds the body from this operation's queryDocument(), name() and
        // variables().
        return OperationRequestBodyComposer.compose(this, logModels, logForModelTypesOnly, mapModelsAction);
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public Object wrapData(Operation.Data model) {
        // The cast is unchecked, so a model of another type throws ClassCastException.
        return (Data) model;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // The mapper is stateless, so creating one per call changes nothing.
        return new Data.Mapper();
    }

    public static final class Variables extends Operation.Variables {
        public final String postId;
        /**
         * Written only in the constructor, and it keeps insertion order.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String post_id) {
            this.postId = post_id;
            this.valueMap.put("post_id", post_id);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view; modifying it throws UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Uses the same key as valueMap and the $post_id variable of the document.
                    writer.writeString("post_id", postId);
                }
            };
        }
    }

    public static class Data implements Operation.Data {

        /**
         * Holds exactly one descriptor, delete_post, which the mapper and the marshaller both use
         * as index 0.
         */
        public static final ResponseField[] fields;

        static {
            // Records that the post_id argument takes its value from the variable post_id rather
            // than a literal. Both maps are wrapped read-only.
            Map<String, Object> arguments = new LinkedHashMap<>(1);
            Map<String, Object> postIdArgument = new LinkedHashMap<>(2);
            postIdArgument.put("kind", "Variable");
            postIdArgument.put("variableName", "post_id");
            arguments.put("post_id", Collections.unmodifiableMap(postIdArgument));
            // The true flag makes the field optional, so null is accepted. There are no inclusion
            // conditions.
            fields = new ResponseField[] {
                    ResponseField.forBoolean("delete_post", "delete_post", Collections.unmodifiableMap(arguments), true,
                            Collections.emptyList())
            };
        }

        /**
         * Null when the response gives null for delete_post.
         */
        public final Boolean deletePost;

        public transient volatile String cachedToString;

        /**
         * hashCodeComputed is needed because a real hash of 0 would otherwise look like "not
         * computed".
         */
        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Data(Boolean deletePost) {
            this.deletePost = deletePost;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes under the descriptor that Mapper reads, so writing a Data and mapping
                    // it back yields an equal object.
                    writer.writeBoolean(fields[0], deletePost);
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
                // Two Data objects holding null compare equal; otherwise Boolean.equals decides.
                return ((this.deletePost == null) ? (that.deletePost == null) : this.deletePost.equals(that.deletePost));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: 1 times 1000003 is 1000003. XOR with Boolean.FALSE's hash of 1237 gives
            // 1001110. A null value leaves 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (deletePost == null) ? 0 : deletePost.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Computed once; for false it reads "Data{delete_post=false}".
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "delete_post=" + deletePost
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                // A null field value in the response becomes a Data holding null.
                final Boolean deletePost = reader.readBoolean(Data.fields[0]);
                return new Data(deletePost);
            }
        }
    }
}
