package welsara;

/**
 * A function of one argument. Its implementors name the method differently; each overrides
 * one of these names and the others reach it through the chain of default methods.
 */
interface Callback2 {
    default Object apply(Object value) {
        return handle(value);
    }

    default Object handle(Object value) {
        return accept(value);
    }

    default Object accept(Object value) {
        return invoke(value);
    }

    default Object invoke(Object value) {
        return run(value);
    }

    default Object run(Object value) {
        return call(value);
    }

    default Object call(Object value) {
        return process(value);
    }

    default Object process(Object value) {
        return execute(value);
    }

    default Object execute(Object value) {
        return apply(value);
    }
}
