package app.api.mutation;

import app.api.mutation.type.CustomType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CommentPostMutation implements f.b.a.a.m {
    /**
     * Returned by b() as this operation's identifier, alongside QUERY_DOCUMENT from d().
     */
    public static final String OPERATION_ID = "2446c85f76891956e5da22b14417989ffacb97bd4f83a0ad8806b8bb40c228f8";
    /**
     * The selection set must stay in step with the FIELDS arrays and mappers below. Both variables
     * are declared String!, and __typename is requested at every object level.
     */
    public static final String QUERY_DOCUMENT = f.b.a.a.v.k.a("mutation CommentPost($post_id: String!, $message: String!) {\n  comment_on_post(post_id: $post_id, message: $message) {\n    __typename\n    created_at\n    id\n    message\n    from {\n      __typename\n      id\n      nickname\n      profile_pic\n    }\n  }\n}");
    public static final f.b.a.a.o OPERATION_NAME = new f.b.a.a.o() {
        public String name() {
            return "CommentPost";
        }
    };
    public final Variables variables;

    public static class Data implements f.b.a.a.n.a {
        public static final f.b.a.a.r[] FIELDS;
        public final CommentOnPost commentOnPost;
        /**
         * All fields are final, so the cached toString and hashCode values never go stale.
         * Concurrent first calls may each compute them, but the results are identical.
         */
        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeMemoized;

        static {
            // Each argument refers to an operation variable of the same name ("kind" = "Variable")
            // rather than carrying a literal. The maps are wrapped unmodifiable because FIELDS is
            // shared statically.
            Map<String, Object> arguments = new LinkedHashMap<>(2);
            Map<String, Object> postIdArgument = new LinkedHashMap<>(2);
            postIdArgument.put("kind", "Variable");
            postIdArgument.put("variableName", "post_id");
            arguments.put("post_id", Collections.unmodifiableMap(postIdArgument));
            Map<String, Object> messageArgument = new LinkedHashMap<>(2);
            messageArgument.put("kind", "Variable");
            messageArgument.put("variableName", "message");
            arguments.put("message", Collections.unmodifiableMap(messageArgument));
            FIELDS = new f.b.a.a.r[]{f.b.a.a.r.e("comment_on_post", "comment_on_post", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        /**
         * Reads comment_on_post through DataMapperWrapper, so the nested read reuses this mapper's
         * commentOnPostMapper.
         */
        public static final class DataMapper implements f.b.a.a.v.m {
            public final CommentOnPost.CommentOnPostMapper commentOnPostMapper = new CommentOnPost.CommentOnPostMapper();

            public Object a(f.b.a.a.v.o reader) {
                return new Data((CommentOnPost) reader.d(Data.FIELDS[0], new DataMapperWrapper(this)));
            }
        }

        public Data(CommentOnPost commentOnPost) {
            this.commentOnPost = commentOnPost;
        }

        /**
         * A null commentOnPost is written as null rather than being wrapped in a
         * CommentOnPostWriter.
         */
        public f.b.a.a.v.n a() {
            return new f.b.a.a.v.n() {
                public void a(f.b.a.a.v.p writer) {
                    f.b.a.a.r field = Data.FIELDS[0];
                    CommentOnPost commentOnPost = Data.this.commentOnPost;
                    writer.c(field, commentOnPost != null ? new CommentOnPostWriter(commentOnPost) : null);
                }
            };
        }

        /**
         * A null commentOnPost equals only another null commentOnPost.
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

        public int hashCode() {
            if (!this.hashCodeMemoized) {
                int i;
                CommentOnPost commentOnPost = this.commentOnPost;
                if (commentOnPost == null) {
                    i = 0;
                } else {
                    i = commentOnPost.hashCode();
                }
                // hashCodeCache is written before the volatile hashCodeMemoized flag, so a thread
                // that sees the flag as true also sees the cached value. With a null commentOnPost
                // the hash is 0 ^ 1000003 = 1000003.
                this.hashCodeCache = i ^ 1000003;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder builder = new StringBuilder("Data{comment_on_post=").append(this.commentOnPost);
                builder.append("}");
                this.toStringCache = builder.toString();
            }
            return this.toStringCache;
        }
    }

    /**
     * equals and hashCode dereference __typename, createdAt, id and message without null checks,
     * so these must be non-null. Only from may be null.
     */
    public static class CommentOnPost {
        /**
         * The positions in this array are shared by CommentOnPostMapper and CommentOnPostWriter,
         * so reordering entries breaks both. Only from, the last entry, is marked true, and it is
         * the only field the constructor leaves unchecked.
         */
        public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[]{f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()), f.b.a.a.r.b("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()), f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()), f.b.a.a.r.f("message", "message", null, false, Collections.emptyList()), f.b.a.a.r.e("from", "from", null, true, Collections.emptyList())};
        /**
         * createdAt is an Object because created_at is read through CustomType.LONG, so its
         * runtime type comes from the scalar adapter in use.
         */
        public final Object createdAt;
        public final String __typename;
        public final String message;
        public final From from;
        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeMemoized;
        public final String id;

        public static final class CommentOnPostMapper implements f.b.a.a.v.m<CommentOnPost> {
            public final From.FromMapper fromMapper = new From.FromMapper();

            public CommentOnPost a(f.b.a.a.v.o reader) {
                // Values are passed in constructor order (__typename, created_at, id, message,
                // from), which is not the order the fields are declared in.
                return new CommentOnPost(reader.f(CommentOnPost.FIELDS[0]), reader.b((f.b.a.a.r.c) CommentOnPost.FIELDS[1]), reader.f(CommentOnPost.FIELDS[2]), reader.f(CommentOnPost.FIELDS[3]), (From) reader.d(CommentOnPost.FIELDS[4], new f.b.a.a.v.o.c() {
                    public Object a(f.b.a.a.v.o objectReader) {
                        return CommentOnPostMapper.this.fromMapper.a(objectReader);
                    }
                }));
            }
        }

        public CommentOnPost(String __typename, Object created_at, String id, String message, From from) {
            f.b.a.a.v.q.a(__typename, "__typename == null");
            this.__typename = __typename;
            f.b.a.a.v.q.a(created_at, "created_at == null");
            this.createdAt = created_at;
            f.b.a.a.v.q.a(id, "id == null");
            this.id = id;
            f.b.a.a.v.q.a(message, "message == null");
            this.message = message;
            this.from = from;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CommentOnPost) {
                CommentOnPost commentOnPost = (CommentOnPost) o;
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
                // Each step is (h ^ field) * 1000003 with int overflow wrapping, over __typename,
                // created_at, id and message. from is XORed in last, and a null from adds 0.
                hashCode = (((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.createdAt.hashCode()) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.message.hashCode()) * 1000003;
                From from = this.from;
                hashCode ^= from == null ? 0 : from.hashCode();
                this.hashCodeCache = hashCode;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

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

    /**
     * Only __typename and id are required. nickname and profile_pic may be null, and equals and
     * hashCode handle that.
     */
    public static class From {
        public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[]{f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()), f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()), f.b.a.a.r.f("nickname", "nickname", null, true, Collections.emptyList()), f.b.a.a.r.f("profile_pic", "profile_pic", null, true, Collections.emptyList())};
        public transient volatile String toStringCache;
        public final String id;
        public final String nickname;
        public final String profilePic;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeMemoized;
        public final String __typename;

        public static final class FromMapper implements f.b.a.a.v.m<From> {
            public From a(f.b.a.a.v.o reader) {
                return new From(reader.f(From.FIELDS[0]), reader.f(From.FIELDS[1]), reader.f(From.FIELDS[2]), reader.f(From.FIELDS[3]));
            }
        }

        public From(String __typename, String id, String nickname, String profile_pic) {
            f.b.a.a.v.q.a(__typename, "__typename == null");
            this.__typename = __typename;
            f.b.a.a.v.q.a(id, "id == null");
            this.id = id;
            this.nickname = nickname;
            this.profilePic = profile_pic;
        }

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
                // A null nickname equals only a null nickname.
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
                // Same scheme as CommentOnPost. A null nickname contributes 0 but is still
                // multiplied, so each field keeps its position in the hash.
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

    /**
     * The names in valueMap and in b() must match $post_id and $message in QUERY_DOCUMENT.
     */
    public static final class Variables extends f.b.a.a.n.b {
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        public final String message;
        public final String postId;

        public Variables(String postId, String message) {
            this.postId = postId;
            this.message = message;
            this.valueMap.put("post_id", postId);
            this.valueMap.put("message", message);
        }

        public f.b.a.a.v.f_2 b() {
            return new f.b.a.a.v.f_2() {
                public void a(f.b.a.a.v.g writer) throws IOException {
                    writer.a("post_id", Variables.this.postId);
                    writer.a("message", Variables.this.message);
                }
            };
        }

        /**
         * Returns a read-only view of valueMap, which is filled only in the constructor.
         */
        public Map<String, Object> c() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Variables does no checking of its own, so both values go through f.b.a.a.v.q.a first.
     */
    public CommentPostMutation(String postId, String message) {
        f.b.a.a.v.q.a(postId, "post_id == null");
        f.b.a.a.v.q.a(message, "message == null");
        this.variables = new Variables(postId, message);
    }

    public String b() {
        return OPERATION_ID;
    }

    public String d() {
        return QUERY_DOCUMENT;
    }

    public f.b.a.a.n.b f() {
        return this.variables;
    }

    /**
     * Returns the response unchanged. An argument that is not a Data throws ClassCastException.
     */
    public Object e(f.b.a.a.n.a dataResponse) {
        return (Data) dataResponse;
    }

    /**
     * A new DataMapper is created on every call, each with its own nested mappers.
     */
    public f.b.a.a.v.m<Data> c() {
        return new Data.DataMapper();
    }

    public f.b.a.a.o name() {
        return OPERATION_NAME;
    }

    public o1.h a(boolean withTypenames, boolean withQueryDocument, f.b.a.a.a scalarTypeAdapters) {
        return f.b.a.a.v.h.a(this, withTypenames, withQueryDocument, scalarTypeAdapters);
    }
}
