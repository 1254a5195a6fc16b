// Stand-in for the ad SDK's AdSlot: describes the ad asked for (its code id and accepted sizes).
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    final String codeId;

    AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** Express size in dp; the stand-in renders nothing, so it is not kept. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        /** Image size in pixels; the stand-in renders nothing, so it is not kept. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
