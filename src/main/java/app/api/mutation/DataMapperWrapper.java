package app.api.mutation;

public class DataMapperWrapper implements f.b.a.a.v.o.c {
    public final CommentPostMutation.Data.DataMapper mapper;

    public DataMapperWrapper(CommentPostMutation.Data.DataMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Used by DataMapper.a so comment_on_post is read with the shared commentOnPostMapper.
     */
    @Override
    public Object a(f.b.a.a.v.o reader) {
        return mapper.commentOnPostMapper.a(reader);
    }
}
