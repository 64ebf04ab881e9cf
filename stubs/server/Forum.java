// Stand-in: the forum GraphQL API of the backend stand-in (graphql-java), with the schema of the app's operation
// documents (GetBoard, GetPost, GetPostComment, LikePost, CommentPost, DeleteComment, DeletePost,
// CreateOrUpdatePost). Boards are the communities' boards; posts, comments and likes live in memory, the author
// being the Bearer token's member.
package server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import server.BackendServer.ApiError;
import server.BackendServer.Call;

final class Forum {
    private static final String SCHEMA = String.join("\n",
            "scalar Long",
            "enum MediaType { VIDEO IMAGE }",
            "type User { id: String! nickname: String profile_pic: String }",
            "type Media { link: String media_enum: MediaType }",
            "type Comment { id: String! message: String! created_at: Long! from: User }",
            "type CommentEdge { node: Comment cursor: String! }",
            "type CommentConnection { totalCount: Int edges: [CommentEdge] }",
            "type Post { id: String! board_id: String! title: String! content: String! created_at: Long! from: User",
            "  medias: [Media] like_count: Int comment_count: Int collect_count: Int liked: Boolean",
            "  comments(after: String, first: Int): CommentConnection }",
            "type PostEdge { node: Post cursor: String! }",
            "type PostConnection { totalCount: Int edges: [PostEdge] }",
            "type Board { id: String! name: String! posts(after: String, first: Int): PostConnection }",
            "input MediaInputType { link: String! type: MediaType }",
            "input PostInputType { id: String board_id: String content: String! title: String medias: [MediaInputType] }",
            "type Query { get_board(board_id: String!): Board get_post(post_id: String!): Post }",
            "type Mutation {",
            "  like_post(post_id: String!, is_like: Boolean!): Boolean",
            "  comment_on_post(post_id: String!, message: String!): Comment",
            "  delete_comment(comment_id: String!): Boolean",
            "  delete_post(post_id: String!): Boolean",
            "  create_or_update_post(post: PostInputType!): Post",
            "}");

    record SeedComment(String id, String authorId, String nickname, int daysAgo, String message) {
    }

    record SeedPost(String id, String boardId, String authorId, String nickname, int daysAgo, String title,
                    String content, List<SeedComment> comments) {
    }

    /** Public fields are read by graphql-java under their schema names. */
    public static final class Post {
        public final String id;
        public final String board_id;
        public volatile String title;
        public volatile String content;
        public final long created_at;
        public volatile List<Map<String, Object>> medias;
        final String author;
        final Set<String> likes = ConcurrentHashMap.newKeySet();
        final List<Comment> comments = new java.util.concurrent.CopyOnWriteArrayList<>();

        Post(String id, String boardId, String author, long createdAt, String title, String content, List<Map<String, Object>> medias) {
            this.id = id;
            this.board_id = boardId;
            this.author = author;
            this.created_at = createdAt;
            this.title = title;
            this.content = content;
            this.medias = medias;
        }
    }

    public static final class Comment {
        public final String id;
        public final String message;
        public final long created_at;
        final String author;

        Comment(String id, String author, long createdAt, String message) {
            this.id = id;
            this.author = author;
            this.created_at = createdAt;
            this.message = message;
        }
    }

    private final Map<String, String> boards = new LinkedHashMap<>();
    /** Newest first. */
    private final List<Post> posts = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, String> seedNicknames = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final GraphQL graphQL;

    Forum(BackendServer.Seed seed, Estate estate) {
        for (Estate.Community c : seed.communities) boards.put(c.boardId(), c.title());
        long now = estate.now;
        for (SeedPost p : seed.posts) {
            seedNicknames.put(p.authorId(), p.nickname());
            Post post = new Post(p.id(), p.boardId(), p.authorId(), now - p.daysAgo() * 86400L, p.title(), p.content(), List.of());
            for (SeedComment c : p.comments()) {
                seedNicknames.put(c.authorId(), c.nickname());
                post.comments.add(new Comment(c.id(), c.authorId(), now - c.daysAgo() * 86400L, c.message()));
            }
            posts.add(post);
        }
        posts.sort((a, b) -> Long.compare(b.created_at, a.created_at));
        // An error's message is the fetcher's own text, which the app shows as it is.
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring()))
                .defaultDataFetcherExceptionHandler(params -> java.util.concurrent.CompletableFuture.completedFuture(
                        DataFetcherExceptionHandlerResult.newResult(GraphqlErrorBuilder.newError()
                                .message(String.valueOf(params.getException().getMessage()))
                                .path(params.getPath()).location(params.getSourceLocation()).build()).build()))
                .build();
    }

    /** POST {query, operationName, variables} -> {data, errors}. */
    Object execute(Call call) throws ApiError {
        if (!call.method.equals("POST")) throw new ApiError(405, 405, "POST only");
        JsonObject request = call.body(JsonObject.class);
        Map<String, Object> variables = request.has("variables") && request.get("variables").isJsonObject()
                ? BackendServer.gson.fromJson(request.get("variables"), new TypeToken<Map<String, Object>>() { }.getType())
                : Map.of();
        ExecutionInput.Builder input = ExecutionInput.newExecutionInput()
                .query(request.has("query") ? request.get("query").getAsString() : "")
                .variables(variables);
        if (request.has("operationName") && !request.get("operationName").isJsonNull()) {
            input.operationName(request.get("operationName").getAsString());
        }
        Map<String, Object> context = new HashMap<>();
        if (call.member != null) context.put("member", call.member);
        input.graphQLContext(context);
        return graphQL.execute(input.build()).toSpecification();
    }

    private static String member(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("member");
    }

    private static String requireMember(DataFetchingEnvironment env) {
        String member = member(env);
        if (member == null) throw new IllegalArgumentException("請先登入");
        return member;
    }

    private Post post(String id) {
        return posts.stream().filter(p -> p.id.equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("找不到這篇文章"));
    }

    private Map<String, Object> user(String memberId) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", memberId);
        out.put("nickname", seedNicknames.containsKey(memberId) ? seedNicknames.get(memberId) : Tokens.nicknameOf(memberId));
        out.put("profile_pic", null);
        return out;
    }

    /** A page after the cursor (the id of the last item seen; "" or none: from the start; an unknown id: none). */
    private static <T> Map<String, Object> page(List<T> items, java.util.function.Function<T, String> id,
                                                DataFetchingEnvironment env) {
        String after = env.getArgument("after");
        Integer first = env.getArgument("first");
        int start = 0;
        if (after != null && !after.isEmpty()) {
            start = items.size(); // a cursor whose item is gone (deleted) has nothing after it
            for (int i = 0; i < items.size(); i++) {
                if (id.apply(items.get(i)).equals(after)) start = i + 1;
            }
        }
        int end = first == null ? items.size() : Math.min(items.size(), start + Math.max(first, 0));
        List<Map<String, Object>> edges = new ArrayList<>();
        for (T item : items.subList(Math.min(start, end), end)) {
            edges.add(Map.of("node", item, "cursor", id.apply(item)));
        }
        return Map.of("totalCount", items.size(), "edges", edges);
    }

    private RuntimeWiring wiring() {
        GraphQLScalarType longScalar = GraphQLScalarType.newScalar().name("Long").coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value) {
                return ((Number) value).longValue();
            }

            @Override
            public Object parseValue(Object input) {
                return ((Number) input).longValue();
            }

            @Override
            public Object parseLiteral(Object input) {
                return ((graphql.language.IntValue) input).getValue().longValue();
            }
        }).build();
        DataFetcher<Object> from = env -> {
            Object source = env.getSource();
            return user(source instanceof Post p ? p.author : ((Comment) source).author);
        };
        return RuntimeWiring.newRuntimeWiring()
                .scalar(longScalar)
                .type("Query", t -> t
                        .dataFetcher("get_board", env -> {
                            String id = env.getArgument("board_id");
                            if (!boards.containsKey(id)) {
                                throw new IllegalArgumentException("找不到這個看板");
                            }
                            return Map.of("id", id, "name", boards.get(id));
                        })
                        .dataFetcher("get_post", env -> post(env.getArgument("post_id"))))
                .type("Board", t -> t.dataFetcher("posts", env -> {
                    String board = (String) ((Map<?, ?>) env.getSource()).get("id");
                    return page(posts.stream().filter(p -> p.board_id.equals(board)).collect(Collectors.toList()), p -> p.id, env);
                }))
                .type("Post", t -> t
                        .dataFetcher("from", from)
                        .dataFetcher("like_count", env -> ((Post) env.getSource()).likes.size())
                        .dataFetcher("comment_count", env -> ((Post) env.getSource()).comments.size())
                        .dataFetcher("collect_count", env -> 0)
                        .dataFetcher("liked", env -> member(env) != null && ((Post) env.getSource()).likes.contains(member(env)))
                        .dataFetcher("comments", env -> page(((Post) env.getSource()).comments, c -> c.id, env)))
                .type("Comment", t -> t.dataFetcher("from", from))
                .type("Mutation", t -> t
                        .dataFetcher("like_post", env -> {
                            String member = requireMember(env);
                            Post post = post(env.getArgument("post_id"));
                            if (Boolean.TRUE.equals(env.getArgument("is_like"))) post.likes.add(member);
                            else post.likes.remove(member);
                            return true;
                        })
                        .dataFetcher("comment_on_post", env -> {
                            String member = requireMember(env);
                            String message = env.getArgument("message");
                            if (message.isBlank()) throw new IllegalArgumentException("留言不能空白");
                            Comment comment = new Comment("C" + ids.incrementAndGet(), member,
                                    System.currentTimeMillis() / 1000, message);
                            post(env.getArgument("post_id")).comments.add(comment);
                            return comment;
                        })
                        .dataFetcher("delete_comment", env -> {
                            String member = requireMember(env);
                            String id = env.getArgument("comment_id");
                            for (Post post : posts) {
                                if (post.comments.removeIf(c -> c.id.equals(id) && c.author.equals(member))) return true;
                            }
                            return false;
                        })
                        .dataFetcher("delete_post", env -> {
                            String member = requireMember(env);
                            String id = env.getArgument("post_id");
                            return posts.removeIf(p -> p.id.equals(id) && p.author.equals(member));
                        })
                        .dataFetcher("create_or_update_post", env -> createOrUpdate(requireMember(env), env.getArgument("post"))))
                .build();
    }

    /** A new post in board_id, or (with id) the member's own post changed. */
    private Post createOrUpdate(String member, Map<String, Object> input) {
        String title = (String) input.get("title");
        String content = (String) input.get("content");
        if (content == null || content.isBlank()) throw new IllegalArgumentException("內容不能空白");
        List<Map<String, Object>> medias = new ArrayList<>();
        if (input.get("medias") instanceof List<?> list) {
            for (Object m : list) {
                Map<?, ?> media = (Map<?, ?>) m;
                Map<String, Object> out = new HashMap<>();
                out.put("link", media.get("link"));
                out.put("media_enum", media.get("type"));
                medias.add(out);
            }
        }
        String id = (String) input.get("id");
        if (id != null && !id.isEmpty()) {
            Post post = post(id);
            if (!post.author.equals(member)) throw new IllegalArgumentException("只能修改自己的文章");
            if (title != null) post.title = title;
            post.content = content;
            if (input.containsKey("medias")) post.medias = medias;
            return post;
        }
        String board = (String) input.get("board_id");
        if (board == null || !boards.containsKey(board)) {
            throw new IllegalArgumentException("找不到這個看板");
        }
        Post post = new Post("P" + ids.incrementAndGet(), board, member, System.currentTimeMillis() / 1000,
                title == null ? "" : title, content, medias);
        posts.add(0, post);
        return post;
    }
}
