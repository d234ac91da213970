/*
 * Declares one Redis key constant, CONFIG, which is implicitly public static final.
 */
package com.valdanix.trashcan.protocol;

/**
 * redis key.
 */
public interface RedisKey {

	 static final String CONFIG = "jcss.trashcan.config";

}
