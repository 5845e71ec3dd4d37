/*
 * Builds one log line from tagged values, where each tag is appended as "name=value " and the
 * unknown_tag case adds just the value. Comments are appended after a tab. build copies the
 * accumulated text into an immutable-by-convention OptVarString.
 */
package com.zaltatec.studio.sdk.log_file;

public class OptVarString {

    public String outputLine;

    private OptVarString(Builder builder) {
        this.outputLine = builder.outputLine;
    }

    public static class Builder {

        public String outputLine = "";

        public Builder() {
        }

        public Builder addTag(OptVar OptVar, String value) {
            // Example: addTag(phone, "123").addTag(unknown_tag, "x").addComment("c") yields
            // "phone=123 x \tc".
            if (OptVar == com.zaltatec.studio.sdk.log_file.OptVar.unknown_tag) {
                this.outputLine = this.outputLine + "" + value + " ";
            } else {
                this.outputLine = this.outputLine + OptVar + "=" + value + " ";
            }
            return this;
        }

        public Builder addComment(String value) {
            this.outputLine = this.outputLine + "\t" + value;
            return this;
        }

        public OptVarString build() {
            return new OptVarString(this);
        }

    }
}
