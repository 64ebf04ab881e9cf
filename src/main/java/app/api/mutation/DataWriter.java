package app.api.mutation;

public class DataWriter implements f.b.a.a.v.n {
    public final GetPostQuery.GetPost getPost;

    public DataWriter(GetPostQuery.GetPost getPost) {
        this.getPost = getPost;
    }

    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(GetPostQuery.GetPost.FIELDS[0], getPost.__typename);
        // Null comments are written as null and never handed to CommentsMarshaller.
        writer.c(GetPostQuery.GetPost.FIELDS[1], getPost
                .comments != null ? new CommentsMarshaller(getPost.comments) : null);
    }
}
