package result.wrapper;

/**
 * Holds one result; a copy holds the same result.
 */
public class ResultWrapper {

    public Object result;

    public ResultWrapper(ResultWrapper other) {
        this.result = other.result;
    }
}
