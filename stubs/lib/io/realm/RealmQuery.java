// Stand-in for io.realm.RealmQuery (Realm is served only with Android native libraries): the
// conditions of a query on one model class, run over the in-memory store. Fields are named as in
// the model class; a dotted name follows link and list fields, and a condition on a list holds
// when it holds for any of its elements. Conditions in a row must all hold; or() separates
// alternatives (and binds looser than the implicit and); beginGroup()/endGroup() nest.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private static final Object OR = new Object();
    private static final Object BEGIN_GROUP = new Object();
    private static final Object END_GROUP = new Object();

    private final BaseRealm realm;
    private final Class<E> clazz;
    // Conditions (Predicate<Object>) and the markers above, in the order they were given.
    private final List<Object> tokens = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private long limit = -1;

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    // ---------------------------------------------------------------- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return condition(fieldName, v -> stringEquals(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, v -> valueEquals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, v -> valueEquals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        if (values == null || values.length == 0) {
            return condition(fieldName, v -> false); // Realm 5.1+: no values match nothing (alwaysFalse)
        }
        return condition(fieldName, v -> {
            for (String value : values) {
                if (stringEquals(v, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return condition(fieldName, v -> v instanceof String && value != null
                && fold((String) v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return condition(fieldName, v -> v instanceof String && value != null
                && fold((String) v, casing).startsWith(fold(value, casing)));
    }

    /**
     * An empty string or list; a null string is not empty, a list field never set is (a managed
     * list is never null).
     */
    public RealmQuery<E> isEmpty(String fieldName) {
        boolean list = fieldName.indexOf('.') < 0 && Collection.class.isAssignableFrom(RealmStore.field(clazz, fieldName).getType());
        return condition(fieldName, v -> v == null ? list : empty(v), true);
    }

    /** A string or list with something in it. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return condition(fieldName, v -> v != null && !empty(v), true);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return condition(fieldName, v -> v == null, true);
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        tokens.add(BEGIN_GROUP);
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        tokens.add(END_GROUP);
        return this;
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        tokens.add(OR);
        return this;
    }

    // ---------------------------------------------------------------- order and size

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        RealmStore.field(clazz, fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        realm.checkIfValid();
        if (limit < 1) {
            throw new IllegalArgumentException("Only limits >= 1 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ---------------------------------------------------------------- results

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, run());
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return run().size();
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> found = new ArrayList<>();
        realm.store.lock.lock();
        try {
            Predicate<Object> where = parse();
            for (Object object : realm.store.table(clazz)) {
                if (where.test(object)) {
                    found.add((E) object);
                }
            }
        } finally {
            realm.store.lock.unlock();
        }
        if (!sortFields.isEmpty()) {
            found.sort(comparator());
        }
        if (limit >= 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, (int) limit));
        }
        return found;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<Object> comparator() {
        Comparator<Object> result = null;
        for (int i = 0; i < sortFields.size(); i++) {
            final String fieldName = sortFields.get(i);
            Comparator<Object> next = (a, b) -> {
                Object x = RealmStore.values(a, fieldName).get(0);
                Object y = RealmStore.values(b, fieldName).get(0);
                if (x == null || y == null) {
                    // Null sorts first in ascending order.
                    return x == y ? 0 : (x == null ? -1 : 1);
                }
                return ((Comparable) x).compareTo(y);
            };
            if (sortOrders.get(i) == Sort.DESCENDING) {
                next = next.reversed();
            }
            result = result == null ? next : result.thenComparing(next);
        }
        return result;
    }

    // ---------------------------------------------------------------- building conditions

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        return condition(fieldName, test, false);
    }

    /**
     * Adds a condition on the values a field name reaches. Unless wholeValue is set, a list value
     * stands for its elements and one matching element is enough.
     */
    private RealmQuery<E> condition(String fieldName, Predicate<Object> test, boolean wholeValue) {
        realm.checkIfValid();
        if (fieldName == null) {
            throw new IllegalArgumentException("Non-null 'fieldName' required.");
        }
        checkPath(fieldName);
        tokens.add((Predicate<Object>) object -> {
            for (Object value : RealmStore.values(object, fieldName)) {
                if (!wholeValue && value instanceof Collection) {
                    for (Object item : (Collection<?>) value) {
                        if (test.test(item)) {
                            return true;
                        }
                    }
                } else if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    /** Fails on a field name the model class does not have, as Realm does. */
    private void checkPath(String fieldName) {
        Class<?> current = clazz;
        for (String name : fieldName.split("\\.")) {
            if (current == null) {
                return;
            }
            java.lang.reflect.Field field = RealmStore.field(current, name);
            java.lang.reflect.Type type = field.getGenericType();
            if (type instanceof java.lang.reflect.ParameterizedType) {
                java.lang.reflect.Type element = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
                current = element instanceof Class ? (Class<?>) element : null;
            } else {
                current = field.getType();
            }
            if (current != null && !RealmModel.class.isAssignableFrom(current)) {
                current = null;
            }
        }
    }

    // expression := term (OR term)*; term := factor factor*; factor := ( expression ) | condition
    private int position;

    private Predicate<Object> parse() {
        position = 0;
        if (tokens.isEmpty()) {
            return object -> true;
        }
        Predicate<Object> expression = expression();
        if (position != tokens.size()) {
            throw new UnsupportedOperationException("Missing beginGroup() for an endGroup() in the query.");
        }
        return expression;
    }

    private Predicate<Object> expression() {
        Predicate<Object> result = term();
        while (position < tokens.size() && tokens.get(position) == OR) {
            position++;
            result = result.or(term());
        }
        return result;
    }

    private Predicate<Object> term() {
        Predicate<Object> result = factor();
        while (position < tokens.size() && tokens.get(position) != OR && tokens.get(position) != END_GROUP) {
            result = result.and(factor());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Predicate<Object> factor() {
        if (position >= tokens.size()) {
            throw new UnsupportedOperationException("Missing a condition at the end of the query.");
        }
        Object token = tokens.get(position++);
        if (token == BEGIN_GROUP) {
            Predicate<Object> group = expression();
            if (position >= tokens.size() || tokens.get(position) != END_GROUP) {
                throw new UnsupportedOperationException("Missing endGroup() for a beginGroup() in the query.");
            }
            position++;
            return group;
        }
        if (token == OR || token == END_GROUP) {
            throw new UnsupportedOperationException("Missing a condition before or() or endGroup() in the query.");
        }
        return (Predicate<Object>) token;
    }

    // ---------------------------------------------------------------- value tests

    private static boolean stringEquals(Object value, String expected, Case casing) {
        if (value == null || expected == null) {
            return value == expected;
        }
        return value instanceof String && fold((String) value, casing).equals(fold(expected, casing));
    }

    private static boolean valueEquals(Object value, Object expected) {
        if (value instanceof Number && expected instanceof Number) {
            return ((Number) value).longValue() == ((Number) expected).longValue();
        }
        return value == null ? expected == null : value.equals(expected);
    }

    private static String fold(String value, Case casing) {
        return casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
    }

    private static boolean empty(Object value) {
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return false;
    }
}
