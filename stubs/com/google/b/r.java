// Stand-in for GsonBuilder (shortened copy com.google.b.r); builds a served com.google.gson.Gson.
package com.google.b;

import com.google.b.d.a_2;
import com.google.b.d.d_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class r {
    private final GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new ObjectFields());

    // Registers a stand-in TypeAdapter (am), serializer (ae) and/or deserializer (v) for the type
    @SuppressWarnings("unchecked")
    public r a(java.lang.reflect.Type type, Object adapter) {
        if (adapter instanceof am) {
            final am<Object> typeAdapter = (am<Object>) adapter;
            builder.registerTypeAdapter(type, new TypeAdapter<Object>() {
                @Override
                public void write(JsonWriter out, Object value) throws IOException {
                    typeAdapter.a(new d_2(out), value);
                }

                @Override
                public Object read(JsonReader in) throws IOException {
                    return typeAdapter.b(new a_2(in));
                }
            });
        }
        // The contexts (ad, u) have no members the code uses, so none is handed on
        if (adapter instanceof ae) {
            builder.registerTypeAdapter(type, (JsonSerializer<Object>) (src, typeOfSrc, context) ->
                    ((ae<Object>) adapter).a(src, typeOfSrc, null).e);
        }
        if (adapter instanceof v) {
            builder.registerTypeAdapter(type, (JsonDeserializer<Object>) (json, typeOfT, context) ->
                    ((v<?>) adapter).b(w.a(json), typeOfT, null));
        }
        return this;
    }

    public k a() {
        return new k(builder.create());
    }

    // Served Gson reads JSON objects into Object-typed fields as its own maps; this copy's are com.google.b.b.w
    private static final class ObjectFields implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final List<Field> fields = new ArrayList<>();
            for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getGenericType() == Object.class && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        fields.add(f);
                    }
                }
            }
            if (fields.isEmpty()) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = delegate.read(in);
                    if (value != null) {
                        try {
                            for (Field f : fields) {
                                f.setAccessible(true);
                                f.set(value, copy(f.get(value)));
                            }
                        } catch (IllegalAccessException e) {
                            throw new JsonIOException(e);
                        }
                    }
                    return value;
                }
            };
        }

        private static Object copy(Object value) {
            if (value instanceof Map) {
                com.google.b.b.w<Object, Object> map = new com.google.b.b.w<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    map.put(e.getKey(), copy(e.getValue()));
                }
                return map;
            }
            if (value instanceof List) {
                List<Object> list = new ArrayList<>();
                for (Object o : (List<?>) value) {
                    list.add(copy(o));
                }
                return list;
            }
            return value;
        }
    }
}
