package app.api.mutation;

import app.api.mutation.type.CustomType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** GraphQL query that loads a board together with a page of its posts. */
public final class GetBoardQuery implements f.b.a.a.p {
    /**
     * The field names and arguments in this text are mirrored by the FIELDS arrays of Data and its
     * nested classes. A field added, renamed or reordered here has to be changed there too, or the
     * two disagree.
     */
    public static final String QUERY_DOCUMENT = f.b.a.a.v.k.a("query GetBoard($board_id:String!, " + "$after:String!, $first:Int!) {\n" + "  get_board(board_id: "
            + "$board_id) {\n" + "    __typename\n" + "    id\n" + "    name\n" + "    posts(after: $after, first: $first) {\n" + "      __typename\n" +
            "      totalCount\n" + "      edges {\n" + "        __typename\n" + "        node {\n" + "          __typename\n" + "          id\n" + "          "
            + "content\n" + "          like_count\n" + "          comment_count\n" + "          created_at\n" + "          from {\n" + "            __typename\n" +
            "            " + "id\n" + "            nickname\n" + "            profile_pic\n" + "          }\n" + "          medias {\n" + "            " +
            "__typename\n" + "            link\n" + "          }\n" + "          title\n" + "        }\n" + "        cursor\n" + "      }\n" + "    }\n" +
            "  }\n" + "}");
    /**
     * "GetBoard" matches the operation name declared at the start of QUERY_DOCUMENT.
     */
    public static final f.b.a.a.o OPERATION_NAME = new f.b.a.a.o() {
        @Override
        public String name() {
            return "GetBoard";
        }
    };
    public final Variables variables;

    /**
     * board_id and after go through the check with the messages shown before anything is stored.
     * first is a primitive int, so it can never be null, and any value, including zero or a
     * negative count, is passed on unchanged.
     */
    public GetBoardQuery(String board_id, String after, int first) {
        f.b.a.a.v.q.a(board_id, "board_id == null");
        f.b.a.a.v.q.a(after, "after == null");
        variables = new Variables(board_id, after, first);
    }

    @Override
    public String d() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String b() {
        return "4ae5d33a760a02ebba516d378678670251b40f3c9b2a2ee7b8f0075e5f8248c4";
    }

    @Override
    public f.b.a.a.n.b f() {
        return variables;
    }

    @Override
    public f.b.a.a.v.m<Data> c() {
        return new Data.DataMapper();
    }

    @Override
    public f.b.a.a.o name() {
        return OPERATION_NAME;
    }

    @Override
    public Object e(f.b.a.a.n.a data) {
        // The cast throws ClassCastException for any object that is not a Data, so only results
        // built by Data.DataMapper belong here.
        return (Data) data;
    }

    @Override
    public o1.h a(boolean withErrors, boolean withData, f.b.a.a.a cacheHeaders) {
        return f.b.a.a.v.h.a(this, withErrors, withData, cacheHeaders);
    }

    /**
     * Root of the response tree. Every nested class follows the same layout: a positional FIELDS
     * table, final fields filled in FIELDS order, lazily cached toString and hashCode, and a
     * mapper that reads the fields by index.
     */
    public static class Data implements f.b.a.a.n.a {
        public static final f.b.a.a.r[] FIELDS;
        public final BoardInfo board;
        /**
         * These caches stay valid only because the data fields are final. Lists are stored as
         * given, not copied, so a list changed after the first call leaves the cached text and
         * hash stale.
         */
        public transient volatile String stringCache;
        public transient volatile int hashCodeValue;
        public transient volatile boolean hashCodeComputed;

        static {
            // board_id is not a literal. The "Variable" kind with variableName "board_id" points
            // at $board_id, which has to match a key in Variables.valueMap. The maps are wrapped
            // unmodifiable because FIELDS is static and shared by every instance.
            f.b.a.a.r[] fields = new f.b.a.a.r[1];
            Map<String, Object> boardArguments = new LinkedHashMap<>(1);
            Map<String, Object> boardIdArgument = new LinkedHashMap<>(2);
            boardIdArgument.put("kind", "Variable");
            boardIdArgument.put("variableName", "board_id");
            boardArguments.put("board_id", Collections.unmodifiableMap(boardIdArgument));
            // The boolean argument is true exactly where the constructor stores the value without
            // the check: board, posts, totalCount, edges, node, like_count, comment_count, from,
            // medias, nickname, profile_pic and link. It is false for every checked field, so keep
            // both sides in step when changing nullability.
            fields[0] = f.b.a.a.r.e("get_board", "get_board", Collections.unmodifiableMap(boardArguments), true,
                    Collections.emptyList());
            FIELDS = fields;
        }

        public Data(BoardInfo board) {
            this.board = board;
        }

        @Override
        public f.b.a.a.v.n a() {
            return new f.b.a.a.v.n() {
                @Override
                public void a(f.b.a.a.v.p writer) {
                    // A writer is built only for a non-null board; otherwise null is passed for
                    // get_board.
                    writer.c(FIELDS[0], board != null ? new BoardInfoWriter(board) : null);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads can both find the cache empty and build the string. Both produce the
            // same text, so the repeated work is the only cost.
            if (stringCache == null) {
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
                // board may be null, so the comparison is null-tolerant: two Data with no board
                // are equal.
                return ((this.board == null) ? (that.board == null) : this.board.equals(that.board));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCodeValue is written before hashCodeComputed. Because both are volatile, a
            // thread that sees hashCodeComputed as true also sees the value. Swapping the two
            // writes could let another thread return 0.
            if (!hashCodeComputed) {
                int h = 1;
                // Each field is folded in as h = (h * 1000003) ^ fieldHash, and int overflow wraps
                // silently. With no board: h = 1 * 1000003 ^ 0 = 1000003.
                h *= 1000003;
                h ^= ((board == null) ? 0 : board.hashCode());
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        /**
         * Fields of get_board. The toString label "Get_board" follows the response field name, not
         * the class name.
         */
        public static class BoardInfo {
            public static final f.b.a.a.r[] FIELDS;
            public final String typename;
            public final String id;
            public final String name;
            public final Posts posts;
            public transient volatile String stringCache;
            public transient volatile int hashCodeValue;
            public transient volatile boolean hashCodeComputed;

            static {
                // Index order is relied upon. BoardInfoMapper passes FIELDS[0..3] to the
                // constructor in this order, and BoardInfoWriter writes the same indexes, so
                // inserting or reordering entries means updating both.
                f.b.a.a.r[] fields = new f.b.a.a.r[4];
                fields[0] = f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList());
                fields[1] = f.b.a.a.r.f("id", "id", null, false, Collections.emptyList());
                fields[2] = f.b.a.a.r.f("name", "name", null, false, Collections.emptyList());
                // after and first are bound to $after and $first, not fixed values; the page start
                // and size come only from Variables.
                Map<String, Object> postsArguments = new LinkedHashMap<>(2);
                Map<String, Object> afterArgument = new LinkedHashMap<>(2);
                afterArgument.put("kind", "Variable");
                afterArgument.put("variableName", "after");
                postsArguments.put("after", Collections.unmodifiableMap(afterArgument));
                Map<String, Object> firstArgument = new LinkedHashMap<>(2);
                firstArgument.put("kind", "Variable");
                firstArgument.put("variableName", "first");
                postsArguments.put("first", Collections.unmodifiableMap(firstArgument));
                fields[3] = f.b.a.a.r.e("posts", "posts", Collections.unmodifiableMap(postsArguments), true,
                        Collections.emptyList());
                FIELDS = fields;
            }

            /**
             * typename, id and name pass through the check; posts alone may be null.
             */
            public BoardInfo(String typename, String id, String name, Posts posts) {
                this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
                this.id = f.b.a.a.v.q.a(id, "id == null");
                this.name = f.b.a.a.v.q.a(name, "name == null");
                this.posts = posts;
            }

            @Override
            public String toString() {
                if (stringCache == null) {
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
                    // typename, id and name are compared without a null guard because they always
                    // go through the constructor's check. Only posts is compared null-tolerantly.
                    return this.typename.equals(that.typename) && this.id.equals(that.id) && this.name.equals(that.name) && ((this.posts == null) ? (that.posts == null) : this.posts.equals(that.posts));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    // This is the same fold as Data.hashCode, taken in FIELDS order. A null posts
                    // contributes 0.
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

            public static class Posts {
                /**
                 * Positions matter: PostsMapper reads index 0 as typename, 1 as totalCount and 2
                 * as the edges list.
                 */
                public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[]{f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()), f.b.a.a.r.c("totalCount", "totalCount", null, true, Collections.emptyList()), f.b.a.a.r.d("edges", "edges", null, true, Collections.emptyList())};
                public final String typename;
                public final Integer totalCount;
                public final List<Edge> edges;
                public transient volatile String stringCache;
                public transient volatile int hashCodeValue;
                public transient volatile boolean hashCodeComputed;

                /**
                 * totalCount and edges may be null. A null edges hashes as 0, while an empty list
                 * hashes as 1 under List.hashCode, and equals tells the two apart.
                 */
                public Posts(String typename, Integer totalCount, List<Edge> edges) {
                    this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
                    this.totalCount = totalCount;
                    // The list is kept by reference, so later changes to it show through this
                    // object.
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
                        return this.typename.equals(that.typename) && ((this.totalCount == null) ? (that.totalCount == null) : this.totalCount.equals(that.totalCount)) && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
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
                        h ^= ((totalCount == null) ? 0 : totalCount.hashCode());
                        h *= 1000003;
                        h ^= ((edges == null) ? 0 : edges.hashCode());
                        hashCodeValue = h;
                        hashCodeComputed = true;
                    }
                    return hashCodeValue;
                }

                public static class Edge {
                    public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[]{f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()), f.b.a.a.r.e("node", "node", null, true, Collections.emptyList()), f.b.a.a.r.f("cursor", "cursor", null, false, Collections.emptyList())};
                    public final String typename;
                    public final Node node;
                    public final String cursor;
                    public transient volatile String stringCache;
                    public transient volatile int hashCodeValue;
                    public transient volatile boolean hashCodeComputed;

                    /**
                     * node may be null, but cursor goes through the check. EdgeMapper passes
                     * FIELDS[0..2] in this order.
                     */
                    public Edge(String typename, Node node, String cursor) {
                        this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
                        this.node = node;
                        this.cursor = f.b.a.a.v.q.a(cursor, "cursor == null");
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

                    public static class Node {
                        /**
                         * Mapper positions 0 to 8 follow the constructor parameter order. Index 5
                         * is cast in NodeMapper, so whatever entry sits there must be the kind
                         * that cast accepts, or reading a node fails with ClassCastException.
                         */
                        public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[]{f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()), f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()), f.b.a.a.r.f("content", "content", null, false, Collections.emptyList()), f.b.a.a.r.c("like_count", "like_count", null, true, Collections.emptyList()), f.b.a.a.r.c("comment_count", "comment_count", null, true, Collections.emptyList()), f.b.a.a.r.b("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()), f.b.a.a.r.e("from", "from", null, true, Collections.emptyList()), f.b.a.a.r.d("medias", "medias", null, true, Collections.emptyList()), f.b.a.a.r.f("title", "title", null, false, Collections.emptyList())};
                        public final String typename;
                        public final String id;
                        public final String content;
                        public final Integer likeCount;
                        public final Integer commentCount;
                        /**
                         * Typed Object: it holds whatever the reader returns for the
                         * CustomType.LONG field, unchanged.
                         */
                        public final Object createdAt;
                        /**
                         * Named author here, but it is read from and written to the response field
                         * "from"; toString prints it as "from=".
                         */
                        public final Author author;
                        public final List<Media> medias;
                        public final String title;
                        public transient volatile String stringCache;
                        public transient volatile int hashCodeValue;
                        public transient volatile boolean hashCodeComputed;

                        /**
                         * typename, id, content, created_at and title are required. like_count,
                         * comment_count, from and medias are optional.
                         */
                        public Node(String typename, String id, String content, Integer likeCount, Integer commentCount, Object createdAt, Author author, List<Media> medias, String title) {
                            this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
                            this.id = f.b.a.a.v.q.a(id, "id == null");
                            this.content = f.b.a.a.v.q.a(content, "content == null");
                            this.likeCount = likeCount;
                            this.commentCount = commentCount;
                            this.createdAt = f.b.a.a.v.q.a(createdAt, "created_at == null");
                            this.author = author;
                            this.medias = medias;
                            this.title = f.b.a.a.v.q.a(title, "title == null");
                        }

                        @Override
                        public String toString() {
                            if (stringCache == null) {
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
                             * nickname and profile_pic are optional, while typename and id go
                             * through the constructor check. AuthorMapper reads indexes 0 to 3 in
                             * constructor order.
                             */
                            public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[]{f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()), f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()), f.b.a.a.r.f("nickname", "nickname", null, true, Collections.emptyList()), f.b.a.a.r.f("profile_pic", "profile_pic", null, true, Collections.emptyList())};
                            public final String typename;
                            public final String id;
                            public final String nickname;
                            public final String profilePic;
                            public transient volatile String stringCache;
                            public transient volatile int hashCodeValue;
                            public transient volatile boolean hashCodeComputed;

                            public Author(String typename, String id, String nickname, String profilePic) {
                                this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
                                this.id = f.b.a.a.v.q.a(id, "id == null");
                                this.nickname = nickname;
                                this.profilePic = profilePic;
                            }

                            @Override
                            public String toString() {
                                // The label "From" follows the response field name rather than the
                                // class name.
                                if (stringCache == null) {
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

                            public static final class AuthorMapper implements f.b.a.a.v.m<Author> {
                                @Override
                                public Author a(f.b.a.a.v.o reader) {
                                    return new Author(reader.f(FIELDS[0]), reader.f(FIELDS[1]), reader.f(FIELDS[2]), reader.f(FIELDS[3]));
                                }
                            }
                        }

                        /**
                         * link is optional, so a Media may carry only its typename.
                         */
                        public static class Media {
                            public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[]{f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()), f.b.a.a.r.f("link", "link", null, true, Collections.emptyList())};
                            public final String typename;
                            public final String link;
                            public transient volatile String stringCache;
                            public transient volatile int hashCodeValue;
                            public transient volatile boolean hashCodeComputed;

                            public Media(String typename, String link) {
                                this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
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

                            public static final class MediaMapper implements f.b.a.a.v.m<Media> {
                                @Override
                                public Media a(f.b.a.a.v.o reader) {
                                    return new Media(reader.f(FIELDS[0]), reader.f(FIELDS[1]));
                                }
                            }
                        }

                        public static final class NodeMapper implements f.b.a.a.v.m<Node> {
                            /**
                             * Child mappers are created once per NodeMapper and reused for every
                             * node and list item read through it. They keep no per-read state.
                             */
                            public final Author.AuthorMapper authorFieldMapper = new Author.AuthorMapper();
                            public final Media.MediaMapper mediaFieldMapper = new Media.MediaMapper();

                            @Override
                            public Node a(f.b.a.a.v.o reader) {
                                // Arguments are read by position and must follow the constructor
                                // order. medias is read as a list, and each item goes through
                                // mediaFieldMapper.
                                return new Node(reader.f(FIELDS[0]), reader.f(FIELDS[1]), reader.f(FIELDS[2]), reader.c(FIELDS[3]), reader.c(FIELDS[4]), reader.b((f.b.a.a.r.c) FIELDS[5]), reader.d(FIELDS[6], new f.b.a.a.v.o.c<Author>() {
                                    @Override
                                    public Author a(f.b.a.a.v.o reader) {
                                        return authorFieldMapper.a(reader);
                                    }
                                }), reader.a(FIELDS[7], new f.b.a.a.v.o.b<Media>() {
                                    @Override
                                    public Media a(f.b.a.a.v.o.a listItemReader) {
                                        return listItemReader.a(new f.b.a.a.v.o.c<Media>() {
                                            @Override
                                            public Media a(f.b.a.a.v.o reader) {
                                                return mediaFieldMapper.a(reader);
                                            }
                                        });
                                    }
                                }), reader.f(FIELDS[8]));
                            }
                        }
                    }

                    public static final class EdgeMapper implements f.b.a.a.v.m<Edge> {
                        public final Node.NodeMapper nodeFieldMapper = new Node.NodeMapper();

                        @Override
                        public Edge a(f.b.a.a.v.o reader) {
                            return new Edge(reader.f(FIELDS[0]), reader.d(FIELDS[1], new f.b.a.a.v.o.c<Node>() {
                                @Override
                                public Node a(f.b.a.a.v.o reader) {
                                    return nodeFieldMapper.a(reader);
                                }
                            }), reader.f(FIELDS[2]));
                        }
                    }
                }

                public static final class PostsMapper implements f.b.a.a.v.m<Posts> {
                    /**
                     * One edge mapper serves every item of the edges list.
                     */
                    public final Edge.EdgeMapper edgeFieldMapper = new Edge.EdgeMapper();

                    @Override
                    public Posts a(f.b.a.a.v.o reader) {
                        return new Posts(reader.f(FIELDS[0]), reader.c(FIELDS[1]), reader.a(FIELDS[2], new f.b.a.a.v.o.b<Edge>() {
                            @Override
                            public Edge a(f.b.a.a.v.o.a listItemReader) {
                                return listItemReader.a(new f.b.a.a.v.o.c<Edge>() {
                                    @Override
                                    public Edge a(f.b.a.a.v.o reader) {
                                        return edgeFieldMapper.a(reader);
                                    }
                                });
                            }
                        }));
                    }
                }
            }

            public static final class BoardInfoMapper implements f.b.a.a.v.m<BoardInfo> {
                /**
                 * One PostsMapper per BoardInfoMapper, reused for every board read.
                 */
                public final Posts.PostsMapper postsFieldMapper = new Posts.PostsMapper();

                @Override
                public BoardInfo a(f.b.a.a.v.o reader) {
                    return new BoardInfo(reader.f(FIELDS[0]), reader.f(FIELDS[1]), reader.f(FIELDS[2]), reader.d(FIELDS[3], new f.b.a.a.v.o.c<Posts>() {
                        @Override
                        public Posts a(f.b.a.a.v.o reader) {
                            return postsFieldMapper.a(reader);
                        }
                    }));
                }
            }
        }

        public static final class DataMapper implements f.b.a.a.v.m<Data> {
            public final BoardInfo.BoardInfoMapper boardInfoFieldMapper = new BoardInfo.BoardInfoMapper();

            @Override
            public Data a(f.b.a.a.v.o reader) {
                // DataReader holds this mapper, so the board is read with its boardInfoFieldMapper
                // instead of a new one.
                BoardInfo board = reader.d(FIELDS[0], new DataReader(this));
                return new Data(board);
            }
        }
    }

    /**
     * These are the values bound to $board_id, $after and $first in QUERY_DOCUMENT.
     */
    public static final class Variables extends f.b.a.a.n.b {
        public final String boardId;
        public final String after;
        public final int first;
        /**
         * The map is transient, so Java serialization of Variables skips it and only the three
         * fields remain. LinkedHashMap keeps the insertion order board_id, after, first.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        public Variables(String boardId, String after, int first) {
            this.boardId = boardId;
            this.after = after;
            this.first = first;
            // Keys have to match the variable names in the document and the variableName entries
            // in the FIELDS argument maps. A mismatch leaves a variable without a value under its
            // name.
            valueMap.put("board_id", boardId);
            valueMap.put("after", after);
            valueMap.put("first", first);
        }

        @Override
        public f.b.a.a.v.f_2 b() {
            return new f.b.a.a.v.f_2() {
                @Override
                public void a(f.b.a.a.v.g writer) throws IOException {
                    // Writes the same three values as valueMap, in the same order. first goes
                    // through a separate call because it is an int rather than a String.
                    writer.a("board_id", boardId);
                    writer.a("after", after);
                    writer.b("first", first);
                }
            };
        }

        @Override
        public Map<String, Object> c() {
            // This is a read-only view: callers cannot change the variables through it, but it is
            // not a copy.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
