package app.api.mutation;

public class DataMapperAdapter implements f.b.a.a.v.o.c {
    public final GetPostQuery.Edge.EdgeMapper mapper;

    /**
     * Delegates nested reads for GetPostQuery edges to EdgeMapper.
     */
    public DataMapperAdapter(GetPostQuery.Edge.EdgeMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object a(f.b.a.a.v.o reader) {
        return mapper.a(reader);
    }
}
