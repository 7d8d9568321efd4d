// Part of the Firebase Realtime Database stand-in: turns the app's values into the plain values
// the tree holds (maps, String, Long, Double, Boolean) and back. A bean is stored as its
// properties (public getters and public fields, getZikr_id() giving "zikr_id"; null properties
// are left out) and read back through its no-argument constructor and its setters or fields.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {

    private ValueMapper() {
    }

    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && Math.abs(number) < 9.0E15) {
                return (long) number;
            }
            return number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> branch = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Any key type is turned into its text here, whereas Firebase refuses maps whose
                // keys are not strings.
                put(branch, String.valueOf(entry.getKey()), toPlain(entry.getValue()));
            }
        } else {
            // Lists and arrays also take this bean path. A list keeps only its isEmpty() result,
            // under "empty", and an array gives null, which removes the value. Firebase stores the
            // items of a list or array by index.
            for (Method method : value.getClass().getMethods()) {
                // Annotations such as @Exclude and @PropertyName are not looked at here, unlike
                // Firebase's mapper.
                String property = propertyOf(method);
                if (property != null) {
                    put(branch, property, toPlain(call(method, value)));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        put(branch, field.getName(), toPlain(field.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new DatabaseException("Cannot read " + field.getName() + ": " + e.getMessage());
                    }
                }
            }
        }
        return branch.isEmpty() ? null : branch;
    }

    /** A deep copy of a plain value, so a snapshot does not change with later writes. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> branch = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            branch.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return branch;
    }

    /** A plain value as the app sees it: branches become HashMaps. */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> branch = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            branch.put((String) entry.getKey(), toJava(entry.getValue()));
        }
        return branch;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromPlain(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class) {
            return toJava(value);
        }
        if (type == String.class) {
            if (value instanceof String) {
                return value;
            }
        } else if (type == Boolean.class || type == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
        } else if (type == Long.class || type == long.class) {
            if (value instanceof Long) {
                return value;
            }
        } else if (type == Integer.class || type == int.class) {
            if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
                return ((Long) value).intValue();
            }
        } else if (type == Double.class || type == double.class) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
        } else if (type == Float.class || type == float.class) {
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
        } else if (Map.class.isAssignableFrom(type)) {
            if (value instanceof Map) {
                return toJava(value);
            }
        } else if (value instanceof Map) {
            return toBean((Map<?, ?>) value, type);
        }
        throw new DatabaseException("Failed to convert a value of type " + value.getClass().getName()
                + " to " + type.getName());
    }

    private static Object toBean(Map<?, ?> properties, Class<?> type) {
        Object bean;
        try {
            bean = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " has no usable no-argument constructor");
        }
        for (Map.Entry<?, ?> entry : properties.entrySet()) {
            String property = (String) entry.getKey();
            String setterName = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
            Method setter = null;
            for (Method method : type.getMethods()) {
                if (method.getName().equals(setterName) && method.getParameterCount() == 1
                        && !Modifier.isStatic(method.getModifiers())) {
                    setter = method;
                }
            }
            if (setter != null) {
                call(setter, bean, convert(entry.getValue(), setter.getParameterTypes()[0]));
                continue;
            }
            try {
                Field field = type.getField(property);
                field.set(bean, convert(entry.getValue(), field.getType()));
            } catch (NoSuchFieldException e) {
                // A property the class does not have is left out.
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Cannot set " + property + ": " + e.getMessage());
            }
        }
        return bean;
    }

    private static String propertyOf(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        String property;
        if (name.startsWith("get") && name.length() > 3) {
            property = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            property = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }

    private static void put(Map<String, Object> branch, String key, Object value) {
        if (value != null) {
            branch.put(key, value);
        }
    }

    private static Object call(Method method, Object target, Object... arguments) {
        try {
            return method.invoke(target, arguments);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Cannot call " + method.getName() + ": " + e.getMessage());
        }
    }
}
