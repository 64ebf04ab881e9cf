package app.api.mutation;

public class PostFieldReader implements f.b.a.a.v.o.c {

    public final GetBoardQuery.Post.Mapper.FieldMapper fieldMapper;

    @Override
    public Object a(f.b.a.a.v.o reader) {
        // Delegates to the outer Mapper's mediaMapper, reached through the FieldMapper's outer
        // reference.
        return fieldMapper.outer.mediaMapper.a(reader);
    }

    public PostFieldReader(GetBoardQuery.Post.Mapper.FieldMapper fieldMapper) {
        this.fieldMapper = fieldMapper;
    }
}
