package app.api.mutation;

import app.api.mutation.GetBoardQuery.Data.BoardInfo.Posts.Edge.Node.Author;

public class AuthorWriter implements f.b.a.a.v.n {
    public final Author author;

    public AuthorWriter(Author author) {
        this.author = author;
    }

    /**
     * Writes the four Author fields by index. nickname and profile_pic may be null and are passed
     * on as they are.
     */
    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(Author.FIELDS[0], author.typename);
        writer.e(Author.FIELDS[1], author.id);
        writer.e(Author.FIELDS[2], author.nickname);
        writer.e(Author.FIELDS[3], author.profilePic);
    }
}
