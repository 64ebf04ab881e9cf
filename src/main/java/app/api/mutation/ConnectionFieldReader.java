package app.api.mutation;

public class ConnectionFieldReader implements f.b.a.a.v.o.c {

    public final GetBoardQuery.Posts.Mapper.FieldMapper commentsMapper;

    @Override
    public Object a(f.b.a.a.v.o reader) {
        // Reads through the outer Posts mapper's edgeMapper, reached from the FieldMapper's outer
        // reference.
        return commentsMapper.outer.edgeMapper.a(reader);
    }

    public ConnectionFieldReader(GetBoardQuery.Posts.Mapper.FieldMapper commentsMapper) {
        this.commentsMapper = commentsMapper;
    }
}
