package app.api.mutation;

import java.util.List;

/**
 * Writes a Comments value through the query's own $responseFields, so the names and order match
 * what CommentsMapper reads: typename, totalCount, edges.
 */
public class CommentsMarshaller implements f.b.a.a.v.n {

    public final GetPostCommentQuery.Comments comments;

    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(GetPostCommentQuery.Comments.$responseFields[0], comments.typename);
        writer.a(GetPostCommentQuery.Comments.$responseFields[1], comments.totalCount);
        writer.f(GetPostCommentQuery.Comments.$responseFields[2], comments.edges, new f.b.a.a.v.p.b() {
            @SuppressWarnings({"unchecked"})
            @Override
            public void a(List items, f.b.a.a.v.p.a listItemWriter) {
                // Each Edge becomes a CommentWriter; the unchecked cast assumes edges holds only
                // GetPostCommentQuery.Edge.
                for (GetPostCommentQuery.Edge item : (List<GetPostCommentQuery.Edge>) items) {
                    listItemWriter.a(new CommentWriter(item));
                }
            }
        });
    }

    public CommentsMarshaller(GetPostCommentQuery.Comments comments) {
        this.comments = comments;
    }
}
