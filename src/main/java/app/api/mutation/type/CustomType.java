package app.api.mutation.type;

import com.apollographql.apollo.api.ScalarType;

/** The schema's custom scalars. Long has no adapter: it is read as it comes (a number, BigDecimal). */
public enum CustomType implements ScalarType {
  LONG {
    @Override
    public String typeName() {
      return "Long";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  }
}
