/*
 * Kafka consumer for messages of device type "YSDTC". Connection settings come from the
 * kafka.bootstrap.servers and kafka.group.id properties, which config applies. Then subscribe
 * registers the single topic, and process passes each record's topic and raw string value on to
 * TrashDataService.handleMessage. That call works because handleMessage is protected and both
 * classes share a package.
 */
package com.valdanix.trashcan.data.service;

import com.valdanix.dms.KDmsTopics;
import com.valdanix.util.kafka.consumer.AbstractKafkaReceiver;
import com.valdanix.util.kafka.consumer.ReceiverConfig;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class TrashCanReciver extends AbstractKafkaReceiver {

    @Autowired
    private TrashDataService trashDataService;

    @Value("${kafka.bootstrap.servers}")
    private String brokers;
    @Value("${kafka.group.id}")
    private String groupId;

    @Override
    protected void subscribe(KafkaConsumer<String, String> consumer) {
        // The topic name is derived from the device type string, so only records for that one type
        // reach process.
        String[] topics = {KDmsTopics.getTopicByDeviceType("YSDTC")};
        subscribeTopics(topics);
    }

    @Override
    protected void config(ReceiverConfig config) {
        // Group id and broker list come straight from configuration, so a missing property fails
        // when the bean is created.
        config.setGroupId(groupId);
        config.setKafkaServers(brokers);
    }

    @Override
    public void process(ConsumerRecord<String, String> record) {
        String topic = record.topic();
        String value = record.value();
        // Parsing and storage happen in TrashDataService; this method only unpacks the record.
        trashDataService.handleMessage(topic, value);
    }
}
