/*
 * Defines a GraphQL query that fetches one post by id, together with typed holders for its
 * response and the code that moves data between those holders and Apollo's reader and writer. A
 * caller builds it with a non-null post id, which becomes the only variable, and the Query methods
 * expose the name, document, variables and request body. When a response is parsed,
 * responseFieldMapper supplies a DataMapper that walks get_post through PostMapper, FromMapper and
 * MediaMapper, and each marshaller writes the same fields back in the same index order. Every
 * holder class caches its hashCode and toString after first use.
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

import app.api.mutation.type.CustomType;
import app.post.request.MediaType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A query called GetPost */
public final class GetPostQuery extends ParsedOperation implements Query {
  /**
   * Minified once when the class loads; the selection set must name the same fields the Post, From
   * and Media FIELDS arrays describe, because the mappers read exactly those names from the
   * response.
   */
  public static final String QUERY_DOCUMENT =
      QueryDocumentMinifier.minify(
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
   * Returns the operation name exactly as it is spelled in the document.
   */
  public static final OperationName OPERATION_NAME =
      new OperationName() {
        public String name() {
          return "GetPost";
        }
      };

  public final Variables variables;

  /**
   * A null id throws a NullPointerException with the message post_id == null, so the variables
   * never hold null.
   */
  public GetPostQuery(String post_id) {
    Utils.checkNotNull(post_id, "post_id == null");
    variables = new Variables(post_id);
  }

  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * A fixed constant that is not derived from QUERY_DOCUMENT here, so editing the document alone
   * leaves this value unchanged.
   */
  public String operationId() {
    return "ec4965de3f7c0e019574adb76eaf34018314b1816ac4db748a56254a133f1513";
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public Operation.Variables variables() {
    return variables;
  }

  /**
   * A new DataMapper on each call, so each parse gets its own PostMapper, FromMapper and
   * MediaMapper.
   */
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Passes this operation and all three arguments straight to
   * OperationRequestBodyComposer.compose; the body is not built here.
   */
  public okio.ByteString composeRequestBody(boolean cacheEnabled, boolean fetchFromCache, ScalarTypeAdapters cacheHeaders) {
    return OperationRequestBodyComposer.compose(this, cacheEnabled, fetchFromCache, cacheHeaders);
  }

  /**
   * The cast means any argument that is not a Data fails with ClassCastException instead of being
   * wrapped.
   */
  public Object wrapData(Operation.Data data) {
    return (Data) data;
  }

  /**
   * Holds the one query variable twice: as a field for the marshaller and in an ordered map filled
   * by the constructor. The map is transient, so default Java serialization skips it.
   */
  public static final class Variables extends Operation.Variables {
    public final String post_id;

    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(String post_id) {
      this.post_id = post_id;
      valueMap.put("post_id", post_id);
    }

    /**
     * Returns a read-only view of the live map rather than a copy.
     */
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes post_id under the same key the constructor puts into valueMap; if the variable is
     * renamed, both must change together.
     */
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("post_id", post_id);
        }
      };
    }
  }

  /** Response data of the query. */
  public static class Data implements Operation.Data {
    /**
     * Null when get_post is absent or null, which FIELDS allows because that field is optional.
     */
    public final Post getPost;

    public static final ResponseField[] FIELDS;

    static {
      // The inner map, with kind Variable and variableName post_id, marks the argument as a
      // reference to the operation variable rather than a literal value. The initial sizes 1 and 2
      // match the number of entries put in.
      Map<String, Object> arguments = new LinkedHashMap<>(1);
      Map<String, Object> postIdVariable = new LinkedHashMap<>(2);
      postIdVariable.put("kind", "Variable");
      postIdVariable.put("variableName", "post_id");
      arguments.put("post_id", Collections.unmodifiableMap(postIdVariable));
      // The only top-level field; the true flag marks it optional, which the marshaller and
      // DataMapper allow for by accepting a null post.
      FIELDS = new ResponseField[] {
        ResponseField.forObject(
            "get_post",
            "get_post",
            Collections.unmodifiableMap(arguments), true, Collections.emptyList())
      };
    }

    public Data(Post getPost) {
      this.getPost = getPost;
    }

    /**
     * Writes get_post as a nested object, or null when getPost is null, then fills it using
     * Post.FIELDS indexes 0 to 11 in order. Each value must match the field declared at that
     * index.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], (getPost != null) ? new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(Post.FIELDS[0], getPost.typename);
          writer.writeString(Post.FIELDS[1], getPost.boardId);
          writer.writeInt(Post.FIELDS[2], getPost.collectCount);
          writer.writeInt(Post.FIELDS[3], getPost.commentCount);
          writer.writeString(Post.FIELDS[4], getPost.content);
          // The cast holds because Post.FIELDS[5] is built with forCustomType; moving that entry
          // without changing this index would throw ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) Post.FIELDS[5], getPost.createdAt );
          writer.writeString(Post.FIELDS[6], getPost.id);
          writer.writeObject(Post.FIELDS[7], (getPost.from != null) ? new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(From.FIELDS[0], getPost.from.typename);
          writer.writeString(From.FIELDS[1], getPost.from.id);
          writer.writeString(From.FIELDS[2], getPost.from.nickname);
          writer.writeString(From.FIELDS[3], getPost.from.profilePic);
        }
      } : null);
          // A null element in medias aborts the write with a NullPointerException, while a null
          // mediaEnum is written as a null string.
          writer.writeList(Post.FIELDS[8], getPost.medias, new ResponseWriter.ListWriter() {
        @Override
        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
          for (Media media : (List<Media>) list) {
          if (media == null) {
            throw new NullPointerException();
          }
          listItemWriter.writeObject(new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(Media.FIELDS[0], media.typename);
          writer.writeString(Media.FIELDS[1], media.link);
          writer.writeString(Media.FIELDS[2], media.mediaEnum != null ? media.mediaEnum.rawValue() : null);
        }
      });
          }
        }
      });
          writer.writeInt(Post.FIELDS[9], getPost.likeCount);
          writer.writeString(Post.FIELDS[10], getPost.title);
          writer.writeBoolean(Post.FIELDS[11], getPost.liked);
        }
      } : null);
        }
      };
    }

    /**
     * Only getPost is compared, null-aware, so two Data objects that both have a null post are
     * equal.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Data) {
        Data that = (Data) obj;
        return (this.getPost == null) ? (that.getPost == null) : this.getPost.equals(that.getPost);
      }
      return false;
    }

    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    /**
     * With getPost null: h = 1 × 1000003 = 1000003, XOR 0 leaves 1000003, which is stored and
     * returned on every later call. The value is written before the volatile flag, so a thread
     * that sees the flag set also sees the stored value.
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

    /**
     * Built once on first call and then reused; the text labels the field get_post.
     */
    public String toString() {
      if (toString == null) {
        StringBuilder builder = new StringBuilder("Data{");
        builder.append("get_post=").append(getPost);
        builder.append("}");
        toString = builder.toString();
      }
      return toString;
    }

    /**
     * Holds a single PostMapper that is reused on every map call.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      public final Post.PostMapper postMapper = new Post.PostMapper();

      public Data map(ResponseReader reader) {
        // Passes this mapper to PostMapperReader to read FIELDS[0]; the resulting post may be
        // null, since the field is optional.
        final Post post = reader.readObject(Data.FIELDS[0], new PostMapperReader(this));
        return new Data(post);
      }
    }
  }

  /**
   * Holds one post from get_post. The constructor requires typename, board_id, content,
   * created_at, id and title; every other field may be null.
   */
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

    /**
     * PostMapper and Data's marshaller both depend on this index order. The fourth argument is the
     * optional flag, and the entries set to false are exactly those the constructor checks.
     * created_at uses CustomType.LONG, so its value is whatever object the scalar adapter
     * produces, which is why the field is typed Object.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("board_id", "board_id", null, false, Collections.emptyList()),
      ResponseField.forInt("collect_count", "collect_count", null, true, Collections.emptyList()),
      ResponseField.forInt("comment_count", "comment_count", null, true, Collections.emptyList()),
      ResponseField.forString("content", "content", null, false, Collections.emptyList()),
      ResponseField.forCustomType("created_at", "created_at", null, false, CustomType.LONG, Collections.emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      ResponseField.forObject("from", "from", null, true, Collections.emptyList()),
      ResponseField.forList("medias", "medias", null, true, Collections.emptyList()),
      ResponseField.forInt("like_count", "like_count", null, true, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList()),
      ResponseField.forBoolean("liked", "liked", null, true, Collections.emptyList())
    };

    public Post(String typename, String boardId, Integer collectCount,
        Integer commentCount, String content, Object createdAt,
        String id, From from, List<Media> medias,
        Integer likeCount, String title, Boolean liked) {
      // A missing required field throws a NullPointerException that names it, so a bad response
      // fails while it is being mapped rather than later.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.boardId = Utils.checkNotNull(boardId, "board_id == null");
      this.collectCount = collectCount;
      this.commentCount = commentCount;
      this.content = Utils.checkNotNull(content, "content == null");
      this.createdAt = Utils.checkNotNull(createdAt, "created_at == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.from = from;
      this.medias = medias;
      this.likeCount = likeCount;
      this.title = Utils.checkNotNull(title, "title == null");
      this.liked = liked;
    }

    /**
     * Required fields are compared directly because the constructor guarantees they are non-null;
     * optional ones use a null-aware check, so two nulls count as equal.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Post) {
        Post that = (Post) obj;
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
     * Each step multiplies by 1000003 and then XORs in the next field's hash, with null counting
     * as 0, so changing the order of the steps changes every result. Caching assumes no field,
     * including the contents of the medias list, changes after the first call.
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
        // The text starts with Get_post, not the class name, and lists the fields by their
        // response names.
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

    /**
     * Creates its From and Media mappers once and reuses them for every post it maps.
     */
    public static final class PostMapper implements ResponseFieldMapper<Post> {
      public final From.FromMapper fromMapper = new From.FromMapper();

      public final Media.MediaMapper mediaMapper = new Media.MediaMapper();

      /**
       * Reads the fields in FIELDS order and passes them to the constructor, which throws if a
       * required value came back null.
       */
      public Post map(ResponseReader reader) {
        final String typename = reader.readString(Post.FIELDS[0]);
        final String boardId = reader.readString(Post.FIELDS[1]);
        final Integer collectCount = reader.readInt(Post.FIELDS[2]);
        final Integer commentCount = reader.readInt(Post.FIELDS[3]);
        final String content = reader.readString(Post.FIELDS[4]);
        final Object createdAt = reader.readCustomType((ResponseField.CustomTypeField) Post.FIELDS[5]);
        final String id = reader.readString(Post.FIELDS[6]);
        final From from = reader.readObject(Post.FIELDS[7], new ResponseReader.ObjectReader<From>() {
          public From read(ResponseReader reader) {
        return fromMapper.map(reader);
      }
        });
        // Each list item is read as a nested object through mediaMapper; the whole list may be
        // null, since medias is optional.
        final List<Media> medias = reader.readList(Post.FIELDS[8], new ResponseReader.ListReader<Media>() {
          public Media read(ResponseReader.ListItemReader listItem) {
        return listItem.readObject(new ResponseReader.ObjectReader<Media>() {
          public Media read(ResponseReader reader) {
        return mediaMapper.map(reader);
      }
        });
      }
        });
        final Integer likeCount = reader.readInt(Post.FIELDS[9]);
        final String title = reader.readString(Post.FIELDS[10]);
        final Boolean liked = reader.readBoolean(Post.FIELDS[11]);
        return new Post(typename, boardId, collectCount, commentCount, content, createdAt, id, from, medias, likeCount, title, liked);
      }
    }
  }

  /**
   * Holds a post's sender. typename and id are required; nickname and profilePic may be null.
   */
  public static class From {
    public final String typename;

    public final String id;

    public final String nickname;

    public final String profilePic;

    /**
     * FromMapper and the nested marshaller in Data both use indexes 0 to 3 in this order.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.emptyList()),
      ResponseField.forString("profile_pic", "profile_pic", null, true, Collections.emptyList())
    };

    public From(String typename, String id, String nickname,
        String profilePic) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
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

    /**
     * Uses the same multiply-and-XOR scheme as Post over four fields, with each null optional
     * field adding 0.
     */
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

    /**
     * Reads four strings in FIELDS order; nickname and profile_pic may be null, which the
     * constructor accepts.
     */
    public static final class FromMapper implements ResponseFieldMapper<From> {
      public From map(ResponseReader reader) {
        final String typename = reader.readString(From.FIELDS[0]);
        final String id = reader.readString(From.FIELDS[1]);
        final String nickname = reader.readString(From.FIELDS[2]);
        final String profilePic = reader.readString(From.FIELDS[3]);
        return new From(typename, id, nickname, profilePic);
      }
    }
  }

  /**
   * Holds one media item; mediaEnum is the MediaType parsed from the media_enum string.
   */
  public static class Media {
    public final String typename;

    public final String link;

    public final MediaType mediaEnum;

    /**
     * media_enum is declared as a plain string field, so MediaMapper converts it to MediaType, and
     * the marshallers turn it back with rawValue.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("link", "link", null, true, Collections.emptyList()),
      ResponseField.forString("media_enum", "media_enum", null, true, Collections.emptyList())
    };

    public Media(String typename, String link, MediaType mediaEnum) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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

    public static final class MediaMapper implements ResponseFieldMapper<Media> {
      public Media map(ResponseReader reader) {
        final String typename = reader.readString(Media.FIELDS[0]);
        final String link = reader.readString(Media.FIELDS[1]);
        final String mediaEnumStr = reader.readString(Media.FIELDS[2]);
        // A missing media_enum stays null; any other string goes through MediaType.safeValueOf.
        final MediaType mediaEnum = mediaEnumStr != null ? MediaType.safeValueOf(mediaEnumStr) : null;
        return new Media(typename, link, mediaEnum);
      }
    }
  }
}
