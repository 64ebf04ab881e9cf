package app.api.mutation;

public class FromMapperAdapter implements f.b.a.a.v.o.c {
    public final GetPostQuery.Data.DataMapper mapper;

    public FromMapperAdapter(GetPostQuery.Data.DataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object a(f.b.a.a.v.o reader) {
        // Despite the class name, this reads through the DataMapper's getPostMapper.
        return mapper.getPostMapper.a(reader);
    }
}
