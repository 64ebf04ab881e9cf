package app.api.mutation;

import java.util.List;

public class PostMarshaller2 implements f.b.a.a.v.n {

    public final GetBoardQuery.Post post;

    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(GetBoardQuery.Post.FIELDS[0], post.typename);
        writer.e(GetBoardQuery.Post.FIELDS[1], post.id);
        writer.e(GetBoardQuery.Post.FIELDS[2], post.content);
        writer.a(GetBoardQuery.Post.FIELDS[3], post.likeCount);
        writer.a(GetBoardQuery.Post.FIELDS[4], post.commentCount);
        // FIELDS[5] is cast to f.b.a.a.r.c, so that entry has to stay of that kind or this line
        // throws ClassCastException.
        writer.b((f.b.a.a.r.c) GetBoardQuery.Post.FIELDS[5], post.createdAt);
        // A null author is passed on as null rather than wrapped in an AuthorWriter.
        writer.c(GetBoardQuery.Post.FIELDS[6], post.author != null ? new AuthorWriter(post.author) : null);
        writer.f(GetBoardQuery.Post.FIELDS[7], post.medias, new f.b.a.a.v.p.b() {
            @SuppressWarnings({"unchecked"})
            @Override
            public void a(List items, f.b.a.a.v.p.a listItemWriter) {
                // The unchecked cast assumes medias holds only GetBoardQuery.Media, each written
                // through its own GetPostMarshaller.
                for (GetBoardQuery.Media item : (List<GetBoardQuery.Media>) items) {
                    listItemWriter.a(new GetPostMarshaller(item));
                }
            }
        });
        writer.e(GetBoardQuery.Post.FIELDS[8], post.title);
    }

    public PostMarshaller2(GetBoardQuery.Post post) {
        this.post = post;
    }
}
