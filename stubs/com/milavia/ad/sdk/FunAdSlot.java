package com.milavia.ad.sdk;

/**
 * Stand-in for the ad SDK's slot request: the placeholder ads need only the slot id.
 */
public final class FunAdSlot {
    private final String sid;

    private FunAdSlot(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public static class Builder {
        private String sid;

        public Builder setSid(String sid) {
            this.sid = sid;
            return this;
        }

        public Builder setExpressWidth(int width) {
            return this;
        }

        public Builder setExpressHeight(int height) {
            return this;
        }

        public FunAdSlot build() {
            return new FunAdSlot(sid);
        }
    }
}
