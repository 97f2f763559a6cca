// Stand-in for a minified name of RxJava 2: io.reactivex.functions.Function, whose apply the code
// implements as a. Written in Java, like the class it stands for, so that implementers see a
// platform return type (some of them return a nullable value).
package d.a.x;

import io.reactivex.functions.Function;

public interface i_2<T, R> extends Function<T, R> {
    R a(T t);

    @Override
    default R apply(T t) {
        return a(t);
    }
}
