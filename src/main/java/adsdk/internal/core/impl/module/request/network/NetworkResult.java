package adsdk.internal.core.impl.module.request.network;

/** The outcome of a request to the ad server: its status and, when it answered, the answer. */
public class NetworkResult<T> {
    private final Status status;
    private final T result;

    public NetworkResult(Status status, T result) {
        this.status = status;
        this.result = result;
    }

    public boolean isSuccessful() {
        return status == Status.OK;
    }

    public Status getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    /** How a request went. */
    public enum Status {
        OK(200), UNREACHABLE(-1);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
