package app.api.mutation;

import app.api.mutation.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches a post's comments connection one page at a time: $first comments after cursor $after,
 * with totalCount. Data, GetPost, Comments, Edge, Node and From follow the nesting of
 * QUERY_DOCUMENT, one class per selection level.
 */
public final class GetPostCommentQuery implements f.b.a.a.p {

    /**
     * Each selection below needs a matching entry in the $responseFields of its class, in the
     * order the mappers read them; a field added only here has nowhere to be stored.
     */
    public final static String QUERY_DOCUMENT = f.b.a.a.v.k.a(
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
     * Shared by every instance; the name must match the operation name in QUERY_DOCUMENT.
     */
    public final static f.b.a.a.o OPERATION_NAME = new f.b.a.a.o() {
        @Override public String name() {
            return "GetPostComment";
        }
    };

    public final Variables variables;

    /**
     * post_id and after are String! variables, so both go through q.a with a null message before
     * Variables is built; first is an int and has no null case.
     */
    public GetPostCommentQuery(String postId, String after, int first) {
        f.b.a.a.v.q.a(postId, "post_id == null");
        f.b.a.a.v.q.a(after, "after == null");
        variables = new Variables(postId, after, first);
    }

    @Override public String b() {
        return "2d51e7a7b035edddcc082dc94bb1c47a25780c31f87cce5bb242e10372972fc8";
    }

    @Override public String d() {
        return QUERY_DOCUMENT;
    }

    /**
     * Unchecked cast: any f.b.a.a.n.a that is not this query's Data ends in ClassCastException.
     */
    @Override public Object e(f.b.a.a.n.a data) {
        return (Data) data;
    }

    /**
     * A new DataMapper per call, which in turn builds its own GetPostMapper, CommentsMapper,
     * EdgeMapper, NodeMapper and FromMapper chain.
     */
    @Override public f.b.a.a.v.m<Data> c() {
        return new Data.DataMapper();
    }

    @Override public f.b.a.a.n.b f() {
        return variables;
    }

    @Override public f.b.a.a.o name() {
        return OPERATION_NAME;
    }

    @Override
    public o1.h a(boolean autoPersistQueries, boolean withQueryDocument, f.b.a.a.a scalarTypeAdapters) {
        return f.b.a.a.v.h.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static class Data implements f.b.a.a.n.a {
        public static final f.b.a.a.r[] $responseFields;

        // get_post takes its post_id argument from the operation's variables
        static {
            f.b.a.a.r[] fields = new f.b.a.a.r[1];
            // Insertion-ordered maps keep the argument order stable. The argument refers to the
            // post_id variable by name, not by value, so this static array serves every query
            // instance.
            Map<String, Object> arguments = new LinkedHashMap<>(1);
            Map<String, Object> postIdArgument = new LinkedHashMap<>(2);
            postIdArgument.put("kind", "Variable");
            postIdArgument.put("variableName", "post_id");
            arguments.put("post_id", Collections.unmodifiableMap(postIdArgument));
            fields[0] = f.b.a.a.r.e("get_post", "get_post", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
            $responseFields = fields;
        }

        /**
         * May be null; equals, hashCode and toString all accept a null getPost.
         */
        public final GetPost getPost;

        @Override
        public f.b.a.a.v.n a() {
            return new f.b.a.a.v.n() {
                @Override public void a(f.b.a.a.v.p writer) {
                    // Writes through the same $responseFields[0] the mapper reads, passing null
                    // instead of a DataWriter when getPost is null.
                    writer.c($responseFields[0], getPost != null ? new DataWriter(getPost) : null);
                }
            };
        }

        /**
         * The caches are transient, so Java serialization skips them, and are filled lazily. They
         * assume nothing reachable from the fields changes after construction; a list mutated
         * underneath would leave them stale.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Data(final GetPost getPost) {
            this.getPost = getPost;
        }

        @Override
        public String toString() {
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
                return ((this.getPost == null) ? (that.getPost == null) : this.getPost.equals(that.getPost));
            }
            return false;
        }

        @Override public int hashCode() {
            // A separate flag is needed because 0 is a valid hash value and cannot mark "not yet
            // computed".
            if (!$hashCodeMemoized) {
                int h = 1;
                // Each field step multiplies by 1000003 and XORs in that field's hash. With one
                // field and a null getPost the result is 1 × 1000003 ^ 0 = 1000003.
                h *= 1000003;
                h ^= (getPost == null) ? 0 : getPost.hashCode();
                // $hashCode is written before $hashCodeMemoized; both are volatile, so a thread
                // that sees the flag set also sees the stored hash. Racing threads may each
                // compute it and get the same value.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class DataMapper implements f.b.a.a.v.m<Data> {
            public final GetPost.GetPostMapper getPostMapper = new GetPost.GetPostMapper();

            @Override public Data a(f.b.a.a.v.o reader) {
                final GetPost getPost = reader.d($responseFields[0], new DataFieldReader(this));
                return new Data(getPost);
            }
        }
    }

    public static class GetPost {
        public static final f.b.a.a.r[] $responseFields;

        // comments takes its after and first arguments from the operation's variables
        static {
            // The mapper reads these entries by index: 0 is __typename, 1 is comments. Reordering
            // the array without the mapper sends values to the wrong constructor argument.
            f.b.a.a.r[] fields = new f.b.a.a.r[2];
            fields[0] = f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList());
            Map<String, Object> arguments = new LinkedHashMap<>(2);
            Map<String, Object> afterArgument = new LinkedHashMap<>(2);
            afterArgument.put("kind", "Variable");
            afterArgument.put("variableName", "after");
            arguments.put("after", Collections.unmodifiableMap(afterArgument));
            Map<String, Object> firstArgument = new LinkedHashMap<>(2);
            firstArgument.put("kind", "Variable");
            firstArgument.put("variableName", "first");
            arguments.put("first", Collections.unmodifiableMap(firstArgument));
            fields[1] = f.b.a.a.r.e("comments", "comments", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
            $responseFields = fields;
        }

        public final String typename;

        public final Comments comments;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public GetPost(final String typename, final Comments comments) {
            this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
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
                // typename is compared without a null guard, so this relies on the constructor's
                // q.a check; comments gets a null-aware comparison.
                return this.typename.equals(that.typename) && ((this.comments == null) ? (that.comments == null) : this.comments.equals(that.comments));
            }
            return false;
        }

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

        public final static class GetPostMapper implements f.b.a.a.v.m<GetPost> {
            public final Comments.CommentsMapper commentsMapper = new Comments.CommentsMapper();

            @Override public GetPost a(f.b.a.a.v.o reader) {
                final String typename = reader.f($responseFields[0]);
                final Comments comments = reader.d($responseFields[1], new f.b.a.a.v.o.c<Comments>() {
                    @Override public Comments a(f.b.a.a.v.o reader) {
                        return commentsMapper.a(reader);
                    }
                });
                return new GetPost(typename, comments);
            }
        }
    }

    public static class Comments {
        /**
         * In every $responseFields array the fourth argument is true exactly for the fields the
         * constructor stores unchecked, and false for those it passes through q.a. Keep the two in
         * step when changing nullability.
         */
        public static final f.b.a.a.r[] $responseFields = {
                f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
                f.b.a.a.r.c("totalCount", "totalCount", null, true, Collections.emptyList()),
                f.b.a.a.r.d("edges", "edges", null, true, Collections.emptyList())
        };

        public final String typename;

        public final Integer totalCount;

        public final List<Edge> edges;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Comments(final String typename, final Integer totalCount, final List<Edge> edges) {
            this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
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

        public final static class CommentsMapper implements f.b.a.a.v.m<Comments> {
            public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();

            @Override public Comments a(f.b.a.a.v.o reader) {
                final String typename = reader.f($responseFields[0]);
                final Integer totalCount = reader.c($responseFields[1]);
                // Inside this anonymous class, this is the list-item reader, not CommentsMapper,
                // so CommentsFieldReader receives that reader. Each result is cast to Edge, and
                // any other type ends in ClassCastException.
                final List<Edge> edges = reader.a($responseFields[2], new f.b.a.a.v.o.b<Edge>() {
                    @Override
                    public Edge a(f.b.a.a.v.o.a listItemReader) {
                        return (Edge) listItemReader.a(new CommentsFieldReader(this));
                    }
                });
                return new Comments(typename, totalCount, edges);
            }
        }
    }

    public static class Edge {
        public static final f.b.a.a.r[] $responseFields = {
                f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
                f.b.a.a.r.e("node", "node", null, true, Collections.emptyList()),
                f.b.a.a.r.f("cursor", "cursor", null, false, Collections.emptyList())
        };

        public final String typename;

        public final Node node;

        public final String cursor;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Edge(final String typename, final Node node, final String cursor) {
            this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
            this.node = node;
            // Unlike node, cursor is required; in the connection pattern this query follows, an
            // edge's cursor is the value a later page passes as after.
            this.cursor = f.b.a.a.v.q.a(cursor, "cursor == null");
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

        public final static class EdgeMapper implements f.b.a.a.v.m<Edge> {
            public final Node.NodeMapper nodeMapper = new Node.NodeMapper();

            @Override public Edge a(f.b.a.a.v.o reader) {
                final String typename = reader.f($responseFields[0]);
                final Node node = reader.d($responseFields[1], new f.b.a.a.v.o.c<Node>() {
                    @Override public Node a(f.b.a.a.v.o reader) {
                        return nodeMapper.a(reader);
                    }
                });
                final String cursor = reader.f($responseFields[2]);
                return new Edge(typename, node, cursor);
            }
        }
    }

    public static class Node {
        public static final f.b.a.a.r[] $responseFields = {
                f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
                f.b.a.a.r.b("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()),
                f.b.a.a.r.e("from", "from", null, true, Collections.emptyList()),
                f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()),
                f.b.a.a.r.f("message", "message", null, false, Collections.emptyList())
        };

        public final String typename;

        /**
         * Typed Object because created_at is the custom scalar CustomType.LONG, so its runtime
         * class comes from the scalar adapters. equals and hashCode call its own methods, so that
         * class must implement them by value.
         */
        public final Object createdAt;

        public final From from;

        public final String id;

        public final String message;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Node(final String typename, final Object createdAt, final From from, final String id, final String message) {
            this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
            this.createdAt = f.b.a.a.v.q.a(createdAt, "created_at == null");
            this.from = from;
            this.id = f.b.a.a.v.q.a(id, "id == null");
            this.message = f.b.a.a.v.q.a(message, "message == null");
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
                return this.typename.equals(that.typename) && this.createdAt.equals(that.createdAt) && ((this.from == null) ? (that.from == null) : this.from.equals(that.from)) && this.id.equals(that.id) && this.message.equals(that.message);
            }
            return false;
        }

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

        public final static class NodeMapper implements f.b.a.a.v.m<Node> {
            public final From.FromMapper fromMapper = new From.FromMapper();

            @Override public Node a(f.b.a.a.v.o reader) {
                final String typename = reader.f($responseFields[0]);
                // The cast needs $responseFields[1] to stay the entry built with r.b for
                // created_at; moving it fails at runtime.
                final Object createdAt = reader.b((f.b.a.a.r.c) $responseFields[1]);
                final From from = reader.d($responseFields[2], new f.b.a.a.v.o.c<From>() {
                    @Override public From a(f.b.a.a.v.o reader) {
                        return fromMapper.a(reader);
                    }
                });
                final String id = reader.f($responseFields[3]);
                final String message = reader.f($responseFields[4]);
                return new Node(typename, createdAt, from, id, message);
            }
        }
    }

    public static class From {
        public static final f.b.a.a.r[] $responseFields = {
                f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
                f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()),
                f.b.a.a.r.f("nickname", "nickname", null, true, Collections.emptyList()),
                f.b.a.a.r.f("profile_pic", "profile_pic", null, true, Collections.emptyList())
        };

        public final String typename;

        public final String id;

        public final String nickname;

        public final String profilePic;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public From(final String typename, final String id, final String nickname, final String profilePic) {
            // id is required, but nickname and profilePic may be null, matching the flags in
            // $responseFields.
            this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
            this.id = f.b.a.a.v.q.a(id, "id == null");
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
                h ^= (nickname == null) ? 0 : nickname.hashCode();
                h *= 1000003;
                h ^= (profilePic == null) ? 0 : profilePic.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class FromMapper implements f.b.a.a.v.m<From> {
            @Override public From a(f.b.a.a.v.o reader) {
                final String typename = reader.f($responseFields[0]);
                final String id = reader.f($responseFields[1]);
                final String nickname = reader.f($responseFields[2]);
                final String profilePic = reader.f($responseFields[3]);
                return new From(typename, id, nickname, profilePic);
            }
        }
    }

    public static final class Variables extends f.b.a.a.n.b {
        /**
         * Insertion-ordered: post_id, after, first. It is transient, so Java serialization skips
         * it; c() exposes it.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String postId;

        public final String after;

        public final int first;

        public Variables(String postId, String after, int first) {
            this.postId = postId;
            this.after = after;
            this.first = first;
            this.valueMap.put("post_id", postId);
            this.valueMap.put("after", after);
            // first is boxed to Integer here; b() writes the primitive instead.
            this.valueMap.put("first", first);
        }

        /**
         * Writes the same three variables in the same order as valueMap; a new variable has to be
         * added both here and in the constructor.
         */
        @Override public f.b.a.a.v.f_2 b() {
            return new f.b.a.a.v.f_2() {
                @Override public void a(f.b.a.a.v.g writer) throws IOException {
                    writer.a("post_id", postId);
                    writer.a("after", after);
                    writer.b("first", first);
                }
            };
        }

        @Override public Map<String, Object> c() {
            // A read-only view, not a copy; within this class valueMap is only filled in the
            // constructor.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
