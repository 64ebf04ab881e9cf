/*
 * Defines the CommentPost GraphQL mutation: the post id and message it sends as variables, the
 * query text and id handed to the request composer, and the model classes its reply is read into.
 * Reading goes top-down: responseFieldMapper gives a DataMapper, which reads comment_on_post
 * through DataMapperWrapper into CommentOnPostMapper, which then reads the author with FromMapper.
 * Writing goes the same way down, from Data.marshaller through CommentOnPostWriter and FromWriter.
 * Each model reads and writes by index into its static FIELDS array, keeps its values final, and
 * caches hashCode and toString after the first call.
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

import app.api.mutation.type.CustomType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CommentPostMutation extends ParsedOperation implements Mutation {
    /**
     * Returned as is by operationId() and not derived from QUERY_DOCUMENT here, so the two must be
     * changed together.
     */
    public static final String OPERATION_ID = "2446c85f76891956e5da22b14417989ffacb97bd4f83a0ad8806b8bb40c228f8";
    /**
     * Minified once at class load; the fields it selects and their order match
     * CommentOnPost.FIELDS and From.FIELDS, which the mappers and writers index into.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation CommentPost($post_id: String!, $message: String!) {\n  comment_on_post(post_id: $post_id, message: $message) {\n    __typename\n    created_at\n    id\n    message\n    from {\n      __typename\n      id\n      nickname\n      profile_pic\n    }\n  }\n}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "CommentPost";
        }
    };
    /**
     * Built once by the constructor from the two checked arguments, and variables() returns this
     * same instance every time.
     */
    public final Variables variables;

    public static class Data implements Operation.Data {
        /**
         * Holds one entry, the comment_on_post field with its two arguments. The static block
         * below fills it because the argument maps take several statements to build.
         */
        public static final ResponseField[] FIELDS;
        public final CommentOnPost commentOnPost;
        /**
         * These three transient fields are lazy caches filled on first use, and equals never reads
         * them.
         */
        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeMemoized;

        static {
            // Each argument is a map with kind Variable and a variable name, so comment_on_post's
            // post_id and message arguments are bound to the operation variables of those names
            // rather than to literal values. Every map is wrapped unmodifiable before it is
            // stored.
            Map<String, Object> arguments = new LinkedHashMap<>(2);
            Map<String, Object> postIdArgument = new LinkedHashMap<>(2);
            postIdArgument.put("kind", "Variable");
            postIdArgument.put("variableName", "post_id");
            arguments.put("post_id", Collections.unmodifiableMap(postIdArgument));
            Map<String, Object> messageArgument = new LinkedHashMap<>(2);
            messageArgument.put("kind", "Variable");
            messageArgument.put("variableName", "message");
            arguments.put("message", Collections.unmodifiableMap(messageArgument));
            // The true flag marks comment_on_post as optional, so a reply with null there maps to
            // a Data whose commentOnPost is null.
            FIELDS = new ResponseField[]{ResponseField.forObject("comment_on_post", "comment_on_post", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        public static final class DataMapper implements ResponseFieldMapper {
            /**
             * Each DataMapper has its own CommentOnPostMapper, and DataMapperWrapper reaches it
             * through this field when the nested object is read.
             */
            public final CommentOnPost.CommentOnPostMapper commentOnPostMapper = new CommentOnPost.CommentOnPostMapper();

            public Object map(ResponseReader reader) {
                // readObject passes the nested object's reader to a DataMapperWrapper around this
                // mapper, which calls commentOnPostMapper. A null comment_on_post gives a Data
                // that holds null.
                return new Data((CommentOnPost) reader.readObject(Data.FIELDS[0], new DataMapperWrapper(this)));
            }
        }

        public Data(CommentOnPost commentOnPost) {
            this.commentOnPost = commentOnPost;
        }

        /**
         * Returns a new marshaller on each call. It writes comment_on_post through
         * CommentOnPostWriter, or writes null when this Data holds none.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    ResponseField field = Data.FIELDS[0];
                    CommentOnPost commentOnPost = Data.this.commentOnPost;
                    writer.writeObject(field, commentOnPost != null ? new CommentOnPostWriter(commentOnPost) : null);
                }
            };
        }

        /**
         * Two Data values are equal when both hold null or their CommentOnPost values are equal;
         * null on one side only, or an object of another type, gives false.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                CommentOnPost commentOnPost = this.commentOnPost;
                CommentOnPost otherCommentOnPost = ((Data) o).commentOnPost;
                if (commentOnPost != null) {
                    return commentOnPost.equals(otherCommentOnPost);
                }
                if (otherCommentOnPost == null) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Computed once and then reused, which holds only because commentOnPost is final. Example:
         * with a null commentOnPost, i is 0 and the cached hash is 0 ^ 1000003 = 1000003.
         */
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                int i;
                CommentOnPost commentOnPost = this.commentOnPost;
                if (commentOnPost == null) {
                    i = 0;
                } else {
                    i = commentOnPost.hashCode();
                }
                this.hashCodeCache = i ^ 1000003;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        /**
         * Built on the first call and kept. The nested CommentOnPost renders through its own
         * cached toString.
         */
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder builder = new StringBuilder("Data{comment_on_post=").append(this.commentOnPost);
                builder.append("}");
                this.toStringCache = builder.toString();
            }
            return this.toStringCache;
        }
    }

    public static class CommentOnPost {
        /**
         * The order is __typename, created_at, id, message, from, and CommentOnPostMapper,
         * CommentOnPostWriter and the constructor's parameter order all follow it. created_at is a
         * custom scalar of CustomType.LONG. Only from is optional, which matches the null checks
         * in the constructor.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forString("message", "message", null, false, Collections.emptyList()), ResponseField.forObject("from", "from", null, true, Collections.emptyList())};
        /**
         * Typed Object because it holds whatever readCustomType returns for the custom scalar, so
         * equals and hashCode rely on that object's own equals and hashCode.
         */
        public final Object createdAt;
        public final String __typename;
        public final String message;
        public final From from;
        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeMemoized;
        public final String id;

        public static final class CommentOnPostMapper implements ResponseFieldMapper<CommentOnPost> {
            public final From.FromMapper fromMapper = new From.FromMapper();

            public CommentOnPost map(ResponseReader reader) {
                // Reads each field in FIELDS order and passes the values to the constructor, which
                // rejects null for every field except from. A reply with a null id therefore fails
                // here instead of giving a partial object. The nested from object is read by a
                // one-off ObjectReader that delegates to fromMapper.
                return new CommentOnPost(reader.readString(CommentOnPost.FIELDS[0]), reader.readCustomType((ResponseField.CustomTypeField) CommentOnPost.FIELDS[1]), reader.readString(CommentOnPost.FIELDS[2]), reader.readString(CommentOnPost.FIELDS[3]), (From) reader.readObject(CommentOnPost.FIELDS[4], new ResponseReader.ObjectReader() {
                    public Object read(ResponseReader objectReader) {
                        return CommentOnPostMapper.this.fromMapper.map(objectReader);
                    }
                }));
            }
        }

        /**
         * The parameter order (__typename, created_at, id, message, from) differs from the order
         * the fields are declared in, but it matches FIELDS, which the mapper relies on.
         */
        public CommentOnPost(String __typename, Object created_at, String id, String message, From from) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(created_at, "created_at == null");
            this.createdAt = created_at;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(message, "message == null");
            this.message = message;
            this.from = from;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CommentOnPost) {
                CommentOnPost commentOnPost = (CommentOnPost) o;
                // The four required fields are compared with equals directly, which relies on the
                // constructor having rejected nulls for them. from is compared null-aware below,
                // so two comments that both lack an author can still be equal.
                if (this.__typename.equals(commentOnPost.__typename) && this.createdAt.equals(commentOnPost.createdAt) && this.id.equals(commentOnPost.id) && this.message.equals(commentOnPost.message)) {
                    From from = this.from;
                    From otherFrom = commentOnPost.from;
                    if (from != null) {
                        return from.equals(otherFrom);
                    }
                    if (otherFrom == null) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }

        public int hashCode() {
            int hashCode;
            if (!this.hashCodeMemoized) {
                // Folds the required fields in FIELDS order, each step an xor followed by a
                // multiply by 1000003, then xors in from's hash, or 0 when from is null. Equal
                // objects get equal hashes because equals checks the same five values.
                hashCode = (((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.createdAt.hashCode()) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.message.hashCode()) * 1000003;
                From from = this.from;
                hashCode ^= from == null ? 0 : from.hashCode();
                this.hashCodeCache = hashCode;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        /**
         * The labels use the GraphQL names, such as created_at, rather than the Java field names.
         */
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder builder = new StringBuilder("Comment_on_post{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("created_at=");
                builder.append(this.createdAt);
                builder.append(", ");
                builder.append("id=");
                builder.append(this.id);
                builder.append(", ");
                builder.append("message=");
                builder.append(this.message);
                builder.append(", ");
                builder.append("from=");
                builder.append(this.from);
                builder.append("}");
                this.toStringCache = builder.toString();
            }
            return this.toStringCache;
        }
    }

    public static class From {
        /**
         * The order is __typename, id, nickname, profile_pic. Only nickname and profile_pic are
         * optional, so the constructor checks just the first two, and FromWriter writes by these
         * same indices.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()), ResponseField.forString("profile_pic", "profile_pic", null, true, Collections.emptyList())};
        public transient volatile String toStringCache;
        public final String id;
        public final String nickname;
        public final String profilePic;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeMemoized;
        public final String __typename;

        public static final class FromMapper implements ResponseFieldMapper<From> {
            public From map(ResponseReader reader) {
                // Reads the four strings in FIELDS order. A null nickname or profile_pic passes
                // through unchanged, while a null __typename or id fails in the constructor.
                return new From(reader.readString(From.FIELDS[0]), reader.readString(From.FIELDS[1]), reader.readString(From.FIELDS[2]), reader.readString(From.FIELDS[3]));
            }
        }

        public From(String __typename, String id, String nickname, String profile_pic) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            this.nickname = nickname;
            this.profilePic = profile_pic;
        }

        /**
         * __typename and id are compared directly because the constructor has made them non-null.
         * nickname and profilePic are compared null-aware: both null counts as a match, while one
         * null and one set does not.
         */
        public boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (o instanceof From) {
                From from = (From) o;
                if (!(this.__typename.equals(from.__typename) && this.id.equals(from.id))) {
                    return false;
                }
                String nickname = this.nickname;
                if (nickname == null ? from.nickname != null : !nickname.equals(from.nickname)) {
                    return false;
                }
                String profilePic = this.profilePic;
                String otherProfilePic = from.profilePic;
                if (profilePic != null) {
                    equal = profilePic.equals(otherProfilePic);
                } else if (otherProfilePic != null) {
                    equal = false;
                }
                return equal;
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // Uses the same 1000003 folding as CommentOnPost, over __typename, id, nickname
                // and profilePic in turn. A null optional string adds 0 before the next multiply.
                int hashCode = (((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
                String value = this.nickname;
                int withNickname = (hashCode ^ (value == null ? 0 : value.hashCode())) * 1000003;
                value = this.profilePic;
                this.hashCodeCache = withNickname ^ (value == null ? 0 : value.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder builder = new StringBuilder("From{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("id=");
                builder.append(this.id);
                builder.append(", ");
                builder.append("nickname=");
                builder.append(this.nickname);
                builder.append(", ");
                builder.append("profile_pic=");
                builder.append(this.profilePic);
                builder.append("}");
                this.toStringCache = builder.toString();
            }
            return this.toStringCache;
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion order keeps post_id before message in what valueMap() returns.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        public final String message;
        public final String postId;

        /**
         * The map keys are the GraphQL variable names used in the query text and in Data's
         * argument maps, not the Java field names.
         */
        public Variables(String postId, String message) {
            this.postId = postId;
            this.message = message;
            this.valueMap.put("post_id", postId);
            this.valueMap.put("message", message);
        }

        /**
         * Writes post_id and then message, the same names and order as valueMap. A new marshaller
         * is returned on each call.
         */
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("post_id", Variables.this.postId);
                    writer.writeString("message", Variables.this.message);
                }
            };
        }

        /**
         * Callers get a read-only view, so nothing can change the variables through this map after
         * construction.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Variables does no checking of its own, so both values go through Utils.checkNotNull first.
     */
    public CommentPostMutation(String postId, String message) {
        Utils.checkNotNull(postId, "post_id == null");
        Utils.checkNotNull(message, "message == null");
        this.variables = new Variables(postId, message);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public Operation.Variables variables() {
        return this.variables;
    }

    /**
     * This operation's mapper produces only Data, and anything else passed in fails the cast with
     * a ClassCastException.
     */
    public Object wrapData(Operation.Data dataResponse) {
        return (Data) dataResponse;
    }

    /**
     * Returns a new DataMapper on each call, so each parse gets its own chain of nested mappers.
     */
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * withTypenames, withQueryDocument and the scalar adapters go straight to
     * OperationRequestBodyComposer, which builds the request body from this operation.
     */
    public okio.ByteString composeRequestBody(boolean withTypenames, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, withTypenames, withQueryDocument, scalarTypeAdapters);
    }
}
