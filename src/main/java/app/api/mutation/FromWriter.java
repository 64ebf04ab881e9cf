package app.api.mutation;

public class FromWriter implements f.b.a.a.v.n {
    public final CommentPostMutation.From from;

    public FromWriter(CommentPostMutation.From from) {
        this.from = from;
    }

    /**
     * Indices must follow CommentPostMutation.From.FIELDS, which FromMapper reads in the same
     * order.
     */
    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(CommentPostMutation.From.FIELDS[0], from.__typename);
        writer.e(CommentPostMutation.From.FIELDS[1], from.id);
        writer.e(CommentPostMutation.From.FIELDS[2], from.nickname);
        writer.e(CommentPostMutation.From.FIELDS[3], from.profilePic);
    }
}
