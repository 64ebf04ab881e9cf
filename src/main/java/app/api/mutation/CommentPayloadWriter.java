package app.api.mutation;

public class CommentPayloadWriter implements f.b.a.a.v.n {
    public final GetPostQuery.Node node;

    public CommentPayloadWriter(GetPostQuery.Node node) {
        this.node = node;
    }

    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(GetPostQuery.Node.FIELDS[0], node.__typename);
        writer.b((f.b.a.a.r.c) GetPostQuery.Node.FIELDS[1], node.createdAt);
        // In GetPostQuery.Node.FIELDS, from sits before id and message, unlike CommentOnPost, so
        // these indices differ. A null from is written as null.
        writer.c(GetPostQuery.Node.FIELDS[2], node
                .from != null ? new UserWriter(node.from) : null);
        writer.e(GetPostQuery.Node.FIELDS[3], node.id);
        writer.e(GetPostQuery.Node.FIELDS[4], node.message);
    }
}
