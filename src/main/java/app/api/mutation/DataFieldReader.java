package app.api.mutation;

public class DataFieldReader implements f.b.a.a.v.o.c {
    public final CreateOrUpdatePostMutation.Post.Mapper data;

  public DataFieldReader(CreateOrUpdatePostMutation.Post.Mapper data) {
    this.data = data;
  }

  public Object a(f.b.a.a.v.o reader) {
    // This delegates to the owner's dataMapper and ignores the Post mapper itself.
    return data.owner.dataMapper.a(reader);
  }
}
