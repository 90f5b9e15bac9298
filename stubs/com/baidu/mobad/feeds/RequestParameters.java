package com.baidu.mobad.feeds;

/**
 * Stand-in for the Baidu ad SDK's native request options. The stand-in serves every size and
 * download policy alike, so the options are only accepted.
 */
public class RequestParameters {

    private RequestParameters() {}

    public static class Builder {
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
