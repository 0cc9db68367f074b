/*
 * Holds the settings LogImpl.init reads: the tag and minimum level for xLog, plus how the log file
 * is named, sized and placed. Instances come from Builder, which starts from Log's defaults and
 * copies its fields into a fresh LogConfig on build.
 */
package com.dordario.infra.log;

public class LogConfig {
    /**
     * The fields are public and mutable, so a config can still change after build; LogImpl reads
     * them only during the first init.
     */
    public String commonTag;
    public int level;

    public StoragePolicy storagePolicy;
    /**
     * Bytes per file before backup; LogImpl treats any value below 1 as the 4 MB default.
     */
    public long storageSize;
    public String storagePath;
    public String storageName;

    /**
     * Package-private, so code outside this package obtains configs only through Builder.
     */
    LogConfig() {}

    public enum StoragePolicy {
        // persistent in the same file, create new when file is full
        ChangelessFile,
        // file name will be created by date, every day creates a file
        DateFile,
        // file name will be splited by levels: verbose, error, debug, error.etc
        LevelFile
    }

    /**
     * Printed by LogImpl.init in its startup logcat line.
     */
    @Override
    public String toString() {
        return "LogConfig{" +
                "level=" + level +
                ", commonTag='" + commonTag + '\'' +
                ", storagePolicy=" + storagePolicy +
                ", storageSize=" + storageSize +
                ", storagePath='" + storagePath + '\'' +
                ", storageName='" + storageName + '\'' +
                '}';
    }

    public static class Builder {
        private String commonTag;
        private int level;
        private StoragePolicy storagePolicy;
        private long storageSize;
        private String storagePath;
        private String storageName;

        /**
         * Reads Log's defaults at construction time, so each field left unset keeps the default
         * that was current at that moment.
         */
        public Builder() {
            this.commonTag = Log.DEFAULT_LOG_TAG;
            this.level = Log.DEFAULT_LOG_LEVEL;

            this.storagePolicy = Log.DEFAULT_LOG_POLICY;
            this.storageSize = Log.DEFAULT_LOG_SIZE;
            this.storagePath = Log.DEFAULT_LOG_PATH;
            this.storageName = Log.DEFAULT_LOG_NAME;
        }

        public Builder commonTag(String commonTag) {
            this.commonTag = commonTag;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder storagePolicy(StoragePolicy storagePolicy) {
            this.storagePolicy = storagePolicy;
            return this;
        }

        public Builder storageSize(long storageSize) {
            this.storageSize = storageSize;
            return this;
        }

        public Builder storagePath(String storagePath) {
            this.storagePath = storagePath;
            return this;
        }

        public Builder storageName(String storageName) {
            this.storageName = storageName;
            return this;
        }

        /**
         * Each call makes a new LogConfig, so one builder can yield several independent configs.
         */
        public LogConfig build() {
            LogConfig config = new LogConfig();
            config.commonTag = this.commonTag;
            config.level = this.level;
            config.storagePolicy = this.storagePolicy;
            config.storageSize = this.storageSize;
            config.storagePath = this.storagePath;
            config.storageName = this.storageName;
            return config;
        }
    }

}
