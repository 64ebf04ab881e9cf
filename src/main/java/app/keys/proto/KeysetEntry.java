package app.keys.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class KeysetEntry extends GeneratedMessageLite<KeysetEntry, KeysetEntry.KeysetEntryBuilder> implements MessageLiteOrBuilder {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PUBLIC_KEY_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final KeysetEntry DEFAULT_INSTANCE = new KeysetEntry();
    public static volatile Parser<KeysetEntry> PARSER;
    public ByteString keyValue_ = ByteString.EMPTY;
    public PublicKey publicKey_;
    public int version_;

    public static final class KeysetEntryBuilder extends GeneratedMessageLite.Builder<KeysetEntry, KeysetEntryBuilder> implements MessageLiteOrBuilder {
        public KeysetEntryBuilder() {
            super(KeysetEntry.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(KeysetEntry.class, DEFAULT_INSTANCE);
    }

    public static void setPublicKey(KeysetEntry entry, PublicKey publicKey) {
        publicKey.getClass();
        entry.publicKey_ = publicKey;
    }

    public static void setKeyValue(KeysetEntry entry, ByteString keyValue) {
        keyValue.getClass();
        entry.keyValue_ = keyValue;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"version_", "keyValue_", "publicKey_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\n\u0003\t", objects);
            case 3:
                return new KeysetEntry();
            case 4:
                return new KeysetEntryBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<KeysetEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (KeysetEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
