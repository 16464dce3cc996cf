/*
 * Stand-in for the HMS scan kit's options: the stand-in scanner takes any code as typed text, so
 * the scan types asked for change nothing.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
