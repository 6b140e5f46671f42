/*
 * Rejects an upload config whose URL is empty or whose interval and batch-size arrays do not each
 * hold exactly three entries, by throwing IllegalArgumentException.
 */
package com.galrifen.commom.ladder;

/**
 * 校验上传配置
 *
 */
public class UploadConfigValidator {

    /**
     * 校验
     *
     * @param config 上传配置
     */
    public void validate(LogConfig config) {
        if (config.channel == null || config.channel.length() == 0) {
            throw new IllegalArgumentException("upload url should not be empty");
        }
        // Three entries match network types 0, 1 and 2, which LogUploader uses as indexes.
        if (config.timeouts.length != 3) {
            throw new IllegalArgumentException("upload interval must be 3 kinds of config");
        }
        if (config.limits.length != 3) {
            throw new IllegalArgumentException("upload size must be 3 kinds of config");
        }
    }
}
