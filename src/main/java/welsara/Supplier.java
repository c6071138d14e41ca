package welsara;

/**
 * A function of no argument. Its implementors name the method differently; each overrides
 * one of these names and the others reach it through the chain of default methods.
 */
interface Supplier<T> {
    default T get() {
        return getValue();
    }

    default T getValue() {
        return resolve();
    }

    default T resolve() {
        return evaluate();
    }

    default T evaluate() {
        return create();
    }

    default T create() {
        return invoke();
    }

    default T invoke() {
        return supply();
    }

    default T supply() {
        return get();
    }
}
