// Stand-in for Firebase's class mapper: turns objects into plain trees (maps, lists, Long/Double/Boolean/String) and back, honouring @PropertyName and @Exclude.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CustomClassMapper {

    private CustomClassMapper() {
    }

    /** Object to a plain tree: Map<String, Object>, List<Object>, Long, Double, Boolean, String or null. */
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Date) {
            return o;
        }
        if (o instanceof Number) {
            if (o instanceof Float || o instanceof Double) {
                double d = ((Number) o).doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
            }
            // Firebase serializes only Integer, Long, Float and Double and throws for any other
            // Number; this stub turns any other Number into a long instead, so a BigDecimal 2.5
            // becomes 2.
            return ((Number) o).longValue();
        }
        if (o instanceof Character || o instanceof Enum) {
            return o instanceof Enum ? ((Enum<?>) o).name() : o.toString();
        }
        if (o instanceof Map) {
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                Object value = convertToPlainJavaTypes(e.getValue());
                if (value != null) {
                    // Firebase throws on a map key that is not a String; this stub turns any key
                    // into text with String.valueOf, so key 7 becomes "7".
                    result.put(String.valueOf(e.getKey()), value);
                }
            }
            return result;
        }
        // Firebase refuses to serialize arrays and asks for Lists; this stub turns an array into a
        // list just like a collection.
        if (o instanceof Collection || o.getClass().isArray()) {
            List<Object> result = new ArrayList<>();
            if (o instanceof Collection) {
                for (Object item : (Collection<?>) o) {
                    result.add(convertToPlainJavaTypes(item));
                }
            } else {
                for (int i = 0; i < Array.getLength(o); i++) {
                    result.add(convertToPlainJavaTypes(Array.get(o, i)));
                }
            }
            return result;
        }
        Map<String, Object> result = new HashMap<>();
        // Firebase reads only public fields and public getters; this stub reads every non-static,
        // non-transient field through reflection, so a private field with no getter is written
        // too.
        for (Field field : beanFields(o.getClass())) {
            try {
                Method getter = getter(o.getClass(), field);
                Object value = getter != null ? getter.invoke(o) : field.get(o);
                value = convertToPlainJavaTypes(value);
                if (value != null) {
                    result.put(propertyName(o.getClass(), field), value);
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not serialize " + field.getName(), e);
            }
        }
        return result;
    }

    public static <T> T convertToCustomClass(Object o, Class<T> clazz) {
        return convertToCustomClass(o, (Type) clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object o, Type type) {
        return (T) deserialize(o, type);
    }

    private static Object deserialize(Object o, Type type) {
        if (o == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            // Firebase throws for wildcard types; this stub reads the value as the first upper
            // bound, so ? extends Number is read as Number.
            return deserialize(o, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return deserialize(o, Object.class);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Generic arrays are not supported");
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> result = newMap(raw);
                for (Map.Entry<String, Object> e : asMap(o, type).entrySet()) {
                    result.put(e.getKey(), deserialize(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return result;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> result = new ArrayList<>();
                for (Object item : asList(o, type)) {
                    result.add(deserialize(item, p.getActualTypeArguments()[0]));
                }
                return result;
            }
            return deserialize(o, raw);
        }
        Class<?> clazz = (Class<?>) type;
        if (clazz == Object.class || clazz == Date.class && o instanceof Date) {
            return o;
        }
        if (clazz.isPrimitive() || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class
                || clazz == String.class || clazz == Character.class) {
            return primitive(o, clazz);
        }
        if (clazz.isEnum()) {
            for (Object constant : clazz.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(o)) {
                    return constant;
                }
            }
            throw new DatabaseException("Could not find enum value of " + clazz.getName() + " for value \"" + o + "\"");
        }
        if (Map.class.isAssignableFrom(clazz)) {
            Map<String, Object> result = newMap(clazz);
            result.putAll(asMap(o, clazz));
            return result;
        }
        if (Collection.class.isAssignableFrom(clazz)) {
            return new ArrayList<>(asList(o, clazz));
        }
        if (clazz.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        return bean(asMap(o, clazz), clazz);
    }

    private static Object primitive(Object o, Class<?> clazz) {
        if (clazz == String.class) {
            if (!(o instanceof String)) {
                throw new DatabaseException("Failed to convert value of type " + o.getClass().getName() + " to String");
            }
            return o;
        }
        if (clazz == Boolean.class || clazz == boolean.class) {
            if (!(o instanceof Boolean)) {
                throw new DatabaseException("Failed to convert value of type " + o.getClass().getName() + " to boolean");
            }
            return o;
        }
        if (!(o instanceof Number)) {
            throw new DatabaseException("Failed to convert a value of type " + o.getClass().getName() + " to " + clazz.getSimpleName());
        }
        Number n = (Number) o;
        if (clazz == Integer.class || clazz == int.class) {
            // Firebase throws when a value lies outside the int range; here intValue wraps
            // silently, so 3000000000L gives -1294967296.
            return n.intValue();
        }
        if (clazz == Long.class || clazz == long.class) {
            return n.longValue();
        }
        if (clazz == Double.class || clazz == double.class) {
            return n.doubleValue();
        }
        if (clazz == Float.class || clazz == float.class) {
            return n.floatValue();
        }
        if (clazz == Short.class || clazz == short.class) {
            return n.shortValue();
        }
        if (clazz == Byte.class || clazz == byte.class) {
            return n.byteValue();
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> newMap(Class<?> raw) {
        if (!raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())) {
            try {
                return (Map<String, Object>) raw.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ignored) {
                // falls back to a HashMap
            }
        }
        return new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o, Type type) {
        if (o instanceof Map) {
            return (Map<String, Object>) o;
        }
        if (o instanceof List) {
            Map<String, Object> result = new HashMap<>();
            List<?> list = (List<?>) o;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    result.put(String.valueOf(i), list.get(i));
                }
            }
            return result;
        }
        throw new DatabaseException("Expected a Map while deserializing, but got a " + o.getClass() + " for " + type);
    }

    private static List<?> asList(Object o, Type type) {
        if (o instanceof List) {
            return (List<?>) o;
        }
        if (o instanceof Map) {
            return new ArrayList<>(((Map<?, ?>) o).values());
        }
        throw new DatabaseException("Expected a List while deserializing, but got a " + o.getClass() + " for " + type);
    }

    private static Object bean(Map<String, Object> values, Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            for (Field field : beanFields(clazz)) {
                String name = propertyName(clazz, field);
                if (!values.containsKey(name)) {
                    continue;
                }
                Object value = deserialize(values.get(name), field.getGenericType());
                Method setter = setter(clazz, field);
                if (setter != null) {
                    setter.invoke(instance, value);
                } else if (value != null || !field.getType().isPrimitive()) {
                    field.set(instance, value);
                }
            }
            return instance;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + clazz.getName() + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize object of class " + clazz.getName(), e);
        }
    }

    private static List<Field> beanFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || field.getName().contains("$")
                        || has(field.getAnnotations(), "Exclude") || excludedAccessor(clazz, field)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean excludedAccessor(Class<?> clazz, Field field) {
        Method getter = getter(clazz, field);
        return getter != null && has(getter.getAnnotations(), "Exclude");
    }

    private static String propertyName(Class<?> clazz, Field field) {
        String name = annotatedName(field.getAnnotations());
        Method getter = getter(clazz, field);
        if (name == null && getter != null) {
            name = annotatedName(getter.getAnnotations());
        }
        Method setter = setter(clazz, field);
        if (name == null && setter != null) {
            name = annotatedName(setter.getAnnotations());
        }
        return name != null ? name : field.getName();
    }

    private static Method getter(Class<?> clazz, Field field) {
        String n = field.getName();
        String cap = Character.toUpperCase(n.charAt(0)) + n.substring(1);
        for (String candidate : new String[] {"get" + cap, n.startsWith("is") ? n : "is" + cap}) {
            try {
                Method m = clazz.getMethod(candidate);
                if (!Modifier.isStatic(m.getModifiers())) {
                    return m;
                }
            } catch (NoSuchMethodException ignored) {
                // no such accessor
            }
        }
        return null;
    }

    private static Method setter(Class<?> clazz, Field field) {
        String n = field.getName();
        String name = n.startsWith("is") && n.length() > 2 && Character.isUpperCase(n.charAt(2))
                ? "set" + n.substring(2) : "set" + Character.toUpperCase(n.charAt(0)) + n.substring(1);
        try {
            return clazz.getMethod(name, field.getType());
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static boolean has(Annotation[] annotations, String simpleName) {
        for (Annotation a : annotations) {
            if (a.annotationType().getSimpleName().equals(simpleName)
                    && a.annotationType().getName().startsWith("com.google.firebase")) {
                return true;
            }
        }
        return false;
    }

    private static String annotatedName(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a.annotationType().getSimpleName().equals("PropertyName")) {
                try {
                    return (String) a.annotationType().getMethod("value").invoke(a);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
