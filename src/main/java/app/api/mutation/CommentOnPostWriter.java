package app.api.mutation;

public class CommentOnPostWriter implements f.b.a.a.v.n {
    public final CommentPostMutation.CommentOnPost commentOnPost;

    public CommentOnPostWriter(CommentPostMutation.CommentOnPost commentOnPost) {
        this.commentOnPost = commentOnPost;
    }

    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(CommentPostMutation.CommentOnPost.FIELDS[0], commentOnPost.__typename);
        // FIELDS[1] is cast to f.b.a.a.r.c here, as in CommentOnPostMapper, because created_at is
        // declared with CustomType.LONG.
        writer.b((f.b.a.a.r.c) CommentPostMutation.CommentOnPost.FIELDS[1], commentOnPost.createdAt);
        writer.e(CommentPostMutation.CommentOnPost.FIELDS[2], commentOnPost.id);
        writer.e(CommentPostMutation.CommentOnPost.FIELDS[3], commentOnPost.message);
        // A null from is written as null rather than wrapped in a FromWriter.
        writer.c(CommentPostMutation.CommentOnPost.FIELDS[4], commentOnPost
                .from != null ? new FromWriter(commentOnPost.from) : null);
    }
}
