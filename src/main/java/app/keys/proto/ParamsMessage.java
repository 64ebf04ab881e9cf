package app.keys.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ParamsMessage extends GeneratedMessageLite<ParamsMessage, ParamsMessage.Builder> implements MessageLiteOrBuilder {

    public static final ParamsMessage DEFAULT_INSTANCE;
    public static volatile Parser<ParamsMessage> PARSER;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public Params params_;

    public static final class Builder extends GeneratedMessageLite.Builder<ParamsMessage, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new ParamsMessage();
        GeneratedMessageLite.registerDefaultInstance(ParamsMessage.class, ParamsMessage.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Object[] objects;
        switch (methodToInvoke.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                objects = new Object[]{"params_"};
                return GeneratedMessageLite.newMessageInfo(ParamsMessage.DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0000\u0000\u0002\t", objects);
            }
            case 3: {
                return new ParamsMessage();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return ParamsMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<ParamsMessage> parser = ParamsMessage.PARSER;
                if(parser == null) {
                    Class clazz = ParamsMessage.class;
                    synchronized(clazz) {
                        parser = ParamsMessage.PARSER;
                        if(parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<ParamsMessage> newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(ParamsMessage.DEFAULT_INSTANCE);
                            ParamsMessage.PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
}
