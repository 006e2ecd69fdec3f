/*
 * Wraps another Sink and passes write, flush, close and timeout straight to it, with toString
 * showing the subclass's simple name around the wrapped sink, so a subclass overrides only the
 * calls it needs to change. The constructor and write reject a null argument before anything
 * reaches the delegate.
 */
package unnamed;

public abstract class ForwardingSink implements Sink {

    private final Sink delegate;

   
    public ForwardingSink(Sink sink) {
        KotlinIntrinsics.checkNotNullParameter(sink, "delegate");
        this.delegate = sink;
    }

    public final Sink _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    public final Sink delegate() {
        return this.delegate;
    }

    @Override 
    public void flush() {
        this.delegate.flush();
    }

    @Override 
    public Deadline timeout() {
        return this.delegate.timeout();
    }

    @Override 
    public String toString() {
        return getClass().getSimpleName() + "(" + this.delegate + ')';
    }

    @Override 
    public void write(Buffer buffer, long j) {
        KotlinIntrinsics.checkNotNullParameter(buffer, "source");
        this.delegate.write(buffer, j);
    }
}
