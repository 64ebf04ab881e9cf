package app.api.mutation;

import app.api.mutation.GetBoardQuery.Data.BoardInfo.Posts.Edge;

public class EdgeWriter implements f.b.a.a.v.n {
    public final Edge edge;

    public EdgeWriter(Edge edge) {
        this.edge = edge;
    }

    /**
     * Writes in Edge.FIELDS index order; a NodeWriter is created only when node is non-null.
     */
    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(Edge.FIELDS[0], edge.typename);
        writer.c(Edge.FIELDS[1], edge.node != null ? new NodeWriter(edge.node) : null);
        writer.e(Edge.FIELDS[2], edge.cursor);
    }
}
