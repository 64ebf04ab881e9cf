package app.api.mutation;

/**
 * Passes a GetBoardQuery.Media's typename and link to the writer, FIELDS[0] then FIELDS[1].
 */
public class GetPostMarshaller implements f.b.a.a.v.n {

    public final GetBoardQuery.Media post;

    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(GetBoardQuery.Media.FIELDS[0], post.typename);
        writer.e(GetBoardQuery.Media.FIELDS[1], post.link);
    }

    public GetPostMarshaller(GetBoardQuery.Media post) {
        this.post = post;
    }
}
