/*
 * Sends a GraphQL mutation with a single PostInput variable and turns the create_or_update_post
 * result into immutable value objects. The constructor wraps the input in Variables, and
 * Variables.marshaller writes it through PostInputAdapter when composeRequestBody hands the
 * operation to OperationRequestBodyComposer. On the way back, Data.Mapper reads the one top-level
 * field, Post.Mapper reads its eleven fields by position in Post.FIELDS, and the From and Media
 * mappers build the author and the media list. Each value class computes toString and hashCode on
 * first use and caches the result in transient volatile fields, which is sound because every field
 * those methods read is final.
 */
package app.api.mutation;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import app.post.request.MediaType;
import app.post.request.PostInput;
import app.post.request.PostInputAdapter;
import app.api.mutation.type.CustomType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CreateOrUpdatePostMutation extends ParsedOperation implements Mutation {
  /**
   * The minified text is built once when the class loads and is returned by queryDocument. The
   * selections here have to stay in step with the FIELDS arrays below, because the mappers read
   * response fields by index into those arrays.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify("mutation CreateOrUpdatePost($post: PostInputType!) {\n" +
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

  /**
   * One anonymous instance is shared by every mutation object; its name matches the operation name
   * in the document header.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "CreateOrUpdatePost";
    }
  };

  public final CreateOrUpdatePostMutation.Variables variables;

  /**
   * The null check runs before Variables exists, so a mutation built here never carries a null
   * post.
   */
  public CreateOrUpdatePostMutation(PostInput post) {
    Utils.checkNotNull(post, "post == null");
    variables = new CreateOrUpdatePostMutation.Variables(post);
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public String operationId() {
    // The same fixed identifier is returned whatever the variables hold, so every request from
    // this class reports one id.
    return "101dd46296b5f2ec721041593662b44f0a4e69f80483376ebf47137384daa468";
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call gives a new Data.Mapper, and that mapper creates its own Post.Mapper when it is
    // constructed.
    return new Data.Mapper();
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast throws ClassCastException if data is not this class's Data.
    return (Data) data;
  }

  @Override
  public okio.ByteString composeRequestBody(boolean withDataFields, boolean withMetaDataFields, ScalarTypeAdapters customScalarAdapters) {
    // Both flags and the scalar adapters pass through unchanged; this mutation supplies only
    // itself as the operation.
    return OperationRequestBodyComposer.compose(this, withDataFields, withMetaDataFields, customScalarAdapters);
  }

  public static final class Variables extends Operation.Variables {
    public final PostInput post;

    /**
     * A LinkedHashMap keeps entries in insertion order, and transient keeps the map out of Java
     * serialization. valueMap() hands out an unmodifiable view, so callers can read the entries
     * but cannot change them.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    public Variables(PostInput post) {
      this.post = post;
      // The key "post" matches the $post variable declared in OPERATION_DEFINITION.
      valueMap.put("post", post);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // This throws only when Variables was built directly with null, because the mutation
          // constructor already rejects a null post.
          if (post == null) {
            throw new NullPointerException();
          }
          // The input is written as a nested object under the same "post" key that valueMap uses.
          writer.writeObject("post", new PostInputAdapter(post));
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    public static final ResponseField[] FIELDS;

    static {
      // Arguments of the field: post -> {kind: Variable, variableName: post}
      Map<String, Object> arguments = new LinkedHashMap<String, Object>(1);
      // This map records that the field's post argument is bound to the $post variable and is not
      // a literal value.
      Map<String, Object> postArgument = new LinkedHashMap<String, Object>(2);
      postArgument.put("kind", "Variable");
      postArgument.put("variableName", "post");
      arguments.put("post", Collections.unmodifiableMap(postArgument));
      // There is one entry, and it is flagged nullable (true), so Data can hold a null post.
      FIELDS = new ResponseField[] {
        ResponseField.forObject("create_or_update_post", "create_or_update_post", Collections.unmodifiableMap(arguments),
          true, Collections.emptyList())
      };
    }

    public final Post post;

    /**
     * Filled on the first toString call. The Data instance is immutable, so later calls can safely
     * return the same string.
     */
    public transient volatile String stringCache;

    public transient volatile int hashCodeValue;

    /**
     * hashCodeValue is written before this volatile flag. A thread that reads the flag as true
     * therefore also sees the stored value. Two racing threads may each compute the hash, but they
     * get the same result.
     */
    public transient volatile boolean hashCodeComputed;

    public Data(Post post) {
      this.post = post;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null post is written as null. Otherwise it is wrapped in DataMarshaller and written
          // under FIELDS[0].
          writer.writeObject(FIELDS[0], post != null ? new DataMarshaller(post) : null);
        }
      };
    }

    @Override
    public String toString() {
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
        // Two Data objects that both hold a null post count as equal.
        return (this.post == null) ? (that.post == null) : this.post.equals(that.post);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With a null post, h is 1 × 1000003 = 1000003, XORed with 0, so the hash is 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (post == null) ? 0 : post.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      public final Post.Mapper postFieldMapper = new Post.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The constructor has no null check, so Data is built even when this read yields null.
        final Post create_or_update_post = reader.readObject(Data.FIELDS[0], new FromMapperReader(this));
        return new Data(create_or_update_post);
      }
    }
  }


  public static class Post {
    /**
     * Mapper.map reads these entries by index, so reordering them means updating every index
     * there. The true flags mark collect_count, comment_count, like_count, from and medias as
     * optional, and those are exactly the constructor parameters it stores without a check.
     */
    public static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("collect_count", "collect_count", null, true, Collections.emptyList()),
      ResponseField.forInt("comment_count", "comment_count", null, true, Collections.emptyList()),
      ResponseField.forString("content", "content", null, false, Collections.emptyList()),
      ResponseField.forCustomType("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      ResponseField.forInt("like_count", "like_count", null, true, Collections.emptyList()),
      ResponseField.forString("board_id", "board_id", null, false, Collections.emptyList()),
      ResponseField.forObject("from", "from", null, true, Collections.emptyList()),
      ResponseField.forList("medias", "medias", null, true, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList())
    };

    public final String typename;

    public final Integer collectCount;

    public final Integer commentCount;

    public final String content;

    /**
     * Typed as Object because the value comes from a custom-scalar read, not a typed reader
     * method.
     */
    public final Object createdAt;

    public final String id;

    public final Integer likeCount;

    public final String boardId;

    public final From from;

    public final List<Media> medias;

    public final String title;

    /**
     * Filled on the first toString call. Each field it reads is final, so the cached string never
     * goes stale.
     */
    public transient volatile String stringCache;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    /**
     * typename, content, createdAt, id, boardId and title go through a check with a "== null"
     * message. The counts, from and medias are stored as given and may be null.
     */
    public Post(String typename, Integer collectCount, Integer commentCount,
        String content, Object createdAt, String id, Integer likeCount, String boardId,
        From from, List<Media> medias, String title) {
      // A failed check throws from the constructor, so Mapper.map fails as a whole if any required
      // field is missing from the response.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.collectCount = collectCount;
      this.commentCount = commentCount;
      this.content = Utils.checkNotNull(content, "content == null");
      this.createdAt = Utils.checkNotNull(createdAt, "created_at == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.likeCount = likeCount;
      this.boardId = Utils.checkNotNull(boardId, "board_id == null");
      this.from = from;
      this.medias = medias;
      this.title = Utils.checkNotNull(title, "title == null");
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // The label is the response field name create_or_update_post, not the class name.
        stringCache = "Create_or_update_post{"
          + "__typename=" + typename + ", "
          + "collect_count=" + collectCount + ", "
          + "comment_count=" + commentCount + ", "
          + "content=" + content + ", "
          + "created_at=" + createdAt + ", "
          + "id=" + id + ", "
          + "like_count=" + likeCount + ", "
          + "board_id=" + boardId + ", "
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
        // Required fields call equals directly because the constructor rejected nulls for them.
        // Optional fields use the null-safe form, which treats two nulls as equal.
        return this.typename.equals(that.typename)
         && ((this.collectCount == null) ? (that.collectCount == null) : this.collectCount.equals(that.collectCount))
         && ((this.commentCount == null) ? (that.commentCount == null) : this.commentCount.equals(that.commentCount))
         && this.content.equals(that.content)
         && this.createdAt.equals(that.createdAt)
         && this.id.equals(that.id)
         && ((this.likeCount == null) ? (that.likeCount == null) : this.likeCount.equals(that.likeCount))
         && this.boardId.equals(that.boardId)
         && ((this.from == null) ? (that.from == null) : this.from.equals(that.from))
         && ((this.medias == null) ? (that.medias == null) : this.medias.equals(that.medias))
         && this.title.equals(that.title);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // For each field in FIELDS order, the running value is multiplied by 1000003 and then
        // XORed with the field's hash. A null optional field contributes 0. int overflow wraps
        // silently. The order matters: swapping two steps changes the result, although equal
        // objects still hash alike.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (collectCount == null) ? 0 : collectCount.hashCode();
        h *= 1000003;
        h ^= (commentCount == null) ? 0 : commentCount.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (likeCount == null) ? 0 : likeCount.hashCode();
        h *= 1000003;
        h ^= boardId.hashCode();
        h *= 1000003;
        h ^= (from == null) ? 0 : from.hashCode();
        h *= 1000003;
        h ^= (medias == null) ? 0 : medias.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Post> {
      /**
       * Both nested mappers are created once per Post.Mapper and reused for every object and list
       * item it reads.
       */
      public final From.Mapper fromFieldMapper = new From.Mapper();

      public final Media.Mapper mediaFieldMapper = new Media.Mapper();

      @Override
      public Post map(ResponseReader reader) {
        // Reads follow the order and indices of Post.FIELDS.
        final String typename = reader.readString(FIELDS[0]);
        final Integer collectCount = reader.readInt(FIELDS[1]);
        final Integer commentCount = reader.readInt(FIELDS[2]);
        final String content = reader.readString(FIELDS[3]);
        // createdAt is declared with CustomType.LONG but kept as Object. Its equals and hashCode
        // are those of whatever value the reader returns.
        final Object createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String id = reader.readString(FIELDS[5]);
        final Integer likeCount = reader.readInt(FIELDS[6]);
        final String boardId = reader.readString(FIELDS[7]);
        // The nested object is mapped by the shared fromFieldMapper. Since from is optional, a
        // null result is passed to the constructor unchanged.
        final From from = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<From>() {
          @Override
          public From read(ResponseReader reader) {
            return fromFieldMapper.map(reader);
          }
        });
        // Each list item is read as an object through mediaFieldMapper. For example, two media
        // entries in the response give a list of two Media objects in the same order.
        final List<Media> medias = reader.readList(FIELDS[9], new ResponseReader.ListReader<Media>() {
          @Override
          public Media read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Media>() {
              @Override
              public Media read(ResponseReader reader) {
                return mediaFieldMapper.map(reader);
              }
            });
          }
        });
        final String title = reader.readString(FIELDS[10]);
        // Argument order here must match the constructor's parameter order, and required fields
        // are checked only at this point.
        return new Post(typename, collectCount, commentCount, content, createdAt, id, likeCount, boardId, from, medias, title);
      }
    }
  }


  public static class From {
    /**
     * Only nickname and profile_pic are flagged optional, matching the two constructor parameters
     * stored without a check.
     */
    public static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()),
      ResponseField.forString("profile_pic", "profile_pic", null, true, Collections.emptyList())
    };

    public final String typename;

    public final String id;

    public final String nickname;

    public final String profilePic;

    /**
     * Filled on first toString and reused afterwards. All four fields it reads are final.
     */
    public transient volatile String stringCache;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    /**
     * Only typename and id are checked. nickname and profilePic may be null.
     */
    public From(String typename, String id, String nickname, String profilePic) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.nickname = nickname;
      this.profilePic = profilePic;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "From{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "nickname=" + nickname + ", "
          + "profile_pic=" + profilePic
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
        // typename and id are compared directly because the constructor requires them. nickname
        // and profilePic use null-safe comparison.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.profilePic == null) ? (that.profilePic == null) : this.profilePic.equals(that.profilePic));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same multiply-then-XOR scheme as Post, applied over four fields. A null nickname or
        // profilePic contributes 0 at its step.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : nickname.hashCode();
        h *= 1000003;
        h ^= (profilePic == null) ? 0 : profilePic.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<From> {
      @Override
      public From map(ResponseReader reader) {
        // Reads follow the order of From.FIELDS. A missing typename or id makes the constructor
        // throw.
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readString(FIELDS[1]);
        final String nickname = reader.readString(FIELDS[2]);
        final String profilePic = reader.readString(FIELDS[3]);
        return new From(typename, id, nickname, profilePic);
      }
    }
  }


  public static class Media {
    /**
     * link and media_enum are optional; only __typename is required.
     */
    public static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("link", "link", null, true, Collections.emptyList()),
      ResponseField.forString("media_enum", "media_enum", null, true, Collections.emptyList())
    };

    public final String typename;

    public final String link;

    /**
     * Holds the enum converted from the raw media_enum string, not the string itself.
     */
    public final MediaType mediaEnum;

    public transient volatile String stringCache;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    /**
     * link and mediaEnum may be null. equals and hashCode treat both as optional.
     */
    public Media(String typename, String link, MediaType mediaEnum) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.link = link;
      this.mediaEnum = mediaEnum;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Media{"
          + "__typename=" + typename + ", "
          + "link=" + link + ", "
          + "media_enum=" + mediaEnum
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
        // typename is compared directly. link and mediaEnum use null-safe comparison, so two nulls
        // match.
        return this.typename.equals(that.typename)
         && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
         && ((this.mediaEnum == null) ? (that.mediaEnum == null) : this.mediaEnum.equals(that.mediaEnum));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Three-step version of the same hash scheme. With link and mediaEnum both null, only
        // typename changes the value after the initial 1 × 1000003.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        h *= 1000003;
        h ^= (mediaEnum == null) ? 0 : mediaEnum.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Media> {
      @Override
      public Media map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String link = reader.readString(FIELDS[1]);
        final MediaType mediaEnum;
        // The response carries media_enum as a plain string, and it is converted below.
        String media_enumRawValue = reader.readString(FIELDS[2]);
        // A null raw value stays null and never reaches MediaType.safeValueOf.
        mediaEnum = media_enumRawValue != null ? MediaType.safeValueOf(media_enumRawValue) : null;
        // The constructor checks only typename, so a null link or mediaEnum passes through.
        return new Media(typename, link, mediaEnum);
      }
    }
  }
}
