package app.api.mutation;

import app.post.request.MediaType2;
import app.post.request.PostInput;
import app.api.mutation.type.ScalarType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CreateOrUpdatePostMutation implements f.b.a.a.m {
  /**
   * The field names and order selected here are the ones Post.FIELDS, From.FIELDS and Media.FIELDS
   * describe and the mappers read by index. If a field is added, removed or moved here, update
   * those arrays and the mapper reads together.
   */
  public static final String OPERATION_DEFINITION = f.b.a.a.v.k.a("mutation CreateOrUpdatePost($post: PostInputType!) {\n" +
      "  create_or_update_post(post: $post) {\n" +
      "    __typename\n" +
      "    collect_count\n" +
      "    comment_count\n" +
      "    content\n" +
      "    created_at\n" +
      "    id\n" +
      "    like_count\n" +
      "    board_id\n" +
      "    from {\n" +
      "      __typename\n" +
      "      id\n" +
      "      nickname\n" +
      "      profile_pic\n" +
      "    }\n" +
      "    medias {\n" +
      "      __typename\n" +
      "      link\n" +
      "      media_enum\n" +
      "    }\n" +
      "    title\n" +
      "  }\n" +
      "}");

  public static final f.b.a.a.o OPERATION_NAME = new f.b.a.a.o() {
    @Override public String name() {
      return "CreateOrUpdatePost";
    }
  };

  public final CreateOrUpdatePostMutation.Variables variables;

  public CreateOrUpdatePostMutation(PostInput post) {
    f.b.a.a.v.q.a(post, "post == null");
    variables = new CreateOrUpdatePostMutation.Variables(post);
  }

  @Override
  public String d() {
    return OPERATION_DEFINITION;
  }

  @Override
  public String b() {
    return "101dd46296b5f2ec721041593662b44f0a4e69f80483376ebf47137384daa468";
  }

  @Override public f.b.a.a.o name() {
    return OPERATION_NAME;
  }

  @Override
  public f.b.a.a.v.m<Data> c() {
    return new Data.Mapper();
  }

  @Override
  public f.b.a.a.n.b f() {
    return variables;
  }

  @Override
  public Object e(f.b.a.a.n.a data) {
    // The cast throws ClassCastException if the response data is not a Data.
    return (Data) data;
  }

  @Override
  public o1.h a(boolean withDataFields, boolean withMetaDataFields, f.b.a.a.a customScalarAdapters) {
    return f.b.a.a.v.h.a(this, withDataFields, withMetaDataFields, customScalarAdapters);
  }

  public static final class Variables extends f.b.a.a.n.b {
    public final PostInput post;

    /**
     * This is a LinkedHashMap so variables keep insertion order. It is transient and is rebuilt
     * from post in the constructor.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    public Variables(PostInput post) {
      this.post = post;
      // The key must equal the $post variable name in OPERATION_DEFINITION.
      valueMap.put("post", post);
    }

    @Override
    public Map<String, Object> c() {
      // Callers get a read-only view, so the variable map cannot be changed through c().
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public f.b.a.a.v.f_2 b() {
      return new f.b.a.a.v.f_2() {
        @Override
        public void a(f.b.a.a.v.g writer) throws IOException {
          // post is checked again here because Variables can be built directly, bypassing the
          // check in the mutation constructor. A null post fails before anything is written.
          if (post == null) {
            throw new NullPointerException();
          }
          // The name "post" must match the variable declared in OPERATION_DEFINITION.
          writer.c("post", new PostInput.PostInputAdapter(post));
        }
      };
    }
  }

  public static class Data implements f.b.a.a.n.a {
    public static final f.b.a.a.r[] FIELDS;

    static {
      // Arguments of the field: post -> {kind: Variable, variableName: post}
      Map<String, Object> arguments = new LinkedHashMap<String, Object>(1);
      // This says the create_or_update_post argument "post" takes its value from the operation
      // variable named "post". It must match $post in OPERATION_DEFINITION and the key used in
      // Variables.
      Map<String, Object> postArgument = new LinkedHashMap<String, Object>(2);
      postArgument.put("kind", "Variable");
      postArgument.put("variableName", "post");
      arguments.put("post", Collections.unmodifiableMap(postArgument));
      FIELDS = new f.b.a.a.r[] {
        f.b.a.a.r.e("create_or_update_post", "create_or_update_post", Collections.unmodifiableMap(arguments),
          true, Collections.emptyList())
      };
    }

    public final Post post;

    public transient volatile String stringCache;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    public Data(Post post) {
      this.post = post;
    }

    @Override
    public f.b.a.a.v.n a() {
      return new f.b.a.a.v.n() {
        @Override
        public void a(f.b.a.a.v.p writer) {
          // A null post is written as a null field value rather than skipped.
          writer.c(FIELDS[0], post != null ? new PostMarshaller(post) : null);
        }
      };
    }

    @Override
    public String toString() {
      // The cache is filled lazily and never cleared, which relies on post being final. Concurrent
      // callers may build the string twice with the same result.
      if (stringCache == null) {
        stringCache = "Data{"
          + "create_or_update_post=" + post
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects with null posts are equal, consistent with hashCode treating null as 0.
        return (this.post == null) ? (that.post == null) : this.post.equals(that.post);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With a null post this gives 1 * 1000003 ^ 0 = 1000003. A non-null post's hash is XORed
        // into 1000003 instead.
        int h = 1;
        h *= 1000003;
        h ^= (post == null) ? 0 : post.hashCode();
        hashCodeValue = h;
        // hashCodeValue is written before the volatile flag is set, so a thread that sees
        // hashCodeComputed as true also sees the finished value. Swapping these two lines would
        // let another thread return 0. Two threads may both compute the hash, but they store the
        // same result.
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements f.b.a.a.v.m<Data> {
      /**
       * A single Post.Mapper is created per Data.Mapper and reused for every response it maps.
       */
      public final Post.Mapper postFieldMapper = new Post.Mapper();

      @Override
      public Data a(f.b.a.a.v.o reader) {
        final Post create_or_update_post = reader.d(Data.FIELDS[0], new f.b.a.a.v.o.c<Post>() {
          @Override
          public Post a(f.b.a.a.v.o reader) {
            return postFieldMapper.a(reader);
          }
        });
        return new Data(create_or_update_post);
      }
    }
  }


  public static class Post {
    /**
     * The index of each entry is fixed by Mapper.a, which reads FIELDS[0] to FIELDS[10]
     * positionally. Inserting an entry shifts every later read.
     */
    public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[] {
      f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
      f.b.a.a.r.c("collect_count", "collect_count", null, true, Collections.emptyList()),
      f.b.a.a.r.c("comment_count", "comment_count", null, true, Collections.emptyList()),
      f.b.a.a.r.f("content", "content", null, false, Collections.emptyList()),
      f.b.a.a.r.b("created_at", "created_at", null, false, ScalarType.LONG, Collections.emptyList()),
      f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()),
      f.b.a.a.r.c("like_count", "like_count", null, true, Collections.emptyList()),
      f.b.a.a.r.f("board_id", "board_id", null, false, Collections.emptyList()),
      f.b.a.a.r.e("from", "from", null, true, Collections.emptyList()),
      f.b.a.a.r.d("medias", "medias", null, true, Collections.emptyList()),
      f.b.a.a.r.f("title", "title", null, false, Collections.emptyList())
    };

    public final String __typename;

    public final Integer collect_count;

    public final Integer comment_count;

    public final String content;

    public final Object created_at;

    public final String id;

    public final Integer like_count;

    public final String board_id;

    public final From from;

    public final List<Media> medias;

    public final String title;

    public transient volatile String stringCache;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    /**
     * __typename, content, created_at, id, board_id and title go through a check with a "== null"
     * message. The counts, from and medias are stored as given and may be null.
     */
    public Post(String __typename, Integer collect_count, Integer comment_count,
        String content, Object created_at, String id, Integer like_count, String board_id,
        From from, List<Media> medias, String title) {
      this.__typename = f.b.a.a.v.q.a(__typename, "__typename == null");
      this.collect_count = collect_count;
      this.comment_count = comment_count;
      this.content = f.b.a.a.v.q.a(content, "content == null");
      this.created_at = f.b.a.a.v.q.a(created_at, "created_at == null");
      this.id = f.b.a.a.v.q.a(id, "id == null");
      this.like_count = like_count;
      this.board_id = f.b.a.a.v.q.a(board_id, "board_id == null");
      this.from = from;
      this.medias = medias;
      this.title = f.b.a.a.v.q.a(title, "title == null");
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Create_or_update_post{"
          + "__typename=" + __typename + ", "
          + "collect_count=" + collect_count + ", "
          + "comment_count=" + comment_count + ", "
          + "content=" + content + ", "
          + "created_at=" + created_at + ", "
          + "id=" + id + ", "
          + "like_count=" + like_count + ", "
          + "board_id=" + board_id + ", "
          + "from=" + from + ", "
          + "medias=" + medias + ", "
          + "title=" + title
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Post) {
        Post that = (Post) o;
        // Required fields are compared directly because the constructor checks them. Nullable
        // fields use a null-safe comparison.
        return this.__typename.equals(that.__typename)
         && ((this.collect_count == null) ? (that.collect_count == null) : this.collect_count.equals(that.collect_count))
         && ((this.comment_count == null) ? (that.comment_count == null) : this.comment_count.equals(that.comment_count))
         && this.content.equals(that.content)
         && this.created_at.equals(that.created_at)
         && this.id.equals(that.id)
         && ((this.like_count == null) ? (that.like_count == null) : this.like_count.equals(that.like_count))
         && this.board_id.equals(that.board_id)
         && ((this.from == null) ? (that.from == null) : this.from.equals(that.from))
         && ((this.medias == null) ? (that.medias == null) : this.medias.equals(that.medias))
         && this.title.equals(that.title);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field multiplies by 1000003 and then XORs in the field's hash, with 0 for a null
      // field. The int wraps on overflow, so the result depends on field order. Keep this order in
      // step with equals.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (collect_count == null) ? 0 : collect_count.hashCode();
        h *= 1000003;
        h ^= (comment_count == null) ? 0 : comment_count.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= created_at.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (like_count == null) ? 0 : like_count.hashCode();
        h *= 1000003;
        h ^= board_id.hashCode();
        h *= 1000003;
        h ^= (from == null) ? 0 : from.hashCode();
        h *= 1000003;
        h ^= (medias == null) ? 0 : medias.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        hashCodeValue = h;
        // The value is stored before the flag for the same visibility reason as in Data.hashCode.
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements f.b.a.a.v.m<Post> {
      public final From.Mapper fromFieldMapper = new From.Mapper();

      public final Media.Mapper mediaFieldMapper = new Media.Mapper();

      @Override
      public Post a(f.b.a.a.v.o reader) {
        final String __typename = reader.f(FIELDS[0]);
        final Integer collect_count = reader.c(FIELDS[1]);
        final Integer comment_count = reader.c(FIELDS[2]);
        final String content = reader.f(FIELDS[3]);
        // created_at is declared with ScalarType.LONG but kept as Object. Its equals and hashCode
        // are those of whatever value the reader returns.
        final Object created_at = reader.b((f.b.a.a.r.c) FIELDS[4]);
        final String id = reader.f(FIELDS[5]);
        final Integer like_count = reader.c(FIELDS[6]);
        final String board_id = reader.f(FIELDS[7]);
        final From from = reader.d(FIELDS[8], new f.b.a.a.v.o.c<From>() {
          @Override
          public From a(f.b.a.a.v.o reader) {
            return fromFieldMapper.a(reader);
          }
        });
        // Each list element is built by the shared mediaFieldMapper. A null list is passed on as
        // null, which Post accepts.
        final List<Media> medias = reader.a(FIELDS[9], new f.b.a.a.v.o.b<Media>() {
          @Override
          public Media a(f.b.a.a.v.o.a reader) {
            return reader.a(new f.b.a.a.v.o.c<Media>() {
              @Override
              public Media a(f.b.a.a.v.o reader) {
                return mediaFieldMapper.a(reader);
              }
            });
          }
        });
        final String title = reader.f(FIELDS[10]);
        return new Post(__typename, collect_count, comment_count, content, created_at, id, like_count, board_id, from, medias, title);
      }
    }
  }


  public static class From {
    public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[] {
      f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
      f.b.a.a.r.f("id", "id", null, false, Collections.emptyList()),
      f.b.a.a.r.f("nickname", "nickname", null, true, Collections.emptyList()),
      f.b.a.a.r.f("profile_pic", "profile_pic", null, true, Collections.emptyList())
    };

    public final String __typename;

    public final String id;

    public final String nickname;

    public final String profile_pic;

    public transient volatile String stringCache;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    /**
     * Only __typename and id are checked. nickname and profile_pic may be null.
     */
    public From(String __typename, String id, String nickname, String profile_pic) {
      this.__typename = f.b.a.a.v.q.a(__typename, "__typename == null");
      this.id = f.b.a.a.v.q.a(id, "id == null");
      this.nickname = nickname;
      this.profile_pic = profile_pic;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "From{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "nickname=" + nickname + ", "
          + "profile_pic=" + profile_pic
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof From) {
        From that = (From) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.profile_pic == null) ? (that.profile_pic == null) : this.profile_pic.equals(that.profile_pic));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : nickname.hashCode();
        h *= 1000003;
        h ^= (profile_pic == null) ? 0 : profile_pic.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements f.b.a.a.v.m<From> {
      @Override
      public From a(f.b.a.a.v.o reader) {
        final String __typename = reader.f(FIELDS[0]);
        final String id = reader.f(FIELDS[1]);
        final String nickname = reader.f(FIELDS[2]);
        final String profile_pic = reader.f(FIELDS[3]);
        return new From(__typename, id, nickname, profile_pic);
      }
    }
  }


  public static class Media {
    public static final f.b.a.a.r[] FIELDS = new f.b.a.a.r[] {
      f.b.a.a.r.f("__typename", "__typename", null, false, Collections.emptyList()),
      f.b.a.a.r.f("link", "link", null, true, Collections.emptyList()),
      f.b.a.a.r.f("media_enum", "media_enum", null, true, Collections.emptyList())
    };

    public final String __typename;

    public final String link;

    public final MediaType2 media_enum;

    public transient volatile String stringCache;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    /**
     * link and media_enum may be null. equals and hashCode treat both as optional.
     */
    public Media(String __typename, String link, MediaType2 media_enum) {
      this.__typename = f.b.a.a.v.q.a(__typename, "__typename == null");
      this.link = link;
      this.media_enum = media_enum;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Media{"
          + "__typename=" + __typename + ", "
          + "link=" + link + ", "
          + "media_enum=" + media_enum
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Media) {
        Media that = (Media) o;
        return this.__typename.equals(that.__typename)
         && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
         && ((this.media_enum == null) ? (that.media_enum == null) : this.media_enum.equals(that.media_enum));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        h *= 1000003;
        h ^= (media_enum == null) ? 0 : media_enum.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements f.b.a.a.v.m<Media> {
      @Override
      public Media a(f.b.a.a.v.o reader) {
        final String __typename = reader.f(FIELDS[0]);
        final String link = reader.f(FIELDS[1]);
        final MediaType2 media_enum;
        String media_enumRawValue = reader.f(FIELDS[2]);
        // A null raw value stays null and never reaches MediaType2.safeValueOf.
        media_enum = media_enumRawValue != null ? MediaType2.safeValueOf(media_enumRawValue) : null;
        return new Media(__typename, link, media_enum);
      }
    }
  }

}
