package com.valdanix.common.service;

/**
 * Stand-in for the maker's message listener base: handles one published message of a topic.
 */
public abstract class AbstractMessageListener {

    protected abstract void handleMessage(String topic, String jsonMsg);
}
