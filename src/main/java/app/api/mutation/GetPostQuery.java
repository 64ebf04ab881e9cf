package app.api.mutation;

import app.api.mutation.type.CustomType;
import app.post.request.MediaType2;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A query called GetPost */
public final class GetPostQuery implements f.b.a.a.p {
  /**
   * This selection must list the same response keys as the FIELDS arrays of Post, From and Media.
   * A field added here without a FIELDS entry is never mapped, and a field in FIELDS but not here
   * is never requested.
   */
  public static final String QUERY_DOCUMENT =
      f.b.a.a.v.k.a(
      "query GetPost($post_id:String!) {\n"
          + "  get_post(post_id: $post_id) {\n"
          + "    __typename\n"
          + "    board_id\n"
          + "    collect_count\n"
          + "    comment_count\n"
          + "    content\n"
          + "    created_at\n"
          + "    id\n"
          + "    from {\n"
          + "      __typename\n"
          + "      id\n"
          + "      nickname\n"
          + "      profile_pic\n"
          + "    }\n"
          + "    medias {\n"
          + "      __typename\n"
          + "      link\n"
          + "      media_enum\n"
          + "    }\n"
          + "    like_count\n"
          + "    title\n"
          + "    liked\n"
          + "  }\n"
          + "}");

  /**
   * This is a shared constant, so name() returns the same instance on every call.
   */
  public static final f.b.a.a.o OPERATION_NAME =
      new f.b.a.a.o() {
        public String name() {
          return "GetPost";
        }
      };

  public final Variables variables;

  /**
   * post_id is declared String! in QUERY_DOCUMENT. It goes through the check before Variables
   * stores it.
   */
  public GetPostQuery(String post_id) {
    f.b.a.a.v.q.a(post_id, "post_id == null");
    variables = new Variables(post_id);
  }

  public f.b.a.a.o name() {
    return OPERATION_NAME;
  }

  public String b() {
    return "ec4965de3f7c0e019574adb76eaf34018314b1816ac4db748a56254a133f1513";
  }

  public String d() {
    return QUERY_DOCUMENT;
  }

  public f.b.a.a.n.b f() {
    return variables;
  }

  public f.b.a.a.v.m<Data> c() {
    return new Data.DataMapper();
  }

  public o1.h a(boolean cacheEnabled, boolean fetchFromCache, f.b.a.a.a cacheHeaders) {
    return f.b.a.a.v.h.a(this, cacheEnabled, fetchFromCache, cacheHeaders);
  }

  /**
   * This only narrows the type, so response data of any class other than Data fails with
   * ClassCastException.
   */
  public Object e(f.b.a.a.n.a data) {
    return (Data) data;
  }

  public static final class Variables extends f.b.a.a.n.b {
    public final String post_id;

    /**
     * Insertion order is kept, and the only key is post_id. Because the field is transient, Java
     * serialization of Variables skips this map and keeps post_id.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(String post_id) {
      this.post_id = post_id;
      valueMap.put("post_id", post_id);
    }

    /**
     * Callers cannot add or remove entries through this view, but it reads through to valueMap.
     */
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    public f.b.a.a.v.f_2 b() {
      return new f.b.a.a.v.f_2() {
        // Only post_id is written. A new variable needs both a valueMap entry and a write here.
        public void a(f.b.a.a.v.g writer) throws IOException {
          writer.a("post_id", post_id);
        }
      };
    }
  }

  /** Response data of the query. */
  public static class Data implements f.b.a.a.n.a {
    public final Post getPost;

    public static final f.b.a.a.r[] FIELDS;

    static {
      Map<String, Object> arguments = new LinkedHashMap<>(1);
      Map<String, Object> postIdVariable = new LinkedHashMap<>(2);
      postIdVariable.put("kind", "Variable");
      postIdVariable.put("variableName", "post_id");
      // This marks the get_post argument as a reference to the operation variable post_id, not as
      // a literal string. The name must match $post_id in QUERY_DOCUMENT and the key in
      // Variables.valueMap.
      arguments.put("post_id", Collections.unmodifiableMap(postIdVariable));
      // get_post is declared nullable, so Data may hold a null getPost. equals, hashCode, toString
      // and the marshaller all allow for that.
      FIELDS = new f.b.a.a.r[] {
        f.b.a.a.r.e(
            "get_post",
            "get_post",
            Collections.unmodifiableMap(arguments), true, Collections.emptyList())
      };
    }

    public Data(Post getPost) {
      this.getPost = getPost;
    }

    public f.b.a.a.v.n a() {
      return new f.b.a.a.v.n() {
        public void a(f.b.a.a.v.p writer) {
          // A null getPost is written as a null object instead of a nested marshaller, so the
          // field writes below never dereference null.
          writer.c(FIELDS[0], (getPost != null) ? new f.b.a.a.v.n() {
        public void a(f.b.a.a.v.p writer) {
          writer.e(Post.FIELDS[0], getPost.typename);
          writer.e(Post.FIELDS[1], getPost.boardId);
          writer.a(Post.FIELDS[2], getPost.collectCount);
          writer.a(Post.FIELDS[3], getPost.commentCount);
          writer.e(Post.FIELDS[4], getPost.content);
          // The cast holds only while index 5 stays the created_at entry declared with
          // CustomType.LONG. If FIELDS is reordered, it fails at runtime.
          writer.b((f.b.a.a.r.c) Post.FIELDS[5], getPost.createdAt );
          writer.e(Post.FIELDS[6], getPost.id);
          // from is declared nullable, so a missing sender is written as null and its fields are
          // not touched.
          writer.c(Post.FIELDS[7], (getPost.from != null) ? new f.b.a.a.v.n() {
        public void a(f.b.a.a.v.p writer) {
          writer.e(From.FIELDS[0], getPost.from.typename);
          writer.e(From.FIELDS[1], getPost.from.id);
          writer.e(From.FIELDS[2], getPost.from.nickname);
          writer.e(From.FIELDS[3], getPost.from.profilePic);
        }
      } : null);
          writer.f(Post.FIELDS[8], getPost.medias, new f.b.a.a.v.p.b() {
        @Override
        public void a(List list, f.b.a.a.v.p.a listItemWriter) {
          for (Media media : (List<Media>) list) {
          // A null element aborts the whole write with NullPointerException. The list itself may
          // be null, because medias is declared nullable in Post.FIELDS.
          if (media == null) {
            throw new NullPointerException();
          }
          listItemWriter.a(new f.b.a.a.v.n() {
        public void a(f.b.a.a.v.p writer) {
          writer.e(Media.FIELDS[0], media.typename);
          writer.e(Media.FIELDS[1], media.link);
          // The enum is sent as its raw value. A null mediaEnum stays null, so rawValue is never
          // called on null.
          writer.e(Media.FIELDS[2], media.mediaEnum != null ? media.mediaEnum.rawValue() : null);
        }
      });
          }
        }
      });
          writer.a(Post.FIELDS[9], getPost.likeCount);
          writer.e(Post.FIELDS[10], getPost.title);
          // Indices 0 to 11 follow Post.FIELDS order exactly, and PostMapper reads by the same
          // indices. Inserting an entry into FIELDS shifts every later index here and there, and
          // the types pair up wrongly with no compile error.
          writer.d(Post.FIELDS[11], getPost.liked);
        }
      } : null);
        }
      };
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Data) {
        Data that = (Data) obj;
        // Two Data objects are equal when both posts are null or the posts are equal.
        return (this.getPost == null) ? (that.getPost == null) : this.getPost.equals(that.getPost);
      }
      return false;
    }

    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    /**
     * getPost is final, so a hash computed once stays valid. Two threads may both compute it, but
     * they get the same value. hashCode is written before hashCodeMemoized, so a thread that reads
     * the volatile flag as true also sees the stored value. With a null getPost: 1 * 1000003 ^ 0 =
     * 1000003.
     */
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getPost == null) ? 0 : getPost.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public transient volatile String toString;

    public String toString() {
      // A null cache means the text is not built yet. Concurrent first calls build equal strings.
      if (toString == null) {
        StringBuilder builder = new StringBuilder("Data{");
        builder.append("get_post=").append(getPost);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    public static final class DataMapper implements f.b.a.a.v.m<Data> {
      public final Post.PostMapper postMapper = new Post.PostMapper();

      public Data a(f.b.a.a.v.o reader) {
        // One postMapper is created per DataMapper and reused for each read.
        final Post post = reader.d(Data.FIELDS[0], new f.b.a.a.v.o.c<Post>() {
          public Post a(f.b.a.a.v.o reader) {
        return postMapper.a(reader);
      }
        });
        return new Data(post);
      }
    }
  }

  public static class Post {
    public final String typename;

    public final String boardId;

    public final Integer collectCount;

    public final Integer commentCount;

    public final String content;

    public final Object createdAt;

    public final String id;

    public final From from;

    public final List<Media> medias;

    public final Integer likeCount;

    public final String title;

    public final Boolean liked;

    public static final f.b.a.a.r[] FIELDS = {
      f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
      f.b.a.a.r.f("board_id", "board_id", null, false, Collections.emptyList()),
      f.b.a.a.r.c("collect_count", "collect_count", null, true, Collections.emptyList()),
      f.b.a.a.r.c("comment_count", "comment_count", null, true, Collections.emptyList()),
      f.b.a.a.r.f("content", "content", null, false, Collections.emptyList()),
      f.b.a.a.r.b("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()),
      f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()),
      f.b.a.a.r.e("from", "from", null, true, Collections.emptyList()),
      f.b.a.a.r.d("medias", "medias", null, true, Collections.emptyList()),
      f.b.a.a.r.c("like_count", "like_count", null, true, Collections.emptyList()),
      f.b.a.a.r.f("title", "title", null, false, Collections.emptyList()),
      f.b.a.a.r.a("liked", "liked", null, true, Collections.emptyList())
    };

    public Post(String typename, String boardId, Integer collectCount,
        Integer commentCount, String content, Object createdAt,
        String id, From from, List<Media> medias,
        Integer likeCount, String title, Boolean liked) {
      // The six checked fields are exactly the entries that carry false in Post.FIELDS. The
      // Integer, Boolean, From and List fields carry true and are stored even when null. Keep the
      // flags and these checks in step.
      this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
      this.boardId = f.b.a.a.v.q.a(boardId, "board_id == null");
      this.collectCount = collectCount;
      this.commentCount = commentCount;
      this.content = f.b.a.a.v.q.a(content, "content == null");
      this.createdAt = f.b.a.a.v.q.a(createdAt, "created_at == null");
      this.id = f.b.a.a.v.q.a(id, "id == null");
      this.from = from;
      this.medias = medias;
      this.likeCount = likeCount;
      this.title = f.b.a.a.v.q.a(title, "title == null");
      this.liked = liked;
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Post) {
        Post that = (Post) obj;
        // Fields checked in the constructor are compared with equals directly. Nullable ones are
        // compared null-aware. This matches hashCode, which uses 0 for each null.
        return this.typename.equals(that.typename)
         && this.boardId.equals(that.boardId)
         && (this.collectCount == null ? that.collectCount == null : this.collectCount.equals(that.collectCount))
         && (this.commentCount == null ? that.commentCount == null : this.commentCount.equals(that.commentCount))
         && this.content.equals(that.content)
         && this.createdAt.equals(that.createdAt)
         && this.id.equals(that.id)
         && (this.from == null ? that.from == null : this.from.equals(that.from))
         && (this.medias == null ? that.medias == null : this.medias.equals(that.medias))
         && (this.likeCount == null ? that.likeCount == null : this.likeCount.equals(that.likeCount))
         && this.title.equals(that.title)
         && (this.liked == null ? that.liked == null : this.liked.equals(that.liked));
      }
      return false;
    }

    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    /**
     * The hash multiplies by 1000003 and then xors each field in declaration order, using 0 for
     * null. The first step gives 1000003 ^ typename.hashCode(), and that result is multiplied
     * again before board_id is mixed in. Reordering the steps changes every hash.
     */
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.boardId.hashCode();
        h *= 1000003;
        h ^= (collectCount == null) ? 0 : this.collectCount.hashCode();
        h *= 1000003;
        h ^= (commentCount == null) ? 0 : this.commentCount.hashCode();
        h *= 1000003;
        h ^= this.content.hashCode();
        h *= 1000003;
        h ^= this.createdAt.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (from == null) ? 0 : from.hashCode();
        h *= 1000003;
        h ^= (medias == null) ? 0 : medias.hashCode();
        h *= 1000003;
        h ^= (likeCount == null) ? 0 : likeCount.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= (liked == null) ? 0 : liked.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public transient volatile String toString;

    public String toString() {
      if (toString == null) {
        // The label follows the response field name get_post, not the class name.
        StringBuilder builder = new StringBuilder("Get_post{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("board_id=").append(boardId).append(", ");
        builder.append("collect_count=").append(collectCount).append(", ");
        builder.append("comment_count=").append(commentCount).append(", ");
        builder.append("content=").append(content).append(", ");
        builder.append("created_at=").append(createdAt).append(", ");
        builder.append("id=").append(id).append(", ");
        builder.append("from=").append(from).append(", ");
        builder.append("medias=").append(medias).append(", ");
        builder.append("like_count=").append(likeCount).append(", ");
        builder.append("title=").append(title).append(", ");
        builder.append("liked=").append(liked);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    public static final class PostMapper implements f.b.a.a.v.m<Post> {
      public final From.FromMapper fromMapper = new From.FromMapper();

      public final Media.MediaMapper mediaMapper = new Media.MediaMapper();

      public Post a(f.b.a.a.v.o reader) {
        final String typename = reader.f(Post.FIELDS[0]);
        final String boardId = reader.f(Post.FIELDS[1]);
        final Integer collectCount = reader.c(Post.FIELDS[2]);
        final Integer commentCount = reader.c(Post.FIELDS[3]);
        final String content = reader.f(Post.FIELDS[4]);
        // The same cast as in the marshaller, tied to index 5 being created_at.
        final Object createdAt = reader.b((f.b.a.a.r.c) Post.FIELDS[5]);
        final String id = reader.f(Post.FIELDS[6]);
        final From from = reader.d(Post.FIELDS[7], new f.b.a.a.v.o.c<From>() {
          public From a(f.b.a.a.v.o reader) {
        return fromMapper.a(reader);
      }
        });
        // Each list item is read through the shared mediaMapper, one nested callback per element.
        final List<Media> medias = reader.a(Post.FIELDS[8], new f.b.a.a.v.o.b<Media>() {
          public Media a(f.b.a.a.v.o.a listItem) {
        return listItem.a(new f.b.a.a.v.o.c<Media>() {
          public Media a(f.b.a.a.v.o reader) {
        return mediaMapper.a(reader);
      }
        });
      }
        });
        final Integer likeCount = reader.c(Post.FIELDS[9]);
        final String title = reader.f(Post.FIELDS[10]);
        final Boolean liked = reader.e(Post.FIELDS[11]);
        return new Post(typename, boardId, collectCount, commentCount, content, createdAt, id, from, medias, likeCount, title, liked);
      }
    }
  }

  public static class From {
    public final String typename;

    public final String id;

    public final String nickname;

    public final String profilePic;

    public static final f.b.a.a.r[] FIELDS = {
      f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
      f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()),
      f.b.a.a.r.f("nickname", "nickname", null, true, Collections.emptyList()),
      f.b.a.a.r.f("profile_pic", "profile_pic", null, true, Collections.emptyList())
    };

    public From(String typename, String id, String nickname,
        String profilePic) {
      // Only __typename and id are checked. nickname and profile_pic are declared nullable in
      // From.FIELDS.
      this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
      this.id = f.b.a.a.v.q.a(id, "id == null");
      this.nickname = nickname;
      this.profilePic = profilePic;
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof From) {
        From that = (From) obj;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.nickname == null ? that.nickname == null : this.nickname.equals(that.nickname))
         && (this.profilePic == null ? that.profilePic == null : this.profilePic.equals(that.profilePic));
      }
      return false;
    }

    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : this.nickname.hashCode();
        h *= 1000003;
        h ^= (profilePic == null) ? 0 : this.profilePic.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public transient volatile String toString;

    public String toString() {
      if (toString == null) {
        StringBuilder builder = new StringBuilder("From{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("id=").append(id).append(", ");
        builder.append("nickname=").append(nickname).append(", ");
        builder.append("profile_pic=").append(profilePic);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    public static final class FromMapper implements f.b.a.a.v.m<From> {
      public From a(f.b.a.a.v.o reader) {
        final String typename = reader.f(From.FIELDS[0]);
        final String id = reader.f(From.FIELDS[1]);
        final String nickname = reader.f(From.FIELDS[2]);
        final String profilePic = reader.f(From.FIELDS[3]);
        return new From(typename, id, nickname, profilePic);
      }
    }
  }

  public static class Media {
    public final String typename;

    public final String link;

    public final MediaType2 mediaEnum;

    public static final f.b.a.a.r[] FIELDS = {
      f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
      f.b.a.a.r.f("link", "link", null, true, Collections.emptyList()),
      f.b.a.a.r.f("media_enum", "media_enum", null, true, Collections.emptyList())
    };

    public Media(String typename, String link, MediaType2 mediaEnum) {
      // Only __typename is checked. link and media_enum are declared nullable.
      this.typename = f.b.a.a.v.q.a(typename, "__typename == null");
      this.link = link;
      this.mediaEnum = mediaEnum;
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Media) {
        Media that = (Media) obj;
        return this.typename.equals(that.typename)
         && (this.link == null ? that.link == null : this.link.equals(that.link))
         && (this.mediaEnum == null ? that.mediaEnum == null : this.mediaEnum.equals(that.mediaEnum));
      }
      return false;
    }

    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : this.link.hashCode();
        h *= 1000003;
        h ^= (mediaEnum == null) ? 0 : this.mediaEnum.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public transient volatile String toString;

    public String toString() {
      if (toString == null) {
        StringBuilder builder = new StringBuilder("Media{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("link=").append(link).append(", ");
        builder.append("media_enum=").append(mediaEnum);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    public static final class MediaMapper implements f.b.a.a.v.m<Media> {
      public Media a(f.b.a.a.v.o reader) {
        final String typename = reader.f(Media.FIELDS[0]);
        final String link = reader.f(Media.FIELDS[1]);
        final String mediaEnumStr = reader.f(Media.FIELDS[2]);
        // A null string skips safeValueOf entirely, so the field stays null rather than becoming
        // an enum constant.
        final MediaType2 mediaEnum = mediaEnumStr != null ? MediaType2.safeValueOf(mediaEnumStr) : null;
        return new Media(typename, link, mediaEnum);
      }
    }
  }
}
