package app.api.mutation;

public class FromMapperReader implements f.b.a.a.v.o.c {
    public final CreateOrUpdatePostMutation.Data.DataMapper mapper;

    public FromMapperReader(CreateOrUpdatePostMutation.Data.DataMapper mapper) {
        this.mapper = mapper;
    }

    public Object a(f.b.a.a.v.o reader) {
        // This reads a Post through postMapper, not a From, despite the class name.
        return mapper.postMapper.a(reader);
    }
}
