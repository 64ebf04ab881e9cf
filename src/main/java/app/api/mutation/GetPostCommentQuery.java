/*
 * Describes the GetPostComment GraphQL query, which fetches one page of a post's comments, and
 * parses its response into value objects with final fields. The constructor packs post_id, after
 * and first into Variables, which supply both the named value map and the request-body marshaller.
 * Parsing goes top-down: Data.DataMapper reads get_post, GetPostMapper reads comments,
 * CommentsMapper reads each edge through EdgeMapper, which reads node through NodeMapper and from
 * through FromMapper. Data, GetPost, Comments, Edge, Node and From each cache their toString and
 * hashCode after the first call, and Data can be written back out through its marshaller.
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
import java.util.List;
import java.util.Map;

/**
 * Everything a request needs comes from the static document, the operation name and the Variables
 * built in the constructor.
 */
public final class GetPostCommentQuery extends ParsedOperation implements Query {

    /**
     * The query text is minified once at class load; its selections must match the $responseFields
     * arrays below, since the mappers read fields through those descriptors and never parse this
     * string.
     */
    public final static String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query GetPostComment($post_id:String!, $after:String!, $first:Int!) {\n" +
                    "  get_post(post_id: $post_id) {\n" +
                    "    __typename\n" +
                    "    comments(after: $after, first: $first) {\n" +
                    "      __typename\n" +
                    "      totalCount\n" +
                    "      edges {\n" +
                    "        __typename\n" +
                    "        node {\n" +
                    "          __typename\n" +
                    "          created_at\n" +
                    "          from {\n" +
                    "            __typename\n" +
                    "            id\n" +
                    "            nickname\n" +
                    "            profile_pic\n" +
                    "          }\n" +
                    "          id\n" +
                    "          message\n" +
                    "        }\n" +
                    "        cursor\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
    );

    /**
     * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
     */
    public final static OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "GetPostComment";
        }
    };

    public final Variables variables;

    /**
     * A null postId or after fails fast through Utils.checkNotNull with messages such as "post_id
     * == null"; first is a primitive int, so any value, including 0 or a negative number, is
     * passed on unchecked.
     */
    public GetPostCommentQuery(String postId, String after, int first) {
        Utils.checkNotNull(postId, "post_id == null");
        Utils.checkNotNull(after, "after == null");
        variables = new Variables(postId, after, first);
    }

    @Override public String operationId() {
        return "2d51e7a7b035edddcc082dc94bb1c47a25780c31f87cce5bb242e10372972fc8";
    }

    @Override public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Unchecked cast: any Operation.Data that is not this query's Data ends in ClassCastException.
     */
    @Override public Object wrapData(Operation.Data data) {
        return (Data) data;
    }

    /**
     * A new DataMapper, and with it a fresh chain of nested mappers, is built on every call.
     */
    @Override public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override public Operation.Variables variables() {
        return variables;
    }

    @Override public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public okio.ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The composer is handed this operation itself, so the query text, name and variables in
        // the body come from the methods above; the two flags and the adapters are passed through
        // unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Root of the response: holds the get_post object, which may be null because the field is
     * declared optional.
     */
    public static class Data implements Operation.Data {
        public static final ResponseField[] $responseFields;

        // get_post takes its post_id argument from the operation's variables
        static {
            ResponseField[] fields = new ResponseField[1];
            Map<String, Object> arguments = new LinkedHashMap<>(1);
            // The argument is stored as a map with kind "Variable" and variableName "post_id", so
            // it refers to the post_id variable by name instead of holding a value.
            Map<String, Object> postIdArgument = new LinkedHashMap<>(2);
            postIdArgument.put("kind", "Variable");
            postIdArgument.put("variableName", "post_id");
            arguments.put("post_id", Collections.unmodifiableMap(postIdArgument));
            // Passing true marks get_post as optional, which is why getPost may be null in Data.
            fields[0] = ResponseField.forObject("get_post", "get_post", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
            $responseFields = fields;
        }

        public final GetPost getPost;

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    // A null getPost is written as a null object without building a DataWriter;
                    // otherwise DataWriter takes over writing the get_post fields.
                    writer.writeObject($responseFields[0], getPost != null ? new DataWriter(getPost) : null);
                }
            };
        }

        /**
         * Cached toString result; transient so it is left out of Java serialization, volatile so a
         * value stored by one thread is seen by others. Two threads may both compute it, which
         * only yields equal strings.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        /**
         * Set only after $hashCode has been stored, so a thread that reads true also sees the
         * cached hash.
         */
        public transient volatile boolean $hashCodeMemoized;

        public Data(final GetPost getPost) {
            this.getPost = getPost;
        }

        @Override
        public String toString() {
            // Built once on the first call; the nested getPost prints through its own cached
            // toString.
            if ($toString == null) {
                $toString = "Data{" +
                        "get_post=" + getPost +
                        "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // A null getPost is equal only to another null getPost, so two Data with no post
                // compare equal.
                return ((this.getPost == null) ? (that.getPost == null) : this.getPost.equals(that.getPost));
            }
            return false;
        }

        /**
         * Worked example: with getPost null, h becomes 1 * 1000003 = 1000003, XOR 0 leaves
         * 1000003, and that value is stored and returned from then on.
         */
        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (getPost == null) ? 0 : getPost.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created along with the DataMapper, so each DataMapper carries its own GetPostMapper
             * and the nested mappers below it.
             */
            public final GetPost.GetPostMapper getPostMapper = new GetPost.GetPostMapper();

            @Override public Data map(ResponseReader reader) {
                // The nested object is read through a DataFieldReader built with this mapper; the
                // result goes into Data unchecked, so a null get_post yields Data with a null
                // getPost.
                final GetPost getPost = reader.readObject($responseFields[0], new DataFieldReader(this));
                return new Data(getPost);
            }
        }
    }

    /**
     * One post as returned by get_post; only its typename and comment connection are selected,
     * with typename required and comments allowed to be null.
     */
    public static class GetPost {
        public static final ResponseField[] $responseFields;

        // comments takes its after and first arguments from the operation's variables
        static {
            ResponseField[] fields = new ResponseField[2];
            fields[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // LinkedHashMap keeps after before first, the order the arguments appear in the query
            // text.
            Map<String, Object> arguments = new LinkedHashMap<>(2);
            Map<String, Object> afterArgument = new LinkedHashMap<>(2);
            afterArgument.put("kind", "Variable");
            afterArgument.put("variableName", "after");
            arguments.put("after", Collections.unmodifiableMap(afterArgument));
            Map<String, Object> firstArgument = new LinkedHashMap<>(2);
            firstArgument.put("kind", "Variable");
            firstArgument.put("variableName", "first");
            arguments.put("first", Collections.unmodifiableMap(firstArgument));
            fields[1] = ResponseField.forObject("comments", "comments", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
            $responseFields = fields;
        }

        public final String typename;

        public final Comments comments;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public GetPost(final String typename, final Comments comments) {
            // A missing __typename makes construction throw NullPointerException with "__typename
            // == null"; comments is kept as given, null included.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.comments = comments;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Get_post{" +
                        "__typename=" + typename + ", " +
                        "comments=" + comments +
                        "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetPost) {
                GetPost that = (GetPost) o;
                return this.typename.equals(that.typename) && ((this.comments == null) ? (that.comments == null) : this.comments.equals(that.comments));
            }
            return false;
        }

        /**
         * Each field folds in as h = (h * 1000003) ^ fieldHash, so the order typename then
         * comments affects the result, and a null comments contributes 0 to the XOR.
         */
        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (comments == null) ? 0 : comments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class GetPostMapper implements ResponseFieldMapper<GetPost> {
            public final Comments.CommentsMapper commentsMapper = new Comments.CommentsMapper();

            /**
             * Fields are read in descriptor order, __typename before comments; the anonymous
             * reader hands the nested object to this mapper's commentsMapper.
             */
            @Override public GetPost map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                final Comments comments = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Comments>() {
                    @Override public Comments read(ResponseReader reader) {
                        return commentsMapper.map(reader);
                    }
                });
                return new GetPost(typename, comments);
            }
        }
    }

    /**
     * One page of comments: typename, total count and the list of edges; totalCount and edges may
     * be null because their descriptors are optional.
     */
    public static class Comments {
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("totalCount", "totalCount", null, true, Collections.emptyList()),
                ResponseField.forList("edges", "edges", null, true, Collections.emptyList())
        };

        public final String typename;

        /**
         * Integer rather than int, so an absent totalCount stays null instead of becoming 0.
         */
        public final Integer totalCount;

        /**
         * Null when the response has no edges list; otherwise holds the Edge objects in response
         * order.
         */
        public final List<Edge> edges;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Comments(final String typename, final Integer totalCount, final List<Edge> edges) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.totalCount = totalCount;
            this.edges = edges;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Comments{" +
                        "__typename=" + typename + ", " +
                        "totalCount=" + totalCount + ", " +
                        "edges=" + edges +
                        "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // typename is compared without a null check because the constructor forbids null;
            // totalCount and edges treat null as equal only to null.
            if (o instanceof Comments) {
                Comments that = (Comments) o;
                return this.typename.equals(that.typename) && ((this.totalCount == null) ? (that.totalCount == null) : this.totalCount.equals(that.totalCount)) && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (totalCount == null) ? 0 : totalCount.hashCode();
                h *= 1000003;
                h ^= (edges == null) ? 0 : edges.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class CommentsMapper implements ResponseFieldMapper<Comments> {
            public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();

            /**
             * totalCount comes back as Integer and may be null; the list reader below is invoked
             * once per edge item.
             */
            @Override public Comments map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                final Integer totalCount = reader.readInt($responseFields[1]);
                // Each edge is read through the shared edgeMapper.
                final List<Edge> edges = reader.readList($responseFields[2], new ResponseReader.ListReader<Edge>() {
                    @Override
                    public Edge read(ResponseReader.ListItemReader listItemReader) {
                        // A DataMapperAdapter built around edgeMapper is passed as the object
                        // reader for each list item.
                        return listItemReader.readObject(new DataMapperAdapter(edgeMapper));
                    }
                });
                return new Comments(typename, totalCount, edges);
            }
        }
    }

    /**
     * One comment edge: a required typename and cursor, plus an optional comment node.
     */
    public static class Edge {
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("node", "node", null, true, Collections.emptyList()),
                ResponseField.forString("cursor", "cursor", null, false, Collections.emptyList())
        };

        public final String typename;

        /**
         * May be null because node is declared optional.
         */
        public final Node node;

        public final String cursor;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Edge(final String typename, final Node node, final String cursor) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.node = node;
            // A missing cursor throws NullPointerException with "cursor == null", so a page
            // containing any edge without a cursor fails while being mapped.
            this.cursor = Utils.checkNotNull(cursor, "cursor == null");
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Edge{" +
                        "__typename=" + typename + ", " +
                        "node=" + node + ", " +
                        "cursor=" + cursor +
                        "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Edge) {
                Edge that = (Edge) o;
                return this.typename.equals(that.typename) && ((this.node == null) ? (that.node == null) : this.node.equals(that.node)) && this.cursor.equals(that.cursor);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (node == null) ? 0 : node.hashCode();
                h *= 1000003;
                h ^= cursor.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class EdgeMapper implements ResponseFieldMapper<Edge> {
            public final Node.NodeMapper nodeMapper = new Node.NodeMapper();

            /**
             * The three fields are read in descriptor order; node is handed to nodeMapper and may
             * come back null.
             */
            @Override public Edge map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                final Node node = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Node>() {
                    @Override public Node read(ResponseReader reader) {
                        return nodeMapper.map(reader);
                    }
                });
                final String cursor = reader.readString($responseFields[2]);
                return new Edge(typename, node, cursor);
            }
        }
    }

    /**
     * One comment: creation time, author, id and message text; of these only from may be null.
     */
    public static class Node {
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()),
                ResponseField.forObject("from", "from", null, true, Collections.emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("message", "message", null, false, Collections.emptyList())
        };

        public final String typename;

        /**
         * Held as Object because created_at is read as the LONG custom scalar; its concrete type
         * is whatever the custom type adapter in use produces.
         */
        public final Object createdAt;

        public final From from;

        public final String id;

        public final String message;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Node(final String typename, final Object createdAt, final From from, final String id, final String message) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Each required field throws NullPointerException when null, so a comment missing
            // created_at, id or message cannot be built.
            this.createdAt = Utils.checkNotNull(createdAt, "created_at == null");
            this.from = from;
            this.id = Utils.checkNotNull(id, "id == null");
            this.message = Utils.checkNotNull(message, "message == null");
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Node{" +
                        "__typename=" + typename + ", " +
                        "created_at=" + createdAt + ", " +
                        "from=" + from + ", " +
                        "id=" + id + ", " +
                        "message=" + message +
                        "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Node) {
                Node that = (Node) o;
                // createdAt is compared with equals on whatever object the adapter produced.
                return this.typename.equals(that.typename) && this.createdAt.equals(that.createdAt) && ((this.from == null) ? (that.from == null) : this.from.equals(that.from)) && this.id.equals(that.id) && this.message.equals(that.message);
            }
            return false;
        }

        /**
         * createdAt's own hashCode is used, so this hash depends on the object type the adapter
         * returns.
         */
        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= createdAt.hashCode();
                h *= 1000003;
                h ^= (from == null) ? 0 : from.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= message.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class NodeMapper implements ResponseFieldMapper<Node> {
            public final From.FromMapper fromMapper = new From.FromMapper();

            @Override public Node map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                // The cast is needed because readCustomType takes a CustomTypeField; it holds only
                // while $responseFields[1] is built with forCustomType.
                final Object createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final From from = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<From>() {
                    @Override public From read(ResponseReader reader) {
                        return fromMapper.map(reader);
                    }
                });
                final String id = reader.readString($responseFields[3]);
                final String message = reader.readString($responseFields[4]);
                return new Node(typename, createdAt, from, id, message);
            }
        }
    }

    /**
     * Author of a comment: id is required, while nickname and profile_pic are optional and may be
     * null.
     */
    public static class From {
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()),
                ResponseField.forString("profile_pic", "profile_pic", null, true, Collections.emptyList())
        };

        public final String typename;

        public final String id;

        public final String nickname;

        public final String profilePic;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public From(final String typename, final String id, final String nickname, final String profilePic) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.nickname = nickname;
            this.profilePic = profilePic;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "From{" +
                        "__typename=" + typename + ", " +
                        "id=" + id + ", " +
                        "nickname=" + nickname + ", " +
                        "profile_pic=" + profilePic +
                        "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof From) {
                From that = (From) o;
                return this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname)) && ((this.profilePic == null) ? (that.profilePic == null) : this.profilePic.equals(that.profilePic));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                // With nickname and profilePic both null, the last two steps XOR in 0 but still
                // multiply h by 1000003, so they still change the result.
                h ^= (nickname == null) ? 0 : nickname.hashCode();
                h *= 1000003;
                h ^= (profilePic == null) ? 0 : profilePic.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class FromMapper implements ResponseFieldMapper<From> {
            @Override public From map(ResponseReader reader) {
                // All four are read as strings in descriptor order; readString may yield null,
                // which the constructor rejects for __typename and id only.
                final String typename = reader.readString($responseFields[0]);
                final String id = reader.readString($responseFields[1]);
                final String nickname = reader.readString($responseFields[2]);
                final String profilePic = reader.readString($responseFields[3]);
                return new From(typename, id, nickname, profilePic);
            }
        }
    }

    /**
     * Holds the three query variables in two forms, valueMap for lookup by name and the marshaller
     * for the request body; both list post_id, after and first in that order.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * transient so only the named fields take part in Java serialization; LinkedHashMap keeps
         * insertion order.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String postId;

        public final String after;

        public final int first;

        /**
         * No null checks here; the query constructor checks postId and after before calling this.
         */
        public Variables(String postId, String after, int first) {
            this.postId = postId;
            this.after = after;
            this.first = first;
            // Keys are the GraphQL variable names, matching the variableName entries used by the
            // field arguments above.
            this.valueMap.put("post_id", postId);
            this.valueMap.put("after", after);
            this.valueMap.put("first", first);
        }

        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                // Writes the same three values as valueMap; both must be changed together when a
                // variable is added.
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("post_id", postId);
                    writer.writeString("after", after);
                    writer.writeInt("first", first);
                }
            };
        }

        @Override public Map<String, Object> valueMap() {
            // Callers get a read-only view; the map itself is filled once in the constructor.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
