package app.reactive;

public interface Transformer<Upstream, Downstream> {
    /**
     * Maps an upstream Stream to a new source of downstream values.
     */
    StreamSource<Downstream> apply(Stream<Upstream> upstream);
}
