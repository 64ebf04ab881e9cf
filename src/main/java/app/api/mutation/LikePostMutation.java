/*
 * Defines the LikePost GraphQL mutation for the Apollo client, which sends a post id together with
 * a like flag and reads back one boolean result. The constructor requires a non-null post id and
 * stores both values in Variables. Variables exposes them as an ordered read-only map and through
 * a marshaller that writes post_id and then is_like. Requests are composed from this operation's
 * document, name and variables. Data.Mapper reads the like_post field into Data through the single
 * descriptor in Data.fields, which also records how both arguments bind to variables. Data caches
 * its hash code and string form after the first computation.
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
 * <p><i>LikePostMutation.java</i></p>
 *
 */

@SuppressWarnings("ALL")
public final class LikePostMutation extends ParsedOperation implements Mutation {
    /**
     * Minified once when the class loads. Both variables are non-null in the document, and the
     * like_post arguments must match those declared in Data.fields.
     */
    public static final String operationDocument = QueryDocumentMinifier.minify(
            "mutation LikePost($post_id: String!, $is_like: Boolean!) {\n" +
                    "  like_post(post_id: $post_id, is_like: $is_like)\n" +
                    "}");

    /**
     * One instance is shared by every operation object; its name matches the document's operation
     * name.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "LikePost";
        }
    };

    public final Variables variables;

    /**
     * Only post_id needs a null check: is_like is a primitive boolean and cannot be null.
     */
    public LikePostMutation(String post_id, boolean is_like) {
        Utils.checkNotNull(post_id, "post_id == null");
        variables = new Variables(post_id, is_like);
    }

    @Override
    public String operationId() {
        // The same constant string for every instance, independent of both variables.
        return "ffc9172b0b3cfa232aaed04d19acfa92d48c1197e9698d81d535cd5b8273d58c";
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
        // The Apollo composer builds the body from queryDocument(), name() and variables() of this
        // operation.
        return OperationRequestBodyComposer.compose(this, logModels, logForModelTypesOnly, mapModelsAction);
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public Object wrapData(Operation.Data model) {
        // Unchecked cast, so a model of another type throws ClassCastException.
        return (Data) model;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // The mapper keeps no state, so a new instance per call is equivalent to a shared one.
        return new Data.Mapper();
    }

    public static final class Variables extends Operation.Variables {
        public final String postId;

        public final boolean isLike;

        /**
         * Keeps insertion order, so post_id always precedes is_like.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String post_id, boolean is_like) {
            this.postId = post_id;
            this.isLike = is_like;
            this.valueMap.put("post_id", post_id);
            // The boolean is autoboxed to Boolean when stored in the map.
            this.valueMap.put("is_like", is_like);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers receive a read-only view; modifying it throws UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the keys in the same order and under the same names as valueMap and
                    // the document's variables.
                    writer.writeString("post_id", postId);
                    writer.writeBoolean("is_like", isLike);
                }
            };
        }
    }

    public static class Data implements Operation.Data {

        /**
         * Holds exactly one descriptor, like_post, which the mapper and the marshaller both
         * address as index 0.
         */
        public static final ResponseField[] fields;

        static {
            // Sized for the two arguments. Each entry records that the argument takes its value
            // from the variable of the same name, not from a literal.
            Map<String, Object> arguments = new LinkedHashMap<>(2);
            Map<String, Object> postIdArgument = new LinkedHashMap<>(2);
            postIdArgument.put("kind", "Variable");
            postIdArgument.put("variableName", "post_id");
            arguments.put("post_id", Collections.unmodifiableMap(postIdArgument));
            Map<String, Object> isLikeArgument = new LinkedHashMap<>(2);
            isLikeArgument.put("kind", "Variable");
            isLikeArgument.put("variableName", "is_like");
            arguments.put("is_like", Collections.unmodifiableMap(isLikeArgument));
            // The true flag marks the field as optional, so a null result is accepted. The empty
            // list means no conditions.
            fields = new ResponseField[] {
                    ResponseField.forBoolean("like_post", "like_post", Collections.unmodifiableMap(arguments), true,
                            Collections.emptyList())
            };
        }

        /**
         * Null when the response carries null for like_post.
         */
        public final Boolean likePost;

        public transient volatile String cachedToString;

        /**
         * The separate flag is needed because 0 could be a real hash and cannot mark "not
         * computed".
         */
        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Data(Boolean likePost) {
            this.likePost = likePost;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Uses the descriptor that Mapper reads, so writing and re-reading a Data
                    // gives an equal object.
                    writer.writeBoolean(fields[0], likePost);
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
                // The comparison is null-aware, so two Data objects both holding null are equal.
                return ((this.likePost == null) ? (that.likePost == null) : this.likePost.equals(that.likePost));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: 1 times 1000003 is 1000003. XOR with 1231 for true gives 1001100, and XOR
            // with 1237 for false gives 1001110. A null value keeps 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (likePost == null) ? 0 : likePost.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built once and reused; for true it reads "Data{like_post=true}".
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "like_post=" + likePost
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                // Reads by the shared descriptor; a null value in the response is kept as null.
                final Boolean likePost = reader.readBoolean(Data.fields[0]);
                return new Data(likePost);
            }
        }
    }
}
