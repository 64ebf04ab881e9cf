package app.api.mutation;

import java.util.List;

/**
 * Writes a GetBoardQuery.Posts in FIELDS order: typename, totalCount, then every edge through an
 * EdgeWriter.
 */
public class ConnectionMarshaller implements f.b.a.a.v.n {

    public final GetBoardQuery.Posts comments;

    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(GetBoardQuery.Posts.FIELDS[0], comments.typename);
        writer.a(GetBoardQuery.Posts.FIELDS[1], comments.totalCount);
        writer.f(GetBoardQuery.Posts.FIELDS[2], comments.edges, new f.b.a.a.v.p.b() {
            @SuppressWarnings({"unchecked"})
            @Override
            public void a(List items, f.b.a.a.v.p.a listItemWriter) {
                // The unchecked cast assumes edges holds only GetBoardQuery.Edge items.
                for (GetBoardQuery.Edge item : (List<GetBoardQuery.Edge>) items) {
                    listItemWriter.a(new EdgeWriter(item));
                }
            }
        });
    }

    public ConnectionMarshaller(GetBoardQuery.Posts comments) {
        this.comments = comments;
    }
}
