package app.api.mutation;

import java.util.List;

public class DataMarshaller implements f.b.a.a.v.n {
    public final CreateOrUpdatePostMutation.Post data;

    public DataMarshaller(CreateOrUpdatePostMutation.Post data) {
      this.data = data;
    }

    public void a(f.b.a.a.v.p writer) {
        // Indices 0 to 10 follow CreateOrUpdatePostMutation.Post.FIELDS. This order differs from
        // GetPostQuery: like_count comes before board_id, and there is no liked.
        writer.e(CreateOrUpdatePostMutation.Post.FIELDS[0], data.typename);
        writer.a(CreateOrUpdatePostMutation.Post.FIELDS[1], data.collectCount);
        writer.a(CreateOrUpdatePostMutation.Post.FIELDS[2], data.commentCount);
        writer.e(CreateOrUpdatePostMutation.Post.FIELDS[3], data.content);
        writer.b((f.b.a.a.r.c) CreateOrUpdatePostMutation.Post.FIELDS[4], data.createdAt );
        writer.e(CreateOrUpdatePostMutation.Post.FIELDS[5], data.id);
        writer.a(CreateOrUpdatePostMutation.Post.FIELDS[6], data.likeCount);
        writer.e(CreateOrUpdatePostMutation.Post.FIELDS[7], data.boardId);
        // A null from is written as null, so its fields are never read.
        writer.c(CreateOrUpdatePostMutation.Post.FIELDS[8], (data.from != null) ? new f.b.a.a.v.n() {
          public void a(f.b.a.a.v.p writer) {
            writer.e(CreateOrUpdatePostMutation.From.FIELDS[0], data.from.typename);
            writer.e(CreateOrUpdatePostMutation.From.FIELDS[1], data.from.id);
            writer.e(CreateOrUpdatePostMutation.From.FIELDS[2], data.from.nickname);
            writer.e(CreateOrUpdatePostMutation.From.FIELDS[3], data.from.profilePic);
          }
        } : null);
        // A null element aborts the whole write with NullPointerException. A null mediaEnum is
        // sent as null, so rawValue is never called on it.
        writer.f(CreateOrUpdatePostMutation.Post.FIELDS[9], data.medias, new f.b.a.a.v.p.b() {
          @Override
          public void a(List list, f.b.a.a.v.p.a listItemWriter) {
            for (CreateOrUpdatePostMutation.Media media : (List<CreateOrUpdatePostMutation.Media>) list) {
            if (media == null) {
              throw new NullPointerException();
            }
            listItemWriter.a(new f.b.a.a.v.n() {
              public void a(f.b.a.a.v.p writer) {
                writer.e(CreateOrUpdatePostMutation.Media.FIELDS[0], media.typename);
                writer.e(CreateOrUpdatePostMutation.Media.FIELDS[1], media.link);
                writer.e(CreateOrUpdatePostMutation.Media.FIELDS[2], media.mediaEnum != null ? media.mediaEnum.rawValue() : null);
              }
            });
            }
          }
        });
        writer.e(CreateOrUpdatePostMutation.Post.FIELDS[10], data.title);
    }
  }
