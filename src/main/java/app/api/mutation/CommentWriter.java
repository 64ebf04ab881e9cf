package app.api.mutation;

public class CommentWriter implements f.b.a.a.v.n {
    public final GetPostQuery.Edge edge;

    public CommentWriter(GetPostQuery.Edge edge) {
        this.edge = edge;
    }

    /**
     * Writes edge fields by FIELDS index. A null node is written as null without a
     * CommentPayloadWriter.
     */
    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(GetPostQuery.Edge.FIELDS[0], edge.__typename);
        writer.c(GetPostQuery.Edge.FIELDS[1], edge
                .node != null ? new CommentPayloadWriter(edge.node) : null);
        writer.e(GetPostQuery.Edge.FIELDS[2], edge.cursor);
    }
}
