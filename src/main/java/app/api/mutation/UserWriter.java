package app.api.mutation;

public class UserWriter implements f.b.a.a.v.n {
    public final GetPostQuery.From from;

    public UserWriter(GetPostQuery.From from) {
        this.from = from;
    }

    /**
     * Writes the four GetPostQuery.From fields by FIELDS index, so this order must follow that
     * array.
     */
    @Override
    public void a(f.b.a.a.v.p writer) {
        writer.e(GetPostQuery.From.FIELDS[0], from.__typename);
        writer.e(GetPostQuery.From.FIELDS[1], from.id);
        writer.e(GetPostQuery.From.FIELDS[2], from.nickname);
        writer.e(GetPostQuery.From.FIELDS[3], from.profilePic);
    }
}
