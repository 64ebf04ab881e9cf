/*
 * Defines the GetBoard GraphQL query: its text, its three variables, and a tree of immutable
 * result classes with matching readers and writers. A caller builds GetBoardQuery from a board id,
 * an after cursor and a page size, which are stored in Variables. responseFieldMapper() returns a
 * DataMapper that walks a response top-down through BoardInfoMapper, PostsMapper, EdgeMapper and
 * NodeMapper, each building its object from the ResponseField array of the class it maps. Every
 * result class keeps its values in final fields and rejects null only for fields its FIELDS entry
 * marks as required. Each also caches its toString and hashCode lazily in volatile fields. Writing
 * runs the other way through Data.marshaller() and the writer classes, so array indexes must stay
 * in step across FIELDS, mappers and writers.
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

/** GraphQL query that loads a board together with a page of its posts. */
public final class GetBoardQuery extends ParsedOperation implements Query {
    /**
     * Minified once at class load. The selection set must name the same fields, with the same
     * nesting, as the FIELDS arrays below, because each mapper reads only what its array lists.
     * The from selection is what the Author class models, and posts receives its after and first
     * arguments from the operation variables.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetBoard($board_id:String!, " + "$after:String!, $first:Int!) {\n" + "  get_board(board_id: "
            + "$board_id) {\n" + "    __typename\n" + "    id\n" + "    name\n" + "    posts(after: $after, first: $first) {\n" + "      __typename\n" +
            "      totalCount\n" + "      edges {\n" + "        __typename\n" + "        node {\n" + "          __typename\n" + "          id\n" + "          "
            + "content\n" + "          like_count\n" + "          comment_count\n" + "          created_at\n" + "          from {\n" + "            __typename\n" +
            "            " + "id\n" + "            nickname\n" + "            profile_pic\n" + "          }\n" + "          medias {\n" + "            " +
            "__typename\n" + "            link\n" + "          }\n" + "          title\n" + "        }\n" + "        cursor\n" + "      }\n" + "    }\n" +
            "  }\n" + "}");
    /**
     * A single shared OperationName for every instance of this query; it returns GetBoard, the
     * name used in the query text.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetBoard";
        }
    };
    public final Variables variables;

    /**
     * board_id and after are declared String! in the query, so null is rejected here before
     * Variables is built. first is a primitive int and cannot be null, but any value, including
     * zero or a negative number, is passed on without a check.
     */
    public GetBoardQuery(String board_id, String after, int first) {
        Utils.checkNotNull(board_id, "board_id == null");
        Utils.checkNotNull(after, "after == null");
        variables = new Variables(board_id, after, first);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String operationId() {
        // Fixed identifier string for this operation; it is the same whatever variables the
        // instance holds.
        return "4ae5d33a760a02ebba516d378678670251b40f3c9b2a2ee7b8f0075e5f8248c4";
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call builds a new DataMapper. Its field initializers in turn create a fresh chain
        // of BoardInfoMapper, PostsMapper, EdgeMapper, NodeMapper, AuthorMapper and MediaMapper.
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // Casts without checking the type, so passing any Operation.Data that is not
        // GetBoardQuery.Data throws ClassCastException.
        return (Data) data;
    }

    @Override
    public okio.ByteString composeRequestBody(boolean withErrors, boolean withData, ScalarTypeAdapters cacheHeaders) {
        // Passes this operation and the three received arguments, in that order, straight to
        // OperationRequestBodyComposer.compose.
        return OperationRequestBodyComposer.compose(this, withErrors, withData, cacheHeaders);
    }

    /**
     * Root of the result tree. It holds the optional get_board object, so board is null when the
     * response carries no board.
     */
    public static class Data implements Operation.Data {
        public static final ResponseField[] FIELDS;
        public final BoardInfo board;
        /**
         * The three cache fields are filled on first use. volatile makes a value written by one
         * thread visible to others, and transient keeps them out of Java serialization.
         */
        public transient volatile String stringCache;
        public transient volatile int hashCodeValue;
        public transient volatile boolean hashCodeComputed;

        static {
            // Builds the single get_board field. Its argument map has a board_id entry shaped
            // {kind: Variable, variableName: board_id}, which binds the argument to the
            // operation's board_id variable instead of a literal value. The maps are wrapped as
            // unmodifiable because FIELDS is shared static state.
            ResponseField[] fields = new ResponseField[1];
            Map<String, Object> boardArguments = new LinkedHashMap<>(1);
            Map<String, Object> boardIdArgument = new LinkedHashMap<>(2);
            boardIdArgument.put("kind", "Variable");
            boardIdArgument.put("variableName", "board_id");
            boardArguments.put("board_id", Collections.unmodifiableMap(boardIdArgument));
            // The true flag marks get_board as optional, which is why the Data constructor accepts
            // a null board.
            fields[0] = ResponseField.forObject("get_board", "get_board", Collections.unmodifiableMap(boardArguments), true,
                    Collections.emptyList());
            FIELDS = fields;
        }

        public Data(BoardInfo board) {
            this.board = board;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null board is written as a null object; otherwise a BoardInfoWriter writes
                    // the nested fields.
                    writer.writeObject(FIELDS[0], board != null ? new BoardInfoWriter(board) : null);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                // Built on the first call and returned unchanged afterwards. Two threads racing
                // here may each build it, but both produce the same text from the same final
                // field.
                stringCache = "Data{" + "get_board=" + board + "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-safe comparison, so two Data objects that both have a null board are equal.
                return ((this.board == null) ? (that.board == null) : this.board.equals(that.board));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Every class here uses the same hash: start at 1, then for each field multiply by
            // 1000003 and XOR in that field's hash, using 0 for null. With a null board, h = 1 *
            // 1000003 ^ 0 = 1000003. With more fields the int product overflows and wraps, which
            // is harmless for a hash.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= ((board == null) ? 0 : board.hashCode());
                // hashCodeValue is written before the volatile flag. A thread that sees
                // hashCodeComputed as true therefore also sees the finished value, never the
                // default 0.
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        /**
         * The get_board object: three required strings and an optional posts connection, stored in
         * the order of FIELDS indexes 0 to 3.
         */
        public static class BoardInfo {
            public static final ResponseField[] FIELDS;
            public final String typename;
            public final String id;
            public final String name;
            public final Posts posts;
            public transient volatile String stringCache;
            public transient volatile int hashCodeValue;
            public transient volatile boolean hashCodeComputed;

            static {
                // This index order is the contract shared with BoardInfoMapper, which reads by
                // index, and with BoardInfoWriter, which writes by index.
                ResponseField[] fields = new ResponseField[4];
                fields[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
                fields[1] = ResponseField.forString("id", "id", null, false, Collections.emptyList());
                fields[2] = ResponseField.forString("name", "name", null, false, Collections.emptyList());
                // posts takes two arguments, after and first, each bound to the operation variable
                // of the same name. LinkedHashMap keeps them in that order.
                Map<String, Object> postsArguments = new LinkedHashMap<>(2);
                Map<String, Object> afterArgument = new LinkedHashMap<>(2);
                afterArgument.put("kind", "Variable");
                afterArgument.put("variableName", "after");
                postsArguments.put("after", Collections.unmodifiableMap(afterArgument));
                Map<String, Object> firstArgument = new LinkedHashMap<>(2);
                firstArgument.put("kind", "Variable");
                firstArgument.put("variableName", "first");
                postsArguments.put("first", Collections.unmodifiableMap(firstArgument));
                // posts is marked optional, so a board whose response has no posts object still
                // maps, with posts set to null.
                fields[3] = ResponseField.forObject("posts", "posts", Collections.unmodifiableMap(postsArguments), true,
                        Collections.emptyList());
                FIELDS = fields;
            }

            /**
             * Utils.checkNotNull throws if a required value is null. A response missing
             * __typename, id or name therefore fails while this object is built.
             */
            public BoardInfo(String typename, String id, String name, Posts posts) {
                this.typename = Utils.checkNotNull(typename, "__typename == null");
                this.id = Utils.checkNotNull(id, "id == null");
                this.name = Utils.checkNotNull(name, "name == null");
                this.posts = posts;
            }

            @Override
            public String toString() {
                if (stringCache == null) {
                    // The label is Get_board, the response field name, not the class name.
                    stringCache = "Get_board{" + "__typename=" + this.typename + ", " + "id=" + this.id + ", " + "name=" + this.name + ", " + "posts=" + posts + "}";
                }
                return stringCache;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof BoardInfo) {
                    BoardInfo that = (BoardInfo) o;
                    // The three required fields are compared directly, because the constructor
                    // guarantees they are non-null; only posts needs the null guard.
                    return this.typename.equals(that.typename) && this.id.equals(that.id) && this.name.equals(that.name) && ((this.posts == null) ? (that.posts == null) : this.posts.equals(that.posts));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Mixes typename, id, name and posts in that order; changing the order changes the
                // resulting value.
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.typename.hashCode();
                    h *= 1000003;
                    h ^= this.id.hashCode();
                    h *= 1000003;
                    h ^= this.name.hashCode();
                    h *= 1000003;
                    h ^= ((posts == null) ? 0 : posts.hashCode());
                    hashCodeValue = h;
                    hashCodeComputed = true;
                }
                return hashCodeValue;
            }

            /**
             * One page of the board's posts connection: a required typename, an optional total
             * count and an optional list of edges.
             */
            public static class Posts {
                /**
                 * PostsMapper reads index 1 with readInt and index 2 with readList, so the field
                 * kinds declared here must match those calls.
                 */
                public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("totalCount", "totalCount", null, true, Collections.emptyList()), ResponseField.forList("edges", "edges", null, true, Collections.emptyList())};
                public final String typename;
                public final Integer totalCount;
                public final List<Edge> edges;
                public transient volatile String stringCache;
                public transient volatile int hashCodeValue;
                public transient volatile boolean hashCodeComputed;

                public Posts(String typename, Integer totalCount, List<Edge> edges) {
                    this.typename = Utils.checkNotNull(typename, "__typename == null");
                    // Neither totalCount nor edges is checked, so either may be null, matching
                    // their optional flags at indexes 1 and 2.
                    this.totalCount = totalCount;
                    this.edges = edges;
                }

                @Override
                public String toString() {
                    if (stringCache == null) {
                        stringCache = "Posts{" + "__typename=" + this.typename + ", " + "totalCount=" + totalCount + ", " + "edges=" + edges + "}";
                    }
                    return stringCache;
                }

                @Override
                public boolean equals(Object o) {
                    if (o == this) {
                        return true;
                    }
                    if (o instanceof Posts) {
                        Posts that = (Posts) o;
                        // edges is compared with List.equals, so two pages are equal only when
                        // their edges match element by element and in the same order.
                        return this.typename.equals(that.typename) && ((this.totalCount == null) ? (that.totalCount == null) : this.totalCount.equals(that.totalCount)) && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
                    }
                    return false;
                }

                @Override
                public int hashCode() {
                    // Example with a null totalCount and null edges, where t is the typename hash:
                    // h = ((1 * 1000003 ^ t) * 1000003 ^ 0) * 1000003 ^ 0.
                    if (!hashCodeComputed) {
                        int h = 1;
                        h *= 1000003;
                        h ^= this.typename.hashCode();
                        h *= 1000003;
                        h ^= ((totalCount == null) ? 0 : totalCount.hashCode());
                        h *= 1000003;
                        h ^= ((edges == null) ? 0 : edges.hashCode());
                        hashCodeValue = h;
                        hashCodeComputed = true;
                    }
                    return hashCodeValue;
                }

                /**
                 * One entry of the connection: an optional post node and a required cursor string.
                 */
                public static class Edge {
                    /**
                     * cursor at index 2 is required, while node at index 1 is optional; EdgeMapper
                     * and EdgeWriter both use this index order.
                     */
                    public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("node", "node", null, true, Collections.emptyList()), ResponseField.forString("cursor", "cursor", null, false, Collections.emptyList())};
                    public final String typename;
                    public final Node node;
                    public final String cursor;
                    public transient volatile String stringCache;
                    public transient volatile int hashCodeValue;
                    public transient volatile boolean hashCodeComputed;

                    public Edge(String typename, Node node, String cursor) {
                        this.typename = Utils.checkNotNull(typename, "__typename == null");
                        this.node = node;
                        // cursor is required, so an edge arriving without one makes construction
                        // throw.
                        this.cursor = Utils.checkNotNull(cursor, "cursor == null");
                    }

                    @Override
                    public String toString() {
                        if (stringCache == null) {
                            stringCache = "Edge{" + "__typename=" + this.typename + ", " + "node=" + node + ", " + "cursor=" + cursor + "}";
                        }
                        return stringCache;
                    }

                    @Override
                    public boolean equals(Object o) {
                        if (o == this) {
                            return true;
                        }
                        if (o instanceof Edge) {
                            Edge that = (Edge) o;
                            // Only node needs a null guard; typename and cursor are guaranteed
                            // non-null by the constructor.
                            return this.typename.equals(that.typename) && ((this.node == null) ? (that.node == null) : this.node.equals(that.node)) && this.cursor.equals(that.cursor);
                        }
                        return false;
                    }

                    @Override
                    public int hashCode() {
                        if (!hashCodeComputed) {
                            int h = 1;
                            h *= 1000003;
                            h ^= this.typename.hashCode();
                            h *= 1000003;
                            h ^= ((node == null) ? 0 : node.hashCode());
                            h *= 1000003;
                            h ^= this.cursor.hashCode();
                            hashCodeValue = h;
                            hashCodeComputed = true;
                        }
                        return hashCodeValue;
                    }

                    /**
                     * A single post. Its nine FIELDS entries line up one-to-one with the
                     * constructor parameters and with the read calls NodeMapper makes in the same
                     * order.
                     */
                    public static class Node {
                        /**
                         * like_count, comment_count, from and medias are optional. created_at is a
                         * custom scalar declared as CustomType.LONG and must be read with
                         * readCustomType, which is why its entry uses forCustomType.
                         */
                        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forString("content", "content", null, false, Collections.emptyList()), ResponseField.forInt("like_count", "like_count", null, true, Collections.emptyList()), ResponseField.forInt("comment_count", "comment_count", null, true, Collections.emptyList()), ResponseField.forCustomType("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()), ResponseField.forObject("from", "from", null, true, Collections.emptyList()), ResponseField.forList("medias", "medias", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, false, Collections.emptyList())};
                        public final String typename;
                        public final String id;
                        public final String content;
                        public final Integer likeCount;
                        public final Integer commentCount;
                        /**
                         * Holds whatever readCustomType returns for created_at. equals and
                         * hashCode here rely on that object's own equals and hashCode.
                         */
                        public final Object createdAt;
                        /**
                         * Filled from the response field named from; it is null when the post has
                         * no author object.
                         */
                        public final Author author;
                        public final List<Media> medias;
                        public final String title;
                        public transient volatile String stringCache;
                        public transient volatile int hashCodeValue;
                        public transient volatile boolean hashCodeComputed;

                        public Node(String typename, String id, String content, Integer likeCount, Integer commentCount, Object createdAt, Author author, List<Media> medias, String title) {
                            this.typename = Utils.checkNotNull(typename, "__typename == null");
                            this.id = Utils.checkNotNull(id, "id == null");
                            this.content = Utils.checkNotNull(content, "content == null");
                            this.likeCount = likeCount;
                            this.commentCount = commentCount;
                            // created_at is required, so a post without a timestamp fails
                            // construction of the whole Node, not just this field.
                            this.createdAt = Utils.checkNotNull(createdAt, "created_at == null");
                            this.author = author;
                            this.medias = medias;
                            this.title = Utils.checkNotNull(title, "title == null");
                        }

                        @Override
                        public String toString() {
                            if (stringCache == null) {
                                // Prints the author under from=, the response name, rather than
                                // under the Java field name.
                                stringCache = "Node{" + "__typename=" + this.typename + ", " + "id=" + this.id + ", " + "content=" + this.content + ", " + "like_count=" + this.likeCount + ", " + "comment_count=" + this.commentCount + ", " + "created_at=" + this.createdAt + ", " + "from=" + this.author + ", " + "medias=" + this.medias + ", " + "title=" + this.title + "}";
                            }
                            return stringCache;
                        }

                        @Override
                        public boolean equals(Object o) {
                            if (o == this) {
                                return true;
                            }
                            if (o instanceof Node) {
                                Node that = (Node) o;
                                // Null guards cover only the four optional fields; typename, id,
                                // content, createdAt and title are compared directly.
                                return this.typename.equals(that.typename) && this.id.equals(that.id) && this.content.equals(that.content) && ((this.likeCount == null) ? (that.likeCount == null) : this.likeCount.equals(that.likeCount)) && ((this.commentCount == null) ? (that.commentCount == null) : this.commentCount.equals(that.commentCount)) && this.createdAt.equals(that.createdAt) && ((this.author == null) ? (that.author == null) : this.author.equals(that.author)) && ((this.medias == null) ? (that.medias == null) : this.medias.equals(that.medias)) && this.title.equals(that.title);
                            }
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            if (!hashCodeComputed) {
                                int h = 1;
                                h *= 1000003;
                                h ^= this.typename.hashCode();
                                h *= 1000003;
                                h ^= this.id.hashCode();
                                h *= 1000003;
                                h ^= this.content.hashCode();
                                h *= 1000003;
                                h ^= ((likeCount == null) ? 0 : likeCount.hashCode());
                                h *= 1000003;
                                h ^= ((commentCount == null) ? 0 : commentCount.hashCode());
                                h *= 1000003;
                                h ^= this.createdAt.hashCode();
                                h *= 1000003;
                                h ^= ((author == null) ? 0 : author.hashCode());
                                h *= 1000003;
                                h ^= ((medias == null) ? 0 : medias.hashCode());
                                h *= 1000003;
                                h ^= this.title.hashCode();
                                hashCodeValue = h;
                                hashCodeComputed = true;
                            }
                            return hashCodeValue;
                        }

                        /** The post's author, returned under the "from" field. */
                        public static class Author {
                            /**
                             * Only typename and id are required; nickname and profile_pic may be
                             * null. AuthorWriter writes these same four indexes in the same order.
                             */
                            public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()), ResponseField.forString("profile_pic", "profile_pic", null, true, Collections.emptyList())};
                            public final String typename;
                            public final String id;
                            public final String nickname;
                            public final String profilePic;
                            public transient volatile String stringCache;
                            public transient volatile int hashCodeValue;
                            public transient volatile boolean hashCodeComputed;

                            public Author(String typename, String id, String nickname, String profilePic) {
                                this.typename = Utils.checkNotNull(typename, "__typename == null");
                                this.id = Utils.checkNotNull(id, "id == null");
                                this.nickname = nickname;
                                this.profilePic = profilePic;
                            }

                            @Override
                            public String toString() {
                                if (stringCache == null) {
                                    // Labelled From, the response field name, rather than Author.
                                    stringCache = "From{" + "__typename=" + this.typename + ", " + "id=" + this.id + ", " + "nickname=" + this.nickname + ", " + "profile_pic=" + this.profilePic + "}";
                                }
                                return stringCache;
                            }

                            @Override
                            public boolean equals(Object o) {
                                if (o == this) {
                                    return true;
                                }
                                if (o instanceof Author) {
                                    Author that = (Author) o;
                                    return this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname)) && ((this.profilePic == null) ? (that.profilePic == null) : this.profilePic.equals(that.profilePic));
                                }
                                return false;
                            }

                            @Override
                            public int hashCode() {
                                if (!hashCodeComputed) {
                                    int h = 1;
                                    h *= 1000003;
                                    h ^= this.typename.hashCode();
                                    h *= 1000003;
                                    h ^= this.id.hashCode();
                                    h *= 1000003;
                                    h ^= ((nickname == null) ? 0 : nickname.hashCode());
                                    h *= 1000003;
                                    h ^= ((profilePic == null) ? 0 : profilePic.hashCode());
                                    hashCodeValue = h;
                                    hashCodeComputed = true;
                                }
                                return hashCodeValue;
                            }

                            public static final class AuthorMapper implements ResponseFieldMapper<Author> {
                                @Override
                                public Author map(ResponseReader reader) {
                                    // Reads the four strings in FIELDS order. A missing __typename
                                    // or id makes the constructor throw, while missing optional
                                    // values pass through as null.
                                    return new Author(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]), reader.readString(FIELDS[2]), reader.readString(FIELDS[3]));
                                }
                            }
                        }

                        /**
                         * One attached media item, with a required typename and an optional link.
                         */
                        public static class Media {
                            public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("link", "link", null, true, Collections.emptyList())};
                            public final String typename;
                            public final String link;
                            public transient volatile String stringCache;
                            public transient volatile int hashCodeValue;
                            public transient volatile boolean hashCodeComputed;

                            public Media(String typename, String link) {
                                this.typename = Utils.checkNotNull(typename, "__typename == null");
                                this.link = link;
                            }

                            @Override
                            public String toString() {
                                if (stringCache == null) {
                                    stringCache = "Media{" + "__typename=" + this.typename + ", " + "link=" + this.link + "}";
                                }
                                return stringCache;
                            }

                            @Override
                            public boolean equals(Object o) {
                                if (o == this) {
                                    return true;
                                }
                                if (o instanceof Media) {
                                    Media that = (Media) o;
                                    return this.typename.equals(that.typename) && ((this.link == null) ? (that.link == null) : this.link.equals(that.link));
                                }
                                return false;
                            }

                            @Override
                            public int hashCode() {
                                if (!hashCodeComputed) {
                                    int h = 1;
                                    h *= 1000003;
                                    h ^= this.typename.hashCode();
                                    h *= 1000003;
                                    h ^= ((link == null) ? 0 : link.hashCode());
                                    hashCodeValue = h;
                                    hashCodeComputed = true;
                                }
                                return hashCodeValue;
                            }

                            public static final class MediaMapper implements ResponseFieldMapper<Media> {
                                @Override
                                public Media map(ResponseReader reader) {
                                    // Reads index 0 and then index 1; a null link is kept as null.
                                    return new Media(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
                                }
                            }
                        }

                        /**
                         * One AuthorMapper and one MediaMapper are created with each NodeMapper
                         * and reused for every post it maps.
                         */
                        public static final class NodeMapper implements ResponseFieldMapper<Node> {
                            public final Author.AuthorMapper authorFieldMapper = new Author.AuthorMapper();
                            public final Media.MediaMapper mediaFieldMapper = new Media.MediaMapper();

                            @Override
                            public Node map(ResponseReader reader) {
                                // Arguments are read in constructor order. The cast on FIELDS[5]
                                // works only because index 5 was built with forCustomType; any
                                // other kind of field there would throw ClassCastException. The
                                // from object is passed to authorFieldMapper through an inline
                                // ObjectReader.
                                return new Node(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]), reader.readString(FIELDS[2]), reader.readInt(FIELDS[3]), reader.readInt(FIELDS[4]), reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]), reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<Author>() {
                                    @Override
                                    public Author read(ResponseReader reader) {
                                        return authorFieldMapper.map(reader);
                                    }
                                }), reader.readList(FIELDS[7], new ResponseReader.ListReader<Media>() {
                                    @Override
                                    public Media read(ResponseReader.ListItemReader listItemReader) {
                                        // Each media list item is read through a PostFieldReader
                                        // constructed with this NodeMapper.
                                        return listItemReader.readObject(new PostFieldReader(NodeMapper.this));
                                    }
                                }), reader.readString(FIELDS[8]));
                            }
                        }
                    }

                    /**
                     * A single NodeMapper is kept and shared across every edge this mapper reads.
                     */
                    public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
                        public final Node.NodeMapper nodeFieldMapper = new Node.NodeMapper();

                        @Override
                        public Edge map(ResponseReader reader) {
                            // The node object is delegated to nodeFieldMapper, and the cursor at
                            // index 2 is read after it, matching the Edge constructor order.
                            return new Edge(reader.readString(FIELDS[0]), reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Node>() {
                                @Override
                                public Node read(ResponseReader reader) {
                                    return nodeFieldMapper.map(reader);
                                }
                            }), reader.readString(FIELDS[2]));
                        }
                    }
                }

                /**
                 * Owns the EdgeMapper used for each entry of the edges list.
                 */
                public static final class PostsMapper implements ResponseFieldMapper<Posts> {
                    public final Edge.EdgeMapper edgeFieldMapper = new Edge.EdgeMapper();

                    @Override
                    public Posts map(ResponseReader reader) {
                        // typename and totalCount are read first, then each element of the edges
                        // list is read through a ConnectionFieldReader constructed with this
                        // PostsMapper.
                        return new Posts(reader.readString(FIELDS[0]), reader.readInt(FIELDS[1]), reader.readList(FIELDS[2], new ResponseReader.ListReader<Edge>() {
                            @Override
                            public Edge read(ResponseReader.ListItemReader listItemReader) {
                                return listItemReader.readObject(new ConnectionFieldReader(PostsMapper.this));
                            }
                        }));
                    }
                }
            }

            /**
             * Owns the PostsMapper used for the nested posts object.
             */
            public static final class BoardInfoMapper implements ResponseFieldMapper<BoardInfo> {
                public final Posts.PostsMapper postsFieldMapper = new Posts.PostsMapper();

                @Override
                public BoardInfo map(ResponseReader reader) {
                    // The three strings must be present for the constructor to succeed. The posts
                    // object is delegated to postsFieldMapper through an inline ObjectReader.
                    return new BoardInfo(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]), reader.readString(FIELDS[2]), reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Posts>() {
                        @Override
                        public Posts read(ResponseReader reader) {
                            return postsFieldMapper.map(reader);
                        }
                    }));
                }
            }
        }

        /**
         * The mapper returned by responseFieldMapper(). Its boardInfoFieldMapper is the root of
         * the mapper chain, and DataReader reaches it through this object.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            public final BoardInfo.BoardInfoMapper boardInfoFieldMapper = new BoardInfo.BoardInfoMapper();

            @Override
            public Data map(ResponseReader reader) {
                // DataReader is given this mapper so it can call boardInfoFieldMapper. Data
                // accepts a null board, since get_board is optional.
                BoardInfo board = reader.readObject(FIELDS[0], new DataReader(this));
                return new Data(board);
            }
        }
    }

    /**
     * Holds the three operation variables, both as fields and in valueMap. The map is keyed by the
     * GraphQL variable names, so boardId appears under board_id.
     */
    public static final class Variables extends Operation.Variables {
        public final String boardId;
        public final String after;
        public final int first;
        /**
         * LinkedHashMap keeps the insertion order board_id, after, first. transient keeps it out
         * of Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        public Variables(String boardId, String after, int first) {
            this.boardId = boardId;
            this.after = after;
            this.first = first;
            valueMap.put("board_id", boardId);
            valueMap.put("after", after);
            // first is autoboxed to an Integer when it is stored in the map.
            valueMap.put("first", first);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the same three keys as valueMap, in the same order, with first
                    // written as an int.
                    writer.writeString("board_id", boardId);
                    writer.writeString("after", after);
                    writer.writeInt("first", first);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns an unmodifiable view, so callers cannot add, remove or replace variables
            // through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
